/*
 * Declares an Intent subclass that adds no members or behavior of its own.
 */
package com.evsanor.pressreader.android.deeplinking

import android.content.Intent

class HotspotIntent : Intent()
