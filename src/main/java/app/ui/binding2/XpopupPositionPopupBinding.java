/*
 * Binds a popup layout whose root is a PositionPopupContainer that also acts as the content
 * layout, so no child lookups are made. inflate builds the layout and calls bind; bind rejects a
 * null root and otherwise stores the same view in both fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.PositionPopupContainer;

public final class XpopupPositionPopupBinding implements ViewBinding {
  @NonNull
  public final PositionPopupContainer rootView;

  @NonNull
  public final PositionPopupContainer contentLayout;

  public XpopupPositionPopupBinding(@NonNull PositionPopupContainer rootView,
      @NonNull PositionPopupContainer contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public PositionPopupContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPositionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPositionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the container root itself is returned for bind.
    View root = inflater.inflate(R.layout._xpopup_position_popup_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPositionPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    PositionPopupContainer contentLayout = (PositionPopupContainer) rootView;

    return new XpopupPositionPopupBinding((PositionPopupContainer) rootView, contentLayout);
  }
}
