/*
 * Binds the indicator_title_parent_female layout, which has a ConstraintLayout root and two
 * required children. bind looks up indicatorBottomLineFemale and then indicatorTitleFemale, and
 * throws with the first missing ID's resource name. When both are found, the constructor keeps
 * them and the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class IndicatorTitleParentFemaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bottomLineImage;

  @NonNull
  public final TypeFontTextView titleText;

  @NonNull
  public static IndicatorTitleParentFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleParentFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, to get parent-typed layout params; attaching is a
    // separate step, so bind gets this layout's root.
    View root = inflater.inflate(R.layout.indicator_title_parent_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleParentFemaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both IDs are missing, the error names indicatorBottomLineFemale.
      id = R.id.indicatorBottomLineFemale;
      ImageView bottomLineImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineImage == null) {
        break missingId;
      }

      id = R.id.indicatorTitleFemale;
      // The result is cast to TypeFontTextView through the generic return type. A different view
      // class under this ID throws ClassCastException.
      TypeFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout for the cast.
      return new IndicatorTitleParentFemaleBinding((ConstraintLayout) rootView, bottomLineImage,
          titleText);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public IndicatorTitleParentFemaleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bottomLineImage, @NonNull TypeFontTextView titleText) {
    this.rootLayout = rootLayout;
    this.bottomLineImage = bottomLineImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same root as getRootLayout, typed as View.
    return rootLayout;
  }
}
