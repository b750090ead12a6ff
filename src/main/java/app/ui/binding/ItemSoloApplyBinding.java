/*
 * Exposes the views of the item_solo_apply layout, whose root is a LinearLayout. inflate creates
 * the tree and hands its root to bind. bind looks up five required children in order and returns a
 * binding with all final fields set, or throws a NullPointerException naming the first ID it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemSoloApplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * Bound from R.id.ivLmz; the field name differs from the ID name, so search for ivLmz when
   * editing the layout.
   */
  @NonNull
  public final ImageView lmzIcon;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView tvAction;

  public ItemSoloApplyBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull ImageView lmzIcon, @NonNull TextView nickTv, @NonNull TextView rankTv,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.lmzIcon = lmzIcon;
    this.nickTv = nickTv;
    this.rankTv = rankTv;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoloApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoloApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is this item's own root, with layout params from parent when one
    // is given.
    View root = inflater.inflate(R.layout.item_solo_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoloApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break exits with id equal to the ID just tried; if rank_tv is missing, avatar_iv, ivLmz
    // and nick_tv were already found and tv_action is never looked up.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.ivLmz;
      ImageView lmzIcon = ViewBindings.findChildViewById(rootView, id);
      if (lmzIcon == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed.
      return new ItemSoloApplyBinding((LinearLayout) rootView, avatarIv, lmzIcon, nickTv, rankTv,
          tvAction);
    }
    // Reports the absent ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
