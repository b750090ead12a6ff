/*
 * Binds the layout_call_mini layout. The ConstraintLayout root doubles as contentLayout, and bind
 * finds an icon image and a description text by id. The icon's id comes from another module's R
 * class. bind returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class LayoutCallMiniBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView in bindings built by bind; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView callDescTxt;

  @NonNull
  public final NetImageView iconImage;

  @NonNull
  public static LayoutCallMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the mini layout's
    // root is what gets bound.
    View root = inflater.inflate(R.layout.layout_call_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallMiniBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when both children are missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // iv_icon is taken from the cn.dorlalin.rtc R class rather than this app's R, so the layout's
      // icon must carry that resource id.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      NetImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Reached only after the icon was found; if both views are missing, the error names iv_icon.
      id = R.id.tv_call_desc;
      TextView callDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (callDescTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor order of root, contentLayout, icon and text, not the
      // order the fields are declared in.
      return new LayoutCallMiniBinding((ConstraintLayout) rootView, contentLayout, iconImage,
          callDescTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the references without checks; bind is the path that guarantees each is non-null.
   */
  public LayoutCallMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull NetImageView iconImage,
      @NonNull TextView callDescTxt) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.callDescTxt = callDescTxt;
  }

  /**
   * Returns rootView typed as ConstraintLayout, the same object getRoot returns as a View.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
