/*
 * Builds table-of-contents data for one library item: its issue date, the item itself, and the
 * list of sections, with the section that holds the current page marked selected. Each getter
 * makes a new Single on every read, and sections walks the pages on the computation scheduler only
 * when subscribed.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.toc.vm

import com.evsanor.pressreader.android.core.layout.Section
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * Issue date and item are exposed through the same Single.just wrapper.
 */
class TocVM(private val libraryItem: MyLibraryItem) {
    val date get() = Single.just(libraryItem.issueDate)
    val item get() = Single.just(libraryItem)

    // Groups consecutive pages of the same section; falls back to one section per page.
    val sections: Single<List<Section>> get() = Single.fromCallable {
        var section: Section? = null
        val allSections = ArrayList<Section>()
        for (page in libraryItem.layout.getPages(false)) {

            // A new section opens when none is open yet or this page's section differs from the
            // open one's; a page with an empty mSection opens nothing and leaves the open section
            // as it is.
            if (section == null || section.startPage.section != page.section) {
                if (page.mSection.isNotEmpty()) {
                    section= Section(page)
                    // A section is selected when currentPageNumber lies in its inclusive page
                    // range, e.g. pages 3 to 5 with current page 4.
                    section.isSelected=section.startPage.number<=libraryItem.currentPageNumber && libraryItem.currentPageNumber <= section.endPage.number

                    allSections.add(section)
                }
            } else {
                section.endPage = page

                // Selection is worked out again because extending endPage can bring the current
                // page into range.
                section.isSelected= section.startPage.number<=libraryItem.currentPageNumber && libraryItem.currentPageNumber <= section.endPage.number
            }

        }
        // No page had a non-empty mSection, so each page becomes its own section.
        if (allSections.isEmpty()){
            libraryItem.layout.getPages(false).forEach {
                val section = Section(it)
                section.isSelected=section.startPage.number<=libraryItem.currentPageNumber && libraryItem.currentPageNumber <= section.endPage.number

                allSections.add(section)
            }
        }

        allSections.toList()
    }.subscribeOn(Schedulers.computation())

}
