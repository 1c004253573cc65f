package com.evsanor.pressreader.android.reading.smartflow;

/**
 * The server a reading view takes its article images from (ArticleView.getImageServer); no view
 * has one of its own yet, so both answer null.
 */
public class ImageServer {
}
