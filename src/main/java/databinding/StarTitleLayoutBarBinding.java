/*
 * inflate turns the layout into a view tree, and bind then finds the top layout, back button,
 * title and right-hand action in that order, stopping at the first one missing. Only a full set of
 * four reaches the private constructor, so every public field of a returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.layout_star_title_layout_bar, the identity groups screen's title
 * bar: the top layout that a screen sizes to the status bar, the back button, the title and the
 * right-hand action.
 */
public final class StarTitleLayoutBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, not as a layout class, so any view type under R.id.title_layout binds.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvRightTitle;

  private StarTitleLayoutBarBinding(@NonNull LinearLayout rootView, @NonNull View titleLayout,
      @NonNull TextView btnBack, @NonNull TextView titleTv, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.btnBack = btnBack;
    this.titleTv = titleTv;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarTitleLayoutBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarTitleLayoutBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater's return value the layout root; a caller asking for
    // attachToParent must pass a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.layout_star_title_layout_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarTitleLayoutBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The title id here is title_tv, unlike tv_title in other bindings shown, so renaming it in
      // the layout means changing it here too.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Checked last, so if both title_tv and tv_right_title are absent, the exception names only
      // title_tv.
      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      return new StarTitleLayoutBarBinding((LinearLayout) rootView, titleLayout, btnBack, titleTv,
          tvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
