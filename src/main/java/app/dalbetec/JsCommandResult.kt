/*
 * Result case that carries the jsCommand string instead of an exception.
 */
package app.dalbetec

class JsCommandResult(val jsCommand: String) : TormeRenResult()
