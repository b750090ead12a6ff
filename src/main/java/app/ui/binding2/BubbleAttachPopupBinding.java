/*
 * Holds the bubble attach popup layout, whose root is a BubbleLayout that doubles as the content
 * container. inflate creates the tree, optionally attaches it, then passes it to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.BubbleLayout;

public final class BubbleAttachPopupBinding implements ViewBinding {
  @NonNull
  public final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout contentLayout;

  public BubbleAttachPopupBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public BubbleLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the view is added afterwards. A null parent
    // with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout._xpopup_bubble_attach_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleAttachPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is reused as contentLayout, so the two fields are the
    // same object.
    BubbleLayout contentLayout = (BubbleLayout) rootView;

    return new BubbleAttachPopupBinding((BubbleLayout) rootView, contentLayout);
  }
}
