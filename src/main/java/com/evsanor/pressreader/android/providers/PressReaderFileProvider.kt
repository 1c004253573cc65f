/*
 * Declares an empty subclass of the AndroidX FileProvider, so all its behaviour is inherited.
 */
package com.evsanor.pressreader.android.providers

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider

@StabilityInferred(parameters = 1)
class PressReaderFileProvider: FileProvider()
