/*
 * Holds typed references to the views of R.layout.activity_not_add_star, so callers do not need
 * findViewById. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up the four ids in a fixed order and nests the title bar's own binding. The first id it cannot
 * find ends the lookup with a NullPointerException naming that id's resource.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_not_add_star, a star's home page for one who has not
 * joined it: the title bar, the channel's container and the apply-to-join entry at the bottom.
 */
public final class NotAddStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StarHomeTitleBarBinding titleBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout layoutApplyJoin;

  @NonNull
  public final TextView btnApplyJoin;

  private NotAddStarBinding(@NonNull LinearLayout rootView,
      @NonNull StarHomeTitleBarBinding titleBar, @NonNull FrameLayout container,
      @NonNull FrameLayout layoutApplyJoin, @NonNull TextView btnApplyJoin) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.container = container;
    this.layoutApplyJoin = layoutApplyJoin;
    this.btnApplyJoin = btnApplyJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAddStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotAddStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the next step does the add; bind then runs on the new root either way.
    View root = inflater.inflate(R.layout.activity_not_add_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotAddStarBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the view that was not found, and the lines
    // after the block turn it into the error message.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar is bound in turn, and it throws the same way if one of its own
      // views is missing.
      StarHomeTitleBarBinding binding_titleBar = StarHomeTitleBarBinding.bind(titleBar);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_apply_join;
      FrameLayout layoutApplyJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyJoin == null) {
        break missingId;
      }

      id = R.id.btn_apply_join;
      TextView btnApplyJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyJoin == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new NotAddStarBinding((LinearLayout) rootView, binding_titleBar, container,
          layoutApplyJoin, btnApplyJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
