/*
 * Supplies the navigation button's icon and title from its own layout, keeping that layout's
 * avatar view, and fills the avatar each time the button is attached to a window.
 */
package com.evsanor.pressreader.android.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.evsanor.pressreader.android.databinding.NavigationBarButtonProfileBinding
import com.evsanor.pressreader.android.di.ServiceLocator

/**
 * The account button of the tablet navigation bar: it shows the signed-in user's photo (or
 * initials) beside the icon.
 */
class NavigationBarButtonProfile(context: Context) : NavigationBarButton(context) {

    private lateinit var profilePhoto: AvatarView

    override fun inflateContent(): Pair<ImageView, TextView> {
        val binding = NavigationBarButtonProfileBinding.inflate(LayoutInflater.from(context), this, true)
        profilePhoto = binding.profilePhoto
        return binding.icon to binding.title
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val service = ServiceLocator.getInstance().serviceManager.preferredService
        // This is read on every attach, so a sign-in or sign-out since the last attach shows up
        // next time. A missing service or an empty user name clears the avatar.
        if (service != null && !service.userName.isNullOrEmpty()) {
            profilePhoto.load(service.displayUserName, service.profilePhotoUrl)
        } else {
            profilePhoto.clear()
        }
    }
}
