/*
 * Holds the left and right LinearLayout containers of a banner item row whose root is also a
 * LinearLayout. inflate creates the tree and passes it to bind. bind finds leftContainer and then
 * rightContainer by id, and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Use the {@link LayoutFunnyBannerItemMultiRowBinding} class to access the views in {@code layout_funny_banner_item_multi_row.xml}.
 */
public final class LayoutFunnyBannerItemMultiRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public static LayoutFunnyBannerItemMultiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunnyBannerItemMultiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams here. The addView below attaches the root on request
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_funny_banner_item_multi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunnyBannerItemMultiRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // Checked only after leftContainer succeeded, so if both views are missing the message names
      // leftContainer.
      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new LayoutFunnyBannerItemMultiRowBinding((LinearLayout) rootView, leftContainer, rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutFunnyBannerItemMultiRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer) {
    this.rootLayout = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  /**
   * A typed accessor for the same root that getRoot returns.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
