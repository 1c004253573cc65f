/*
 * Supplies the newspaper database adapter, fetching it from the ServiceLocator singleton each time
 * it is invoked.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator

private object NewspaperProviderInitializer: () -> NewspaperDbAdapter {

    override operator fun invoke() =
        ServiceLocator.getInstance().newspaperProvider
}
