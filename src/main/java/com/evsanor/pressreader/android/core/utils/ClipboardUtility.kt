/*
 * Copies plain text to the system clipboard, optionally confirming with a short toast; a null
 * context makes either function return without doing anything.
 */
package com.evsanor.pressreader.android.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * label becomes the clip's description and is empty by default.
 */
fun copyTextToClipboard(context: Context?, label: String = "", text: String) {
    if (context == null) return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun copyTextToClipboardWithToast(
    context: Context?,
    label: String = "",
    text: String,
    toastMessage: String
) {
    if (context == null) return
    copyTextToClipboard(
        context,
        label,
        text
    )
    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
}
