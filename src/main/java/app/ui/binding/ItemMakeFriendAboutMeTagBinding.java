/*
 * Inflates or wraps item_make_friend_about_me_tag, a FrameLayout root holding one required
 * TextView, and keeps both as final fields. inflate passes the new view to bind. bind fails with a
 * NullPointerException naming the id when the text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ItemMakeFriendAboutMeTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView aboutMeTagText;

  @NonNull
  public static ItemMakeFriendAboutMeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeFriendAboutMeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only shapes the layout params. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_make_friend_about_me_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeFriendAboutMeTagBinding bind(@NonNull View rootView) {
    TextView view = ViewBindings.findChildViewById(rootView, R.id.makeFriendTagFormAboutMeTxt);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.makeFriendTagFormAboutMeTxt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so a layout with any other root class, such as a
    // ConstraintLayout, throws ClassCastException.
    return new ItemMakeFriendAboutMeTagBinding((FrameLayout) rootView, view);
  }

  public ItemMakeFriendAboutMeTagBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView aboutMeTagText) {
    this.rootLayout = rootLayout;
    this.aboutMeTagText = aboutMeTagText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
