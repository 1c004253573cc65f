/*
 * Creates or binds the auto-translate settings view tree and exposes each required child as a
 * typed final field. The two inflate overloads build the layout without attaching it, attach it to
 * the parent only on request, then pass the root to bind. bind looks up each child by id in a
 * fixed order and throws at the first one it cannot find, naming that id, so the code returns a
 * binding only when it found every listed view. The root is cast once and stored in two fields:
 * rootView and backgroundView.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.settings.R;

/**
 * The fields are final and set only in the constructor, so each instance stays tied to the one
 * view tree it was bound from.
 */
public final class FragmentAutoTranslateSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoTranslateCheckBox;

  @NonNull
  public final AppCompatCheckBox autoTranslatePromptCheckBox;

  @NonNull
  public final AppCompatTextView autoTranslatePromptTextView;

  @NonNull
  public final AppCompatTextView autoTranslateTextView;

  /**
   * Not found by id: bind passes the cast root here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final AppCompatTextView disclaimerTextView;

  @NonNull
  public final LinearLayoutCompat optionsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView translateAutoTextView;

  /**
   * Private, so instances come only through bind, after every argument has been found and checked
   * for null.
   */
  private FragmentAutoTranslateSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox autoTranslateCheckBox,
      @NonNull AppCompatCheckBox autoTranslatePromptCheckBox,
      @NonNull AppCompatTextView autoTranslatePromptTextView,
      @NonNull AppCompatTextView autoTranslateTextView,
      @NonNull ConstraintLayout backgroundView,
      @NonNull AppCompatTextView disclaimerTextView,
      @NonNull LinearLayoutCompat optionsContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView translateAutoTextView) {
    this.rootView = rootView;
    this.autoTranslateCheckBox = autoTranslateCheckBox;
    this.autoTranslatePromptCheckBox = autoTranslatePromptCheckBox;
    this.autoTranslatePromptTextView = autoTranslatePromptTextView;
    this.autoTranslateTextView = autoTranslateTextView;
    this.backgroundView = backgroundView;
    this.disclaimerTextView = disclaimerTextView;
    this.optionsContainer = optionsContainer;
    this.toolbar = toolbar;
    this.translateAutoTextView = translateAutoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentAutoTranslateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoTranslateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auto_translate_settings, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoTranslateSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it, so
    // the throw is not repeated for every view.
    missingId: {
      id = R.id.auto_translate_check_box;
      AppCompatCheckBox autoTranslateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoTranslateCheckBox == null) {
        break missingId;
      }

      id = R.id.auto_translate_prompt_check_box;
      AppCompatCheckBox autoTranslatePromptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoTranslatePromptCheckBox == null) {
        break missingId;
      }

      id = R.id.auto_translate_prompt_text_view;
      AppCompatTextView autoTranslatePromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoTranslatePromptTextView == null) {
        break missingId;
      }

      id = R.id.auto_translate_text_view;
      AppCompatTextView autoTranslateTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoTranslateTextView == null) {
        break missingId;
      }

      // This cast runs only after the first four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here, unless one of those four views is
      // missing, in which case the missing-view error comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.disclaimer_text_view;
      AppCompatTextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayoutCompat optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translate_auto_text_view;
      AppCompatTextView translateAutoTextView = ViewBindings.findChildViewById(rootView, id);
      if (translateAutoTextView == null) {
        break missingId;
      }

      // The same root fills both the rootView and backgroundView parameters.
      return new FragmentAutoTranslateSettingsBinding(root, autoTranslateCheckBox,
          autoTranslatePromptCheckBox, autoTranslatePromptTextView, autoTranslateTextView, root,
          disclaimerTextView, optionsContainer, toolbar, translateAutoTextView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if the toolbar is absent, id still equals R.id.toolbar when the block exits, so the
    // message ends with the toolbar's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
