/*
 * Binds popup_ai_avatar_tag_menu, a FrameLayout root with two TextViews. Both inflate methods pass
 * the view to bind. bind checks tv_modify_profile and then tv_modify_tags, and either builds the
 * binding or throws with the resource name of the missing id.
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

public final class WelraTroTagMenuBinding implements ViewBinding {

  /**
   * The root field is named rootView. bind is static, so the rootView used inside it is always
   * bind's parameter, never this field.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView modifyProfileTxt;

  @NonNull
  public final TextView modifyTagsTxt;

  public WelraTroTagMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView modifyProfileTxt, @NonNull TextView modifyTagsTxt) {
    this.rootView = rootView;
    this.modifyProfileTxt = modifyProfileTxt;
    this.modifyTagsTxt = modifyTagsTxt;
  }

  /**
   * Returns the rootView field typed as FrameLayout, the same object that getRoot returns.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelraTroTagMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroTagMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_ai_avatar_tag_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroTagMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The ids do not match the field names: tv_modify_profile fills modifyProfileTxt and
      // tv_modify_tags fills modifyTagsTxt.
      id = R.id.tv_modify_profile;
      TextView modifyProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyProfileTxt == null) {
        break missingId;
      }

      id = R.id.tv_modify_tags;
      TextView modifyTagsTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyTagsTxt == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new WelraTroTagMenuBinding((FrameLayout) rootView, modifyProfileTxt,
          modifyTagsTxt);
    }
    // Names whichever of the two ids returned null; if the first one is missing, the second is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
