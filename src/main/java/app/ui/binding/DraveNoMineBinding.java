/*
 * Holds typed references to the views of the activity_tree_hole_mine layout. The root is a
 * ConstraintLayout, with a background ImageView, a FrameLayout container and an included title bar
 * that gets its own TitleBarBinding. Callers either use inflate, which builds the tree and hands
 * it to bind, or pass an already inflated tree straight to bind. bind resolves every child before
 * the constructor runs, so a returned instance has all four fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

public final class DraveNoMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Built from the included view found under R.id.titleLayout; the views inside the title bar are
   * resolved by TitleBarBinding.bind, not by this class.
   */
  @NonNull
  public final TitleBarBinding titleBinding;

  @NonNull
  public static DraveNoMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. Attaching
    // happens by hand on the next lines, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tree_hole_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public DraveNoMineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout fragmentContainer,
      @NonNull TitleBarBinding titleBinding) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.fragmentContainer = fragmentContainer;
    this.titleBinding = titleBinding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DraveNoMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding titleBinding = TitleBarBinding.bind(titleLayout);

      return new DraveNoMineBinding((ConstraintLayout) rootView, backgroundImage, fragmentContainer,
          titleBinding);
    }
    // Here id still holds the lookup that failed. For example, if bgImg and fragmentContainer are
    // found but titleLayout is not, the message names titleLayout's resource in Android's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
