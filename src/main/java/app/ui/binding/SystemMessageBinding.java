/*
 * Binds the dialog_system_message layout to typed fields: a ConstraintLayout with a title, a
 * FrameLayout container and an inner ConstraintLayout. `inflate` creates the tree and passes its
 * root to `bind`, which throws for the first required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SystemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * `rootContainer` is the root itself, so it and `rootView` are the same ConstraintLayout;
   * `layout` is a different, inner one found by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView titleTv;

  public SystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerView, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.layout = layout;
    this.rootContainer = rootContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so the returned view is the dialog root that `bind` expects.
    View root = inflater.inflate(R.layout.dialog_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order containerView, layout, titleTv; if several are missing, only the
    // first in this order is named.
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R, so the layout's layout view must resolve to that same
      // value.
      id = cn.lannenia.im.R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so no id is recorded for it and `id` keeps pointing at
      // the layout entry.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SystemMessageBinding((ConstraintLayout) rootView, containerView, layout,
          rootContainer, titleTv);
    }
    // `getResourceName` turns the recorded integer id into its resource name. For example, when
    // the title is absent the name ends in id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
