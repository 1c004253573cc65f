/*
 * Wraps the show_original_view layout in a holder of typed view references. The inflate overloads
 * build the view tree and pass its root to bind, which finds each required child by id and either
 * returns a holder with every public field non-null or throws naming the first absent id. A caller
 * with an already inflated root can call bind directly. translationDisclaimer and the root are one
 * RelativeLayout object, so a change made through either field shows on both.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ShowOriginalViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTranslatedInfo;

  @NonNull
  public final RelativeLayout translationDisclaimer;

  @NonNull
  public final TextView tvShowOriginal;

  @NonNull
  public final TextView tvTranslatedInto;

  @NonNull
  public static ShowOriginalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowOriginalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can still supply layout params for the root,
    // while attaching is done by hand below; a null parent with attachToParent true makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.show_original_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ShowOriginalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTranslatedInfo, @NonNull RelativeLayout translationDisclaimer,
      @NonNull TextView tvShowOriginal, @NonNull TextView tvTranslatedInto) {
    this.rootView = rootView;
    this.ivTranslatedInfo = ivTranslatedInfo;
    this.translationDisclaimer = translationDisclaimer;
    this.tvShowOriginal = tvShowOriginal;
    this.tvTranslatedInto = tvTranslatedInto;
  }

  @NonNull
  public static ShowOriginalViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_translated_info;
      ImageView ivTranslatedInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslatedInfo == null) {
        break missingId;
      }

      // The disclaimer is the root itself, not a child; this cast runs before the text view
      // lookups, so a root that is not a RelativeLayout throws ClassCastException even when
      // children are also absent.
      RelativeLayout translationDisclaimer = (RelativeLayout) rootView;

      id = R.id.tv_show_original;
      TextView tvShowOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translated_into;
      TextView tvTranslatedInto = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatedInto == null) {
        break missingId;
      }

      return new ShowOriginalViewBinding((RelativeLayout) rootView, ivTranslatedInfo,
          translationDisclaimer, tvShowOriginal, tvTranslatedInto);
    }
    // id still holds the last id tried: if tv_show_original was not found, the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
