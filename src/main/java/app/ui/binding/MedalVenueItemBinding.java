/*
 * Binds a medal venue item layout, exposing its root ConstraintLayout and two medal icon views,
 * one a RendaLorImageView and one an SVGAImageView. Inflating goes through bind, which requires
 * both icons to exist under the root. bind returns an instance holding direct references to those
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MedalVenueItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RendaLorImageView medalIconPag;

  @NonNull
  public final SVGAImageView medalIconSvga;

  @NonNull
  public static MedalVenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalVenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_medal_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public MedalVenueItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RendaLorImageView medalIconPag, @NonNull SVGAImageView medalIconSvga) {
    this.rootLayout = rootLayout;
    this.medalIconPag = medalIconPag;
    this.medalIconSvga = medalIconSvga;
  }

  @NonNull
  public static MedalVenueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The SVGA lookup runs only if the first one succeeds. When medal_icon_pag is absent, id stays
    // at it and the SVGA view is not searched.
    missingId: {
      id = R.id.medal_icon_pag;
      RendaLorImageView medalIconPag = ViewBindings.findChildViewById(rootView, id);
      if (medalIconPag == null) {
        break missingId;
      }

      id = R.id.medal_icon_svga;
      SVGAImageView medalIconSvga = ViewBindings.findChildViewById(rootView, id);
      if (medalIconSvga == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both icons
      // were found.
      return new MedalVenueItemBinding((ConstraintLayout) rootView, medalIconPag, medalIconSvga);
    }
    // Converts the recorded id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same root as getRootLayout, widened to View for the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
