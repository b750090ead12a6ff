/*
 * Binds the item_user_splendor_statistic layout: a ConstraintLayout root holding a Flow helper, a
 * divider image, a title text and an inner item ConstraintLayout. inflate creates the tree and
 * bind finds the four children in a fixed order, and the instance keeps them in final fields. A
 * missing child throws a NullPointerException naming its id, and a root that is not a
 * ConstraintLayout throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UserSplendorStatisticItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow flowItems;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TextView titleText;

  /**
   * A child found by vg_item, separate from rootView, which is the inflated root itself.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  public UserSplendorStatisticItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowItems, @NonNull ImageView dividerImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.flowItems = flowItems;
    this.dividerImage = dividerImage;
    this.titleText = titleText;
    this.itemLayout = itemLayout;
  }

  /**
   * Typed twin of getRoot; both return the same root.
   */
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
  public static UserSplendorStatisticItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater,null,false);
  }

  @NonNull
  public static UserSplendorStatisticItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_splendor_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSplendorStatisticItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports exactly the child that was absent; if
    // flow_items and vg_item are both missing, flow_items is named.
    missingId: {
      id = R.id.flow_items;
      Flow flowItems = ViewBindings.findChildViewById(rootView, id);
      if (flowItems == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      // The title id comes from cn.dorlalin.rtc.R rather than the app's R; the layout's view must
      // carry that id.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vg_item;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast then checks the root type.
      return new UserSplendorStatisticItemBinding((ConstraintLayout) rootView, flowItems,
          dividerImage, titleText, itemLayout);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
