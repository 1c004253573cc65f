/*
 * Models the onboarding grid's rows as headers and publication cells. The number each row passes
 * to the base class is the view type the fragment's span lookup compares against: 2 for a header,
 * 1 for a cell. firstItem returns the row's payload. equalsByIds compares rows by identity only: a
 * header by its text and header type, a cell by its newspaper's cid.
 */
package com.evsanor.pressreader.android.oem.onboarding.model

import com.evsanor.pressreader.android.core.catalog.Newspaper

/** A row of the onboarding list: a section header or a publication cell; [type] is the adapter's view type. */
sealed class OemOnboardingItemView<T>(val type: Int) {

    abstract fun firstItem(): T

    abstract fun equalsByIds(other: OemOnboardingItemView<*>): Boolean

    enum class HeaderType { Top, Big, Normal }

    data class Header(val text: String, val description: String, val headerType: HeaderType) :
        OemOnboardingItemView<String>(2) {

        override fun firstItem(): String = text

        override fun equalsByIds(other: OemOnboardingItemView<*>): Boolean =
            other is Header && other.text == text && other.headerType == headerType
    }

    data class Publication(val newspaper: Newspaper) : OemOnboardingItemView<Newspaper>(1) {

        override fun firstItem(): Newspaper = newspaper

        override fun equalsByIds(other: OemOnboardingItemView<*>): Boolean =
            other is Publication && other.newspaper.cid == newspaper.cid
    }
}
