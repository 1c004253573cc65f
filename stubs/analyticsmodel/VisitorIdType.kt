// Stand-in for the visitor id types of the Piano Analytics SDK, which no registry serves, under the
// names PianoTracker imports (analyticsmodel).
package analyticsmodel

enum class VisitorIdType { UUID }
