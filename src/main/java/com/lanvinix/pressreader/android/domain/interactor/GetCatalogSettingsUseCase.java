/*
 * Reports a fixed catalog column setting, chosen by whether the device is a tablet.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;

import catalog.model.CatalogSettingsEntity;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;

public final class GetCatalogSettingsUseCase {

    @Inject
    public GetCatalogSettingsUseCase() {
    }

    /**
     * Returns a flow that emits one CatalogSettingsEntity and then completes: 7 on a tablet, 3
     * otherwise. The tablet check runs when this method is called, not when the flow is collected.
     */
    public final Flow<CatalogSettingsEntity> observeColumnCount() {
        if (GlobalConfiguration.isTablet()) {
            return kotlinx.coroutines.flow.FlowKt.flowOf(new CatalogSettingsEntity(7));
        } else {
            return kotlinx.coroutines.flow.FlowKt.flowOf(new CatalogSettingsEntity(3));
        }
    }
}
