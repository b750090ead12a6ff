/*
 * Binds the dispatch_hall_fragment_list_item_comm row layout: an ETADLayout, an avatar, a user
 * name, gender-age, user-info and tag rows, chat-type, content, diamond, expiry and action texts,
 * and a type icon. inflate builds the row and passes it to bind. bind looks up twelve children by
 * id in a fixed order and throws at the first one not found. itemLayout is the one field that is
 * not looked up: bind fills it with the root itself, so itemLayout and rootView hold the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SelteDexListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the ad_layout id; this is the only field here whose name differs from its id.
   */
  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final TextView itemActionTxt;

  @NonNull
  public final RoundedImageView itemAvatarIv;

  @NonNull
  public final TextView itemChatTypeTxt;

  @NonNull
  public final TextView itemContentTxt;

  @NonNull
  public final TextView itemDiamondTxt;

  @NonNull
  public final TextView itemExpireTimeTxt;

  @NonNull
  public final LinearLayout itemGenderAgeLl;

  /**
   * Same instance as rootView; code that changes one changes the other.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout itemTagLl;

  @NonNull
  public final ImageView itemTypeIv;

  @NonNull
  public final LinearLayout itemUserInfoLl;

  @NonNull
  public final TextView itemUserNameTxt;

  /**
   * Arguments follow field order; bind passes the cast root twice, once as rootView and once as
   * itemLayout. Several parameters share a type, so swapped arguments would still compile but bind
   * the wrong views.
   */
  public SelteDexListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ETADLayout adLayout, @NonNull TextView itemActionTxt,
      @NonNull RoundedImageView itemAvatarIv, @NonNull TextView itemChatTypeTxt,
      @NonNull TextView itemContentTxt, @NonNull TextView itemDiamondTxt,
      @NonNull TextView itemExpireTimeTxt, @NonNull LinearLayout itemGenderAgeLl,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout itemTagLl,
      @NonNull ImageView itemTypeIv, @NonNull LinearLayout itemUserInfoLl,
      @NonNull TextView itemUserNameTxt) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.itemActionTxt = itemActionTxt;
    this.itemAvatarIv = itemAvatarIv;
    this.itemChatTypeTxt = itemChatTypeTxt;
    this.itemContentTxt = itemContentTxt;
    this.itemDiamondTxt = itemDiamondTxt;
    this.itemExpireTimeTxt = itemExpireTimeTxt;
    this.itemGenderAgeLl = itemGenderAgeLl;
    this.itemLayout = itemLayout;
    this.itemTagLl = itemTagLl;
    this.itemTypeIv = itemTypeIv;
    this.itemUserInfoLl = itemUserInfoLl;
    this.itemUserNameTxt = itemUserNameTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SelteDexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dispatch_hall_fragment_list_item_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Order decides only which id the error names. For example, if both ad_layout and itemTypeIv
      // are missing, only ad_layout is reported and the remaining lookups never run.
      id = R.id.ad_layout;
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.itemActionTxt;
      TextView itemActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemActionTxt == null) {
        break missingId;
      }

      id = R.id.itemAvatarIv;
      RoundedImageView itemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarIv == null) {
        break missingId;
      }

      id = R.id.itemChatTypeTxt;
      TextView itemChatTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTypeTxt == null) {
        break missingId;
      }

      id = R.id.itemContentTxt;
      TextView itemContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTxt == null) {
        break missingId;
      }

      id = R.id.itemDiamondTxt;
      TextView itemDiamondTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDiamondTxt == null) {
        break missingId;
      }

      id = R.id.itemExpireTimeTxt;
      TextView itemExpireTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemExpireTimeTxt == null) {
        break missingId;
      }

      id = R.id.itemGenderAgeLl;
      LinearLayout itemGenderAgeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderAgeLl == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root, so the root is taken by
      // casting. This cast runs only after the first eight lookups succeed, and it throws
      // ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.itemTagLl;
      LinearLayout itemTagLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLl == null) {
        break missingId;
      }

      id = R.id.itemTypeIv;
      ImageView itemTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIv == null) {
        break missingId;
      }

      id = R.id.itemUserInfoLl;
      LinearLayout itemUserInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (itemUserInfoLl == null) {
        break missingId;
      }

      id = R.id.itemUserNameTxt;
      TextView itemUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNameTxt == null) {
        break missingId;
      }

      return new SelteDexListItemBinding((ConstraintLayout) rootView, adLayout, itemActionTxt,
          itemAvatarIv, itemChatTypeTxt, itemContentTxt, itemDiamondTxt, itemExpireTimeTxt,
          itemGenderAgeLl, itemLayout, itemTagLl, itemTypeIv, itemUserInfoLl, itemUserNameTxt);
    }
    // The message names the first missing id in its full package:type/entry form, taken from the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
