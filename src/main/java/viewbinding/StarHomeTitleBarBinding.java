/*
 * Holds typed references to the title bar's views: the status bar spacer, the back icon and the
 * title text. There is no inflate; bind is given a bar that is already inflated, as
 * NotAddStarBinding does with its title_bar view. bind throws a NullPointerException naming the
 * first of the three ids it cannot find.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.layout_star_home_title_bar, the title bar of a star's home page:
 * the status bar spacer, the back button and the star's name.
 */
public final class StarHomeTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private StarHomeTitleBarBinding(@NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarHomeTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order status_bar, iv_back, tv_title; a break leaves id on the missing one
    // for the message below.
    missingId: {
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view passed to bind becomes the root and must be a LinearLayout.
      return new StarHomeTitleBarBinding((LinearLayout) rootView, statusBar, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
