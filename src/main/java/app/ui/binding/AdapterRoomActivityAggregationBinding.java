/*
 * Exposes the views of the adapter_room_activity_aggregation layout through typed fields. inflate
 * builds the tree and passes its root to bind. bind finds seven required children in a fixed
 * order, casts the root to ConstraintLayout and returns a binding holding them all. The first
 * absent child stops the lookups with a NullPointerException naming its ID. The fields are final
 * and are set only through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class AdapterRoomActivityAggregationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewUnread;

  /**
   * Typed as RendaLorImageView, so the layout must declare that class for this ID or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RendaLorImageView lantaRenPetEggAnimationIv;

  @NonNull
  public final View lantaRenPetEggBackgroundView;

  @NonNull
  public final TextView lantaRenPetEggStatusTv;

  public AdapterRoomActivityAggregationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivTag, @NonNull TextView tvTime,
      @NonNull View viewUnread, @NonNull RendaLorImageView lantaRenPetEggAnimationIv,
      @NonNull View lantaRenPetEggBackgroundView, @NonNull TextView lantaRenPetEggStatusTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivTag = ivTag;
    this.tvTime = tvTime;
    this.viewUnread = viewUnread;
    this.lantaRenPetEggAnimationIv = lantaRenPetEggAnimationIv;
    this.lantaRenPetEggBackgroundView = lantaRenPetEggBackgroundView;
    this.lantaRenPetEggStatusTv = lantaRenPetEggStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomActivityAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a parent are applied and nothing is attached, so the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomActivityAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; a given parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.adapter_room_activity_aggregation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomActivityAggregationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Leaving this block by break skips the return and reaches the throw with id set to the failed
    // lookup's ID; for example, a missing view_unread stops the search before the three
    // lantaRenPetEgg lookups run.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // tv_time is resolved through the cn.lannenia.im R class, unlike the other IDs here.
      id = cn.lannenia.im.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      id = R.id.lantaRenPetEggAnimationIv;
      RendaLorImageView lantaRenPetEggAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenPetEggAnimationIv == null) {
        break missingId;
      }

      id = R.id.lantaRenPetEggBackgroundView;
      View lantaRenPetEggBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenPetEggBackgroundView == null) {
        break missingId;
      }

      id = R.id.lantaRenPetEggStatusTv;
      TextView lantaRenPetEggStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenPetEggStatusTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the ConstraintLayout cast
      // happens here, after them.
      return new AdapterRoomActivityAggregationBinding((ConstraintLayout) rootView, iv, ivTag, tvTime,
          viewUnread, lantaRenPetEggAnimationIv, lantaRenPetEggBackgroundView,
          lantaRenPetEggStatusTv);
    }
    // The message carries the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
