/*
 * Binds the view_my_package_empty layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to an icon, a title text and a second text found under the short IDs iv, tv
 * and tv_go. inflate passes the inflated root to bind, which looks the three up in that order and
 * throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ViewMyPackageEmptyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRootView here returns a LinearLayout and bind's cast fails with
   * ClassCastException for any other root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIconImage;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final TextView goText;

  public ViewMyPackageEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIconImage, @NonNull TextView emptyTitleText,
      @NonNull TextView goText) {
    this.rootView = rootView;
    this.emptyIconImage = emptyIconImage;
    this.emptyTitleText = emptyTitleText;
    this.goText = goText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ViewMyPackageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyPackageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches manually; parent still provides layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_my_package_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyPackageEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The generic lookup result is cast on assignment, so a view with ID iv that is not an
      // ImageView throws ClassCastException rather than the missing-view exception.
      id = R.id.iv;
      ImageView emptyIconImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconImage == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView goText = ViewBindings.findChildViewById(rootView, id);
      if (goText == null) {
        break missingId;
      }

      return new ViewMyPackageEmptyBinding((LinearLayout) rootView, emptyIconImage, emptyTitleText,
          goText);
    }
    // id is the last of R.id.iv, R.id.tv or R.id.tv_go assigned before the break, and the message
    // carries its full package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
