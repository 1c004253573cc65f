/*
 * Binds the text size slider each time the row's view is bound. It maps the stored font level onto
 * seek bar progress by subtracting MIN_LEVEL, and stores the user's moves back by adding it.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows

import android.widget.SeekBar
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager
import com.evsanor.pressreader.android.view.listview.CommonListItem

/**
 * The font settings dialog's row with the text size slider: its steps are the levels of
 * ArticleFontSizeManager.
 */
class FontSettingItem : CommonListItem() {

    init {
        mCustomLayoutId = R.layout.font_setting_item
        mOnBind = CommonListItem.OnBindListener { view ->
            view.findViewById<SeekBar>(R.id.font_size_seek_bar)?.apply {
                // Progress runs from 0 to MAX_LEVEL − MIN_LEVEL; progress p stands for level
                // MIN_LEVEL + p, so level MIN_LEVEL + 2 shows as 2.
                max = ArticleFontSizeManager.MAX_LEVEL - ArticleFontSizeManager.MIN_LEVEL
                progress = ArticleFontSizeManager.getLevel(context) - ArticleFontSizeManager.MIN_LEVEL
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                        // Only the user's moves are saved; progress set from code fires this
                        // callback with fromUser false and writes nothing back.
                        if (fromUser) {
                            ArticleFontSizeManager.setLevel(seekBar.context, value + ArticleFontSizeManager.MIN_LEVEL)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
                })
            }
        }
    }
}
