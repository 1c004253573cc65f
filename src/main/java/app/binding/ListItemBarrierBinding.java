/*
 * Declares the view fields of a list item laid out in a ConstraintLayout: a Barrier, two sponsor
 * views, images, text views and an included sponsor-layout binding. The constructor only stores
 * each argument in the field of the same name. There are no inflate or bind factories here, so
 * instances come from subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemBarrierBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  /**
   * Unlike the other fields, this is a nested binding whose views are reached through its own
   * fields.
   */
  @NonNull public final SponsorBinding divider;
  @NonNull public final ImageView image;
  @NonNull public final ImageView icon;
  @NonNull public final ConstraintLayout container;
  @NonNull public final Barrier barrier;
  @NonNull public final SponsorView sponsor;
  @NonNull public final SponsorView partner;
  @NonNull public final TextView lead;
  @NonNull public final ImageView thumbnail;
  @NonNull public final TextView time;
  protected ListItemBarrierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, SponsorBinding divider, ImageView image, ImageView icon,
      ConstraintLayout container, Barrier barrier, SponsorView sponsor, SponsorView partner,
      TextView lead, ImageView thumbnail, TextView time) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.divider = divider;
    this.image = image;
    this.icon = icon;
    this.container = container;
    this.barrier = barrier;
    this.sponsor = sponsor;
    this.partner = partner;
    this.lead = lead;
    this.thumbnail = thumbnail;
    this.time = time;
  }
}
