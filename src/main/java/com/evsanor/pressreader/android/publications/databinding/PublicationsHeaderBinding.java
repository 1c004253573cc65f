package com.evsanor.pressreader.android.publications.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView;

/**
 * The binding of a section header (a PublicationsHeaderView) that another layout holds under its
 * own id, as the books catalogue's item does.
 */
public final class PublicationsHeaderBinding implements ViewBinding {
  @NonNull
  private final PublicationsHeaderView rootView;

  private PublicationsHeaderBinding(@NonNull PublicationsHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PublicationsHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationsHeaderBinding bind(@NonNull View rootView) {
    return new PublicationsHeaderBinding((PublicationsHeaderView) rootView);
  }
}
