/*
 * Builds a themed search bar from styled attributes and keeps its look in step with focus, text
 * and progress. The two-argument constructor reads backgrounds and colours, then setupViews
 * inflates the layout, so the child views and their listeners exist only after that constructor
 * has run. Focus and text changes go through refreshIcons, which swaps the field background and
 * the left icon. Text changes, submits and focus loss are passed to the SearchListener. The
 * Handler posts keyboard calls to run after the current message, pairing with the immediate calls
 * in dismiss and focusAndShowKeyboard.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evsanor.pressreader.android.publications.R
import utils.ScreenUtils

class SearchView : RelativeLayout {

    private var background: Drawable? = null
    private var activeBackground: Drawable? = null
    private var backgroundWithText: Drawable? = null
    private var textColor = 0
    private var hintColor = 0
    private var iconsColor = 0

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.Search, 0, 0)
        try {
            backgroundWithText = if (a.hasValue(R.styleable.Search_backgroundDefaultColor)) {
                // getDrawable can return null even when the attribute is present; in that case the
                // white search background is used.
                a.getDrawable(R.styleable.Search_backgroundDefaultColor) ?: resources.getDrawable(R.drawable.search_white_bg)
            } else {
                resources.getDrawable(R.drawable.search_white_bg)
            }
            // background and activeBackground start as this drawable, and the optional attributes
            // below override each one separately.
            backgroundWithText?.also {
                background = it
            }
            activeBackground = backgroundWithText

            textColor = if (a.hasValue(R.styleable.Search_textColor)) {
                a.getColor(R.styleable.Search_textColor, 0)
            } else {
                // With no textColor attribute, ScreenUtils.useDarkText picks black or white text.
                if (ScreenUtils.useDarkText()) Color.BLACK else Color.WHITE
            }

            if (a.hasValue(R.styleable.Search_backgroundColorValue)) {
                background = (a.getDrawable(R.styleable.Search_backgroundColorValue))
            }

            if (a.hasValue(R.styleable.Search_backgroundActiveColor)) {
                activeBackground = (a.getDrawable(R.styleable.Search_backgroundActiveColor))
            }

            if (a.hasValue(R.styleable.Search_backgroundHasTextColor)) {
                backgroundWithText = a.getDrawable(R.styleable.Search_backgroundHasTextColor)
            }

            hintColor = a.getColor(R.styleable.Search_hintColor, resources.getColor(R.color.search_hint_color))
            a.getColor(R.styleable.Search_hintActiveColor, resources.getColor(R.color.search_hint_color_focused))

            iconsColor = if (a.hasValue(R.styleable.Search_iconsColor)) {
                a.getColor(R.styleable.Search_iconsColor, 0)
            } else {
                ContextCompat.getColor(context, R.color.local_store_search_back_icon_color)
            }

            // This sets the background of the whole view, not of the edit field, which gets
            // background in setupViews.
            if (a.hasValue(R.styleable.Search_backgroundViewColor)) {
                setBackgroundDrawable(a.getDrawable(R.styleable.Search_backgroundViewColor))
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle()
        }

        setupViews()
    }


    lateinit var searchEditText: EditText
    private lateinit var searchClose: ImageView
    lateinit var searchMagIcon: ImageView
    private lateinit var progressIndicator: View
    var showBackIcon = true
    var forceShowBackIcon = false
    var listener: SearchListener? = null
    /**
     * Created when the view is constructed, so posted work runs on the Looper of the constructing
     * thread.
     */
    private val handler = Handler()

    private fun setupViews() {
        LayoutInflater.from(context).inflate(R.layout.publication_search_view, this)
        searchEditText = findViewById(R.id.search_view)
        searchClose = findViewById(R.id.searchClose)
        searchMagIcon = findViewById(R.id.search_mag_icon)
        progressIndicator = findViewById(R.id.loading_indicator)

        searchEditText.setBackgroundDrawable(background)

        searchMagIcon.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)
        if (resources.getBoolean(R.bool.publications_search_tint_close_button)) {
            searchClose.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)
        }

        searchEditText.setTextColor(textColor)
        searchEditText.setHintTextColor(hintColor)
        searchEditText.hint = context.getString(R.string.search_local_store) + "..."
        // The default magnifier click only dismisses; setMagIconClickListener replaces this
        // listener.
        searchMagIcon.setOnClickListener { dismiss() }
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            refreshIcons()
            if (!hasFocus)
                listener?.onFocusLost()
        }
        searchClose.setOnClickListener {
            // Clearing the text after dismiss fires afterTextChanged, so the listener gets
            // onQueryChanged with an empty string.
            dismiss()
            searchEditText.setText("")
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()

                // The close button stays hidden while the field is empty or the progress indicator
                // shows, the same rule setInProgress applies.
                searchClose.visibility = if (text.isEmpty() || progressIndicator.visibility == View.VISIBLE) {
                    GONE
                } else {
                    VISIBLE
                }

                listener?.onQueryChanged(text)
                refreshIcons()
            }
        })

        searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                listener?.onSubmit()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        searchEditText.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only ACTION_UP submits, so one Enter press submits once; returning false below
                // leaves the key event to other handling.
                if (event.action == KeyEvent.ACTION_UP) {
                    hideKeyboard()
                    listener?.onSubmit()
                }
            }
            false
        }
    }

    private fun refreshIcons() {
        // Text counts as active even without focus: an unfocused field holding "abc" still gets
        // activeBackground and, if showBackIcon is true, the back arrow.
        val searchFocused = isSearchFocused || hasQuery()

        searchEditText.setBackgroundDrawable(if (searchFocused) {
            activeBackground
        } else {
            background
        })

        // forceShowBackIcon shows the back arrow in every state; otherwise the arrow needs both an
        // active field and showBackIcon.
        if (forceShowBackIcon || (searchFocused && showBackIcon)) {
            searchMagIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            searchMagIcon.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            searchMagIcon.setImageResource(R.drawable.ic_search)
            // The plain search icon is tinted with hintColor, while the back arrow uses
            // iconsColor.
            searchMagIcon.setColorFilter(hintColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun dismiss(hideKeyboard: Boolean = true) {
        searchEditText.clearFocus()
        if (hideKeyboard) {
            hideKeyboard()
            // The posted second hide runs after messages already queued, such as a showKeyboard
            // posted by focusAndShowKeyboard, so a pending show cannot reopen the keyboard.
            handler.post { hideKeyboard() }
        }
    }

    fun dismissIfFocused() {
        if (isSearchFocused) {
            dismiss()
        }
    }

    val isSearchFocused: Boolean
        get() = searchEditText.hasFocus()

    fun hasQuery(): Boolean {
        val text = searchEditText.text
        // True for any non-empty text, including text that is only whitespace.
        return text != null && text.length > 0
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }

    fun setMagIconClickListener(clickListener: () -> Unit) {
        searchMagIcon.setOnClickListener(SearchClickListener(clickListener))
    }

    fun setCloseClickListener(clickListener: () -> Unit) {
        // Replaces the default close behaviour but keeps it: dismiss and the clear run first, so
        // onQueryChanged with an empty string reaches the listener before clickListener.
        searchClose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                searchEditText.setText("")
                clickListener.invoke()
            }
        })
    }

    fun focusAndShowKeyboard() {
        searchEditText.requestFocus()
        // showKeyboard is posted so it runs after the focus request, once the current message is
        // done.
        handler.post { showKeyboard() }
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchEditText, 0)
    }

    fun setHint(resId: Int) {
        searchEditText.setHint(resId)
    }

    fun setInProgress(inProgress: Boolean) {
        progressIndicator.visibility = if (inProgress) VISIBLE else GONE
        // For example, setInProgress(false) with text "abc" shows the close button, while
        // setInProgress(true) hides it whatever the text.
        val hasQuery = !inProgress && searchEditText.text.length > 0
        searchClose.visibility = if (hasQuery) VISIBLE else GONE
    }

    fun setText(text: String?) {
        // Goes through the TextWatcher, so listener.onQueryChanged fires for text set in code too.
        searchEditText.setText(text)
    }

    /**
     * Callbacks fired by this view: onSubmit from the search IME action or an Enter key release,
     * onQueryChanged after every text change, and onFocusLost when the edit field loses focus.
     */
    interface SearchListener {
        fun onSubmit()
        fun onQueryChanged(query: String)
        fun onFocusLost()
    }
}
