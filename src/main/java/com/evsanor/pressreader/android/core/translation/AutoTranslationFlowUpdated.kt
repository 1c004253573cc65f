/*
 * Declares an empty class whose instances carry no fields or behaviour.
 */
package com.evsanor.pressreader.android.core.translation

class AutoTranslationFlowUpdated
