/*
 * Pairs a PDF document controller with the layout image that Glide loads through it.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.image

import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.core.layout.Image

class PdfImageLoaderModel(val pdfDocumentController: PdfDocumentController,
                          val image: Image) {
    val shift = 2
}
