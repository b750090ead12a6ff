/*
 * Inflates the voice room gift show item and binds its ConstraintLayout root, an avatar, a linear
 * layout and three text views into final fields. Both inflate overloads pass the root to bind.
 * bind looks up the five children in a fixed order, throws on the first absent id, and then casts
 * the root for the constructor, which only stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GiftRoomShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Bound as a LinearLayout found by id; the three text views are looked up under the root
   * independently, so they do not have to be inside it.
   */
  @NonNull
  public final LinearLayout tvLayout;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView progressTotal;

  @NonNull
  public final TextView giftName;

  @NonNull
  public static GiftRoomShowBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRoomShowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the inflated root, not the parent, is what bind receives.
    final View root = inflater.inflate(R.layout.item_voice_room_gift_room_show, parent, false);
    // A true flag needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public GiftRoomShowBinding(@NonNull final ConstraintLayout layout,
      @NonNull final RoundedImageView avatar, @NonNull final LinearLayout tvLayout,
      @NonNull final TextView progress, @NonNull final TextView progressTotal,
      @NonNull final TextView giftName) {
    this.layout = layout;
    this.avatar = avatar;
    this.tvLayout = tvLayout;
    this.progress = progress;
    this.progressTotal = progressTotal;
    this.giftName = giftName;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @NonNull
  public static GiftRoomShowBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The lookup result is cast to the variable's type, so an id naming a view of another class
      // throws ClassCastException here instead of yielding null.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_tv;
      LinearLayout tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress_total;
      TextView progressTotal = ViewBindings.findChildViewById(rootView, id);
      if (progressTotal == null) {
        break missingId;
      }

      id = R.id.tv_user_gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a non-ConstraintLayout root is
      // reported as ClassCastException only when every child exists.
      return new GiftRoomShowBinding((ConstraintLayout) rootView, avatar, tvLayout, progress, progressTotal, giftName);
    }
    // id keeps the failed lookup. For example, if tv_progress and tv_user_gift_name are both
    // absent, the message names tv_progress, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return layout;
  }
}
