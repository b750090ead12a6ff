/*
 * Binds the layout_shanyan_privacy_item layout to typed fields: a RelativeLayout holding a privacy
 * checkbox, its text and an agree-notice icon. `bind` looks up five children by id in order and
 * throws for the first one not found; `inflate` only creates the tree and delegates to `bind`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ShanyanPrivacyItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView agreeNoticeIcon;

  @NonNull
  public final CheckBox privacyCheckbox;

  /**
   * A nested RelativeLayout found by its own id. It is distinct from `rootView` and
   * `rootContainer`, which are both the layout root.
   */
  @NonNull
  public final RelativeLayout privacyCheckboxRootLayout;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Typed only as View, so any view class placed in the layout under this id binds without a cast.
   */
  @NonNull
  public final View spaceBelowAgreeNotice;

  public ShanyanPrivacyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agreeNoticeIcon, @NonNull CheckBox privacyCheckbox,
      @NonNull RelativeLayout privacyCheckboxRootLayout, @NonNull TextView privacyText,
      @NonNull RelativeLayout rootContainer, @NonNull View spaceBelowAgreeNotice) {
    this.rootView = rootView;
    this.agreeNoticeIcon = agreeNoticeIcon;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyCheckboxRootLayout = privacyCheckboxRootLayout;
    this.privacyText = privacyText;
    this.rootContainer = rootContainer;
    this.spaceBelowAgreeNotice = spaceBelowAgreeNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanPrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShanyanPrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so `bind` receives the item's root; `attachToParent` separately
    // controls whether that root is added to the parent.
    View root = inflater.inflate(R.layout.layout_shanyan_privacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanPrivacyItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_agree_notice;
      ImageView agreeNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreeNoticeIcon == null) {
        break missingId;
      }

      id = R.id.shanyan_view_privacy_checkbox;
      CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      // This checkbox container is looked up after the checkbox itself. Both are searched for from
      // the root, so the order only affects which id is reported first.
      id = R.id.shanyan_view_privacy_checkbox_rootlayout;
      RelativeLayout privacyCheckboxRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckboxRootLayout == null) {
        break missingId;
      }

      id = R.id.shanyan_view_privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // `rootContainer` is the root cast to RelativeLayout, taken between lookups. It records no
      // id, so `id` still refers to shanyan_view_privacy_text at this point.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.space_below_agree_notice;
      View spaceBelowAgreeNotice = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowAgreeNotice == null) {
        break missingId;
      }

      // `rootView` and `rootContainer` receive the same object.
      return new ShanyanPrivacyItemBinding((RelativeLayout) rootView, agreeNoticeIcon,
          privacyCheckbox, privacyCheckboxRootLayout, privacyText, rootContainer,
          spaceBelowAgreeNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
