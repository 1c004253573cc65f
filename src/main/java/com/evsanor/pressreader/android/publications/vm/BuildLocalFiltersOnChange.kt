/*
 * Forwards a country-change flag to the view model, which then rebuilds its local filters data.
 */
package com.evsanor.pressreader.android.publications.vm

private class BuildLocalFiltersOnChange(
    private val viewModel: PublicationsHubViewModel
) : (Boolean) -> Unit {
    override operator fun invoke(isCountryChange: Boolean) {
        viewModel.buildLocalFiltersData(isCountryChange = isCountryChange)
    }
}
