package com.evsanor.pressreader.android.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.StringRes
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.databinding.BookPurchasePopupBinding

/**
 * Tells the user that a book must be bought before it can be read: a popup centred over the
 * screen with the reason (content) and a button that closes it.
 */
object BookPurchasePopup {

    enum class Content(@StringRes val title: Int, @StringRes val text: Int) {
        Catalog(R.string.book_purchase_popup_title, R.string.book_purchase_popup_catalog_text)
    }

    @JvmStatic
    fun show(anchor: View, content: Content): PopupWindow {
        val binding = BookPurchasePopupBinding.inflate(LayoutInflater.from(anchor.context))
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.titleTextView.setText(content.title)
        binding.contentTextView.setText(content.text)
        binding.okButton.setOnClickListener { popup.dismiss() }
        binding.closeImageView.setOnClickListener { popup.dismiss() }
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        return popup
    }
}
