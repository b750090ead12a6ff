/*
 * Gives typed access to the indicator_second_title_parent_google layout: its ConstraintLayout
 * root, a bottom-line image and a TypeFontTextView title. inflate builds the layout detached,
 * optionally adds it to the parent, then calls bind. bind finds both children by ID or throws a
 * NullPointerException naming the missing one.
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

public final class IndicatorSecondTitleParentGoogleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final TypeFontTextView titleText;

  public IndicatorSecondTitleParentGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLine, @NonNull TypeFontTextView titleText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorSecondTitleParentGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorSecondTitleParentGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only on request, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.indicator_second_title_parent_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorSecondTitleParentGoogleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Looked up first, so if both views are missing, the message names
      // indicatorSecondBottomLineGoogle.
      id = R.id.indicatorSecondBottomLineGoogle;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.indicatorSecondTitleGoogle;
      // The type is inferred from the variable, so a plain TextView under this ID throws
      // ClassCastException rather than the missing-view exception.
      TypeFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new IndicatorSecondTitleParentGoogleBinding((ConstraintLayout) rootView, bottomLine,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
