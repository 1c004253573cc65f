/*
 * Dialog that asks the user to allow notifications. Its layout is built in code with
 * LinearViewBuilder rather than inflated. Allow requests POST_NOTIFICATIONS through
 * PermissionHelperWrapper, and any permission result then closes the dialog. Maybe later closes it
 * directly. Once the view exists, user settings record that the request should not be shown again,
 * whichever button is used.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.view.LinearViewBuilder
import javax.inject.Inject

class PushNotificationsFragment : BaseDialogFragment() {

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var permissionHelper: PermissionHelperWrapper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.inject(this)
    }

    /**
     * POST_NOTIFICATIONS exists only from API 33, so this dialog must only be shown on those
     * versions.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Smart edition mode uses the on-secondary color and other modes use the on-primary color.
        // This keeps the text readable against the banner background.
        val textColor = if (appConfiguration.appMode.isSmartEdition) {
            ContextCompat.getColor(requireContext(), R.color.colorOnSecondary)
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorOnPrimary)
        }

        // The builder's call order sets the vertical order: image, title, description, Allow
        // button, then Maybe later. The Allow handler uses requireActivity, so it must run while
        // the dialog is attached.
        val layout = LinearViewBuilder(requireContext())
            .addImage(R.drawable.background_push_notifications_request)
            .addTitle(R.string.push_notifications_request_title, size = GlobalConfiguration.getDimensionSize(16), textColor = textColor)
            .addText(R.string.push_notifications_request_description, size = GlobalConfiguration.getDimensionSize(16), textColor = textColor)
            .addButton(R.string.push_notifications_request_allow, size = GlobalConfiguration.getDimensionSize(16), onClickListener = {
                permissionHelper.askPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
            }, viewId = ViewCompat.generateViewId())
            .addTextButton(R.string.maybe_later, onClickListener = {
                dismiss()
            }, viewId = ViewCompat.generateViewId())
            .build()
        // The background is applied after build, so it replaces any background the builder set.
        layout.background = ContextCompat.getDrawable(layout.context, R.drawable.banner_bg)
        layout.gravity = Gravity.CENTER_VERTICAL

        return layout
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The dialog closes on any request code and whether the permission was granted or denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, even if the user later leaves without choosing, so the
        // request counts as shown as soon as it appears.
        ServiceLocator.getInstance().userSettings.doNotShowRequestNotifications()
    }

    companion object {
        fun newInstance(): PushNotificationsFragment = PushNotificationsFragment()
    }
}
