/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.evsanor.pressreader.android.utils.extensions;

public abstract class ExtensionsHelper {
}
