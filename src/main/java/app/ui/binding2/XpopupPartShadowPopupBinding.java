/*
 * Binds a popup layout whose root is a PartShadowContainer that also acts as the content layout,
 * so no child lookups are made. inflate builds the layout and calls bind; bind rejects a null root
 * and otherwise stores the same view in both fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.PartShadowContainer;

public final class XpopupPartShadowPopupBinding implements ViewBinding {
  @NonNull
  public final PartShadowContainer rootView;

  @NonNull
  public final PartShadowContainer contentLayout;

  public XpopupPartShadowPopupBinding(@NonNull PartShadowContainer rootView,
      @NonNull PartShadowContainer contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public PartShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPartShadowPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPartShadowPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the container root itself is returned for bind.
    View root = inflater.inflate(R.layout._xpopup_partshadow_popup_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPartShadowPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    PartShadowContainer contentLayout = (PartShadowContainer) rootView;

    return new XpopupPartShadowPopupBinding((PartShadowContainer) rootView, contentLayout);
  }
}
