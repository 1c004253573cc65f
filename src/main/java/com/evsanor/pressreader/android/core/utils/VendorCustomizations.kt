/*
 * Changes the country label text when a boolean resource flag is set for the build.
 */
package com.evsanor.pressreader.android.core.utils

import android.widget.TextView
import com.evsanor.pressreader.android.R
import javax.inject.Inject

class VendorCustomizations @Inject constructor() {
    fun updateCountryLabel(view: TextView?) {
        // A null view, a view without a context, or a false flag leaves the label untouched. A
        // true flag sets it to the country and region strings joined by a slash.
        view?.context?.resources?.let {
            if (it.getBoolean(R.bool.huawei)) {
                view.text = String.format(
                    "%s/%s",
                    it.getString(R.string.country),
                    it.getString(R.string.region)
                )
            }
        }
    }
}
