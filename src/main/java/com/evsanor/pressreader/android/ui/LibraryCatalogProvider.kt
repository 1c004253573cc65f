/*
 * Fetches the library catalog from the ServiceLocator instance each time it is called, not once.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.di.ServiceLocator

private object LibraryCatalogProvider : () -> MyLibraryCatalog {
    override fun invoke(): MyLibraryCatalog = ServiceLocator.getInstance().myLibraryCatalog
}
