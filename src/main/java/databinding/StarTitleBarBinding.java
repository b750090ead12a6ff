/*
 * bind is the only place an instance is built: it checks the status bar spacer, back button and
 * title in that order and passes them with the root to the constructor. inflate here always takes
 * a parent argument, which may be null when attachToParent is false.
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
 * Typed references to R.layout.layout_star_title_bar, the star screens' title bar: the status bar
 * spacer that a screen sizes, the back button and the title.
 */
public final class StarTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView titleTv;

  private StarTitleBarBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView,
      @NonNull TextView btnBack, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.btnBack = btnBack;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root that bind expects; a
    // true attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_star_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The generic lookup result is cast to TextView by this assignment, so a view of another
      // class under R.id.btn_back throws ClassCastException instead of breaking out.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new StarTitleBarBinding((LinearLayout) rootView, statusBarView, btnBack, titleTv);
    }
    // Only the first missing id is named; for example, with both btn_back and title_tv absent, the
    // message names btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
