/*
 * Binds the funny_item_enter_svga layout: an SVGAImageView and a TextView found under a
 * ConstraintLayout root, plus the root itself exposed a second time as contentLayout. inflate
 * builds the tree and passes it to bind, which checks the two children in order before it
 * constructs the binding.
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

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class FunnyItemEnterSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView enterSvgaImageView;

  /**
   * Same object as rootLayout; bind fills both fields from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView enterText;

  public FunnyItemEnterSvgaBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SVGAImageView enterSvgaImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView enterText) {
    this.rootLayout = rootLayout;
    this.enterSvgaImageView = enterSvgaImageView;
    this.contentLayout = contentLayout;
    this.enterText = enterText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FunnyItemEnterSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyItemEnterSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachment is requested, it is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.funny_item_enter_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyItemEnterSvgaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.itemEnterIv;
      SVGAImageView enterSvgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (enterSvgaImageView == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so no id is checked for it and it can never
      // cause a missing-view error. A failure after this step still reports itemEnterText.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.itemEnterText;
      TextView enterText = ViewBindings.findChildViewById(rootView, id);
      if (enterText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed at the cast above with
      // ClassCastException, before this constructor runs.
      return new FunnyItemEnterSvgaBinding((ConstraintLayout) rootView, enterSvgaImageView,
          contentLayout, enterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
