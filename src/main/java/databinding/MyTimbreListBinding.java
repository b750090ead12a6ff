/*
 * Wraps the inflated my_timbre_list layout in one object that holds a typed, final field for each
 * of six required child views. Both inflate methods end in bind, and a root inflated elsewhere can
 * also be passed to bind directly. bind looks the children up in a fixed order. It either builds
 * the object from all six or throws, naming the first id it could not find. A binding stays tied
 * to the exact views it was built with, so it needs rebuilding whenever the layout is inflated
 * again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.rich.SmartPagView;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.my_timbre_list, the page of my timbres: the status bar spacer, the
 * back and help buttons, the record button, the list's container and the recording guide over it.
 */
public final class MyTimbreListBinding implements ViewBinding {
  /**
   * The layout's root view, cast to FrameLayout in bind and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView recordTimbreButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final SmartPagView guidePag;

  private MyTimbreListBinding(@NonNull FrameLayout rootView, @NonNull View statusBarView, @NonNull ImageView backIcon, @NonNull ImageView helpIcon, @NonNull TextView recordTimbreButton, @NonNull FrameLayout containerLayout, @NonNull SmartPagView guidePag) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIcon = backIcon;
    this.helpIcon = helpIcon;
    this.recordTimbreButton = recordTimbreButton;
    this.containerLayout = containerLayout;
    this.guidePag = guidePag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTimbreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout params from the XML are dropped and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTimbreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies layout params, and the addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_timbre_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTimbreListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to that view's id, so only the first
    // missing view in lookup order is reported. For example, if help_icon and guide_pag are both
    // absent, the message names help_icon.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.record_timbre_button;
      TextView recordTimbreButton = ViewBindings.findChildViewById(rootView, id);
      if (recordTimbreButton == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.guide_pag;
      SmartPagView guidePag = ViewBindings.findChildViewById(rootView, id);
      if (guidePag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new MyTimbreListBinding((FrameLayout) rootView, statusBarView, backIcon, helpIcon, recordTimbreButton, containerLayout, guidePag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
