/*
 * Gives ViewPager pages a parallax effect. Only pages within one position of the centre are moved:
 * their image and title views shift in opposite directions, by up to a fifth of the page width.
 */
package com.evsanor.pressreader.android.reading.simple

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evsanor.pressreader.android.R

class ArticleGalleryPageTransformer : ViewPager.PageTransformer {
    companion object{
        private const val COEF = 5f
    }

    private fun applyParallaxEffect(view: View, position: Float, isEnter: Boolean) {
        // Maximum shift, e.g. width 500 gives 100, so at position 0.5 the image moves -50 and the
        // title +50.
        val translationX = view.width /COEF
        val image = view.findViewById<View>(R.id.image)
        val title = view.findViewById<View>(R.id.title)
        if (isEnter) {
            image.translationX = -position * translationX
            title.translationX = position * translationX
        } else {
            image.translationX = -position * translationX
            title.translationX = position * translationX
        }
    }

    override fun transformPage(view: View, position: Float) {
        // Pages further away keep whatever translation they were last given.
        if (Math.abs(position) <= 1) {
            applyParallaxEffect(view, position, position > 0)
        }
    }
}
