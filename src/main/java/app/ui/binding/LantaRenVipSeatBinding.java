/*
 * Gives typed access to the children of the item_voice_room_vip_seat_v2 layout under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind looks up six child ids,
 * casts the root a second time to fill layout, and constructs the binding only after every lookup
 * succeeds. A failed lookup ends in a NullPointerException carrying the resource name of the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.flex.FixFlexBoxLayout;
import cn.lannenia.sweet.R;

public final class LantaRenVipSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView joinText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final TextView rankText;

  /**
   * Always the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FixFlexBoxLayout tagsLayout;

  public LantaRenVipSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatTextView joinText,
      @NonNull TextView nameText, @NonNull ImageView rankImage, @NonNull TextView rankText,
      @NonNull ConstraintLayout layout, @NonNull FixFlexBoxLayout tagsLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.joinText = joinText;
    this.nameText = nameText;
    this.rankImage = rankImage;
    this.rankText = rankText;
    this.layout = layout;
    this.tagsLayout = tagsLayout;
  }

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
  public static LantaRenVipSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout_ attributes are not applied and the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenVipSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off here so the returned view is the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_voice_room_vip_seat_v2, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards means a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenVipSeatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatarIv;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.joinTv;
      AppCompatTextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rankIv;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // This cast sits between lookups but changes no id, so id still holds rankTv. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the first five lookups have
      // succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tagLl;
      FixFlexBoxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; rootView and layout receive the same
      // object.
      return new LantaRenVipSeatBinding((ConstraintLayout) rootView, avatarView, joinText,
          nameText, rankImage, rankText, layout, tagsLayout);
    }
    // id holds the last id tried before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
