/*
 * Every path to an instance runs through bind: the inflate methods build the view tree and pass
 * its root on, and bind looks up the four children by id and hands them to the private
 * constructor, so each public field is set once and is non-null. A missing child ends in a
 * NullPointerException naming the first id not found. A root other than a LinearLayout fails the
 * cast with a ClassCastException.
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
 * Typed references to R.layout.layout_star_title_action_bar, the star settings screens' title
 * bar: the status bar spacer that a screen sizes, the back button, the title and the right-hand
 * action text.
 */
public final class StarTitleActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRightTitle;

  private StarTitleActionBarBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar,
      @NonNull TextView btnBack, @NonNull TextView tvTitle, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarTitleActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarTitleActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_star_title_action_bar, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarTitleActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed, which the
    // code after the block turns into a resource name.
    missingId: {
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      return new StarTitleActionBarBinding((LinearLayout) rootView, viewStatusBar, btnBack, tvTitle,
          tvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
