/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.evsanor.pressreader.android.radio.v2.service;

public abstract class RadioServiceBase {
}
