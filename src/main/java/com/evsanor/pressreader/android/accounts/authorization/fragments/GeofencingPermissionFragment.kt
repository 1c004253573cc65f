/*
 * Dialog that asks whether to turn on geofencing. Continue asks HotzoneController to request
 * fencing and closes the dialog; Cancel only closes it. The controller is injected in onAttach,
 * which runs before the buttons can be tapped.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsanor.pressreader.android.accounts.databinding.FragmentGeofencingPermissionBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.fragment.BaseDialogBindingFragment
import javax.inject.Inject

class GeofencingPermissionFragment : BaseDialogBindingFragment<FragmentGeofencingPermissionBinding>() {

    @Inject
    lateinit var hotzoneController: HotzoneController

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGeofencingPermissionBinding
        get() = FragmentGeofencingPermissionBinding::inflate

    override fun FragmentGeofencingPermissionBinding.initViews() {
        btnContinue.setOnClickListener {
            // Passes the hosting activity, which may be null here, along with the fixed arguments
            // shown.
            hotzoneController.requestFencing(activity, 125, null)
            finish()
        }

        btnCancel.setOnClickListener {
            finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any click, because reading the lateinit hotzoneController before
        // injection throws.
        AccountsComponent.component.inject(this)
    }

    companion object {
        fun newInstance(): GeofencingPermissionFragment = GeofencingPermissionFragment()
    }
}
