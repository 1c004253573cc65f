/*
 * Display modes of the article flow; TextView and None appear above.
 */
package com.evsanor.pressreader.android.reading.nativeflow

enum class FlowMode {
    SmartFlow,
    Search,
    TopNews,
    Bookmarks,
    Similar,
    None,
    Category,
    TextView,
    Document;
}
