package com.evsanor.pressreader.android.view.presenter.view

import android.content.Intent
import android.widget.ImageView
import com.evsanor.pressreader.android.core.Service

/**
 * A screen that shows the user's photo and lets AvatarUploadPresenter change it: the presenter
 * anchors its menu on the avatar, starts the pick/crop activities through the screen and loads the
 * uploaded photo into the avatar.
 */
interface AvatarUploadView {
    fun getAvatarView(): ImageView

    @Suppress("DEPRECATION")
    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun updateAvatarView(mService: Service)

    fun needShowAvatar(): Boolean = true
}
