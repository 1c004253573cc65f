/*
 * Unchecked exception carrying an optional detail message.
 */
package com.evsanor.pressreader.android.registration

class NotValidCCException(detailMessage: String?) : RuntimeException(detailMessage) {
}
