/*
 * Wraps a layout that is a single DynamicImageView and exposes no children. bind casts the root
 * view and stores it twice, in root and rootImage, so those fields, getRootImageView and getRoot
 * all yield one object. The inflate overloads inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.recent_emoticon_view_panel_item
 */
public final class RecentEmoticonViewPanelItemBinding implements ViewBinding {
  @NonNull
  public final DynamicImageView root;

  @NonNull
  public final DynamicImageView rootImage;

  @NonNull
  public static RecentEmoticonViewPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentEmoticonViewPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the item itself; parent then only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recent_emoticon_view_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RecentEmoticonViewPanelItemBinding(@NonNull DynamicImageView root,
      @NonNull DynamicImageView rootImage) {
    this.root = root;
    this.rootImage = rootImage;
  }

  @NonNull
  public static RecentEmoticonViewPanelItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with ClassCastException if the layout root is not a DynamicImageView; no id lookup
    // happens.
    DynamicImageView rootImage = (DynamicImageView) rootView;
    return new RecentEmoticonViewPanelItemBinding(rootImage, rootImage);
  }

  @NonNull
  public DynamicImageView getRootImageView() {
    return root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
