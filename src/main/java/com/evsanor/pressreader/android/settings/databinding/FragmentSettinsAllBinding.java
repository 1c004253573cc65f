/*
 * Binds the combined settings screen, whose root holds six section views, and wraps each section
 * in its own section binding. bind finds a section view by id and at once calls that section's
 * bind, so each section is checked before the next one is looked up. If a section view is missing,
 * this class throws and names the section's id. If a child inside a section is missing, the
 * section's own bind throws and names that child's id. The result exposes the section bindings
 * rather than the raw section views.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.settings.R;

public final class FragmentSettinsAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under R.id.sectionDebug; its own root is that section view.
   */
  @NonNull
  public final LayoutDebugSettingsSectionBinding sectionDebug;

  @NonNull
  public final LayoutGeneralSettingsSectionBinding sectionGeneral;

  @NonNull
  public final LayoutHotspotSettingsSectionBinding sectionHotspot;

  @NonNull
  public final LayoutInfoSettingsSectionBinding sectionInfo;

  @NonNull
  public final LayoutPublishersSettingsSectionBinding sectionPublishers;

  @NonNull
  public final LayoutReadingSettingsSectionBinding sectionReading;

  /**
   * Private; instances come only through bind, directly or through inflate.
   */
  private FragmentSettinsAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDebugSettingsSectionBinding sectionDebug,
      @NonNull LayoutGeneralSettingsSectionBinding sectionGeneral,
      @NonNull LayoutHotspotSettingsSectionBinding sectionHotspot,
      @NonNull LayoutInfoSettingsSectionBinding sectionInfo,
      @NonNull LayoutPublishersSettingsSectionBinding sectionPublishers,
      @NonNull LayoutReadingSettingsSectionBinding sectionReading) {
    this.rootView = rootView;
    this.sectionDebug = sectionDebug;
    this.sectionGeneral = sectionGeneral;
    this.sectionHotspot = sectionHotspot;
    this.sectionInfo = sectionInfo;
    this.sectionPublishers = sectionPublishers;
    this.sectionReading = sectionReading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettinsAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettinsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params; the manual addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settins_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettinsAllBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for errors. For example, if sectionDebug is present but its divider is
    // missing, the nested bind throws about divider before sectionGeneral is ever checked.
    missingId: {
      id = R.id.sectionDebug;
      View sectionDebug = ViewBindings.findChildViewById(rootView, id);
      if (sectionDebug == null) {
        break missingId;
      }
      // Can throw here, with a message that names a child id inside the debug section rather than
      // sectionDebug.
      LayoutDebugSettingsSectionBinding binding_sectionDebug = LayoutDebugSettingsSectionBinding.bind(sectionDebug);

      id = R.id.sectionGeneral;
      View sectionGeneral = ViewBindings.findChildViewById(rootView, id);
      if (sectionGeneral == null) {
        break missingId;
      }
      LayoutGeneralSettingsSectionBinding binding_sectionGeneral = LayoutGeneralSettingsSectionBinding.bind(sectionGeneral);

      id = R.id.sectionHotspot;
      View sectionHotspot = ViewBindings.findChildViewById(rootView, id);
      if (sectionHotspot == null) {
        break missingId;
      }
      LayoutHotspotSettingsSectionBinding binding_sectionHotspot = LayoutHotspotSettingsSectionBinding.bind(sectionHotspot);

      id = R.id.sectionInfo;
      View sectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfo == null) {
        break missingId;
      }
      LayoutInfoSettingsSectionBinding binding_sectionInfo = LayoutInfoSettingsSectionBinding.bind(sectionInfo);

      id = R.id.sectionPublishers;
      View sectionPublishers = ViewBindings.findChildViewById(rootView, id);
      if (sectionPublishers == null) {
        break missingId;
      }
      LayoutPublishersSettingsSectionBinding binding_sectionPublishers = LayoutPublishersSettingsSectionBinding.bind(sectionPublishers);

      id = R.id.sectionReading;
      View sectionReading = ViewBindings.findChildViewById(rootView, id);
      if (sectionReading == null) {
        break missingId;
      }
      LayoutReadingSettingsSectionBinding binding_sectionReading = LayoutReadingSettingsSectionBinding.bind(sectionReading);

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all six sections have bound.
      return new FragmentSettinsAllBinding((ConstraintLayout) rootView, binding_sectionDebug,
          binding_sectionGeneral, binding_sectionHotspot, binding_sectionInfo,
          binding_sectionPublishers, binding_sectionReading);
    }
    // id is the last section id tried. Failures inside a section never reach this line, because
    // they throw from that section's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
