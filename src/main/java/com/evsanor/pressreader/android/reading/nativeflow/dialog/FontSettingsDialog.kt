/*
 * Builds a bottom sheet that lists a font-size title row followed by a FontSettingItem, shown in a
 * ListView with transparent dividers. init assembles the content, and onCreate then sizes the
 * window from a dimension resource.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ListView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.reading.nativeflow.flows.FontSettingItem
import com.evsanor.pressreader.android.view.listview.CommonListItem
import com.evsanor.pressreader.android.view.listview.CommonListItemBaseAdapter

/**
 * Wraps the caller's context in the app theme, so the sheet and its rows pick up those styles.
 */
class FontSettingsDialog(context: Context) :
    BottomSheetDialog(ContextThemeWrapper(context, R.style.Theme_Pressreader)) {

    init {
        val data = ArrayList<CommonListItem>()
        // The order in data is the display order: title row first, setting row second.
        data.add(CommonListItem(
            1,
            0,
            context.getString(R.string.btn_font_size),
            null,
            null))
        data.add(FontSettingItem())
        setContentView(
            ListView(this@FontSettingsDialog.context).apply {
                divider = ColorDrawable(Color.TRANSPARENT)
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                adapter = CommonListItemBaseAdapter(this@FontSettingsDialog.context, data)
            }
        )
        behavior.state = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A positive dimension sets the sheet width, so 600 gives a 600-px-wide sheet, while 0
        // falls back to full width; the height always matches the parent.
        context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width).let { panelWidth ->
            window?.setLayout(
                if (panelWidth > 0) panelWidth else WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

}
