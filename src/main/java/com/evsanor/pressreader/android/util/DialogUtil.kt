/*
 * Builds an AlertDialog around a freshly inflated layout and sets whether touches outside cancel
 * it. It also gives the dialog window a fully transparent background, so only the layout's own
 * drawing shows.
 */
package com.evsanor.pressreader.android.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.extenstions.getLayoutInflater

fun getAlertDialog(context: Context, layout: Int, setCancellationOnTouchOutside: Boolean): AlertDialog {
    val adb = AlertDialog.Builder(context)
    val inflater = context.getLayoutInflater()
    // Inflating with a null parent means the layout root's layout_ attributes are not applied.
    adb.setView(inflater.inflate(layout, null))
    val dialog = adb.create()
    dialog.setCanceledOnTouchOutside(setCancellationOnTouchOutside)
    val window = dialog.window
    // When the dialog has no window, this step is skipped and the default dialog background stays.
    if (window != null) {
        val d = ColorDrawable(0x00000000)
        window.setBackgroundDrawable(d)
    }
    return dialog
}
