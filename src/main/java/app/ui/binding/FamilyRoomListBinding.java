/*
 * Binds the item_family_room_list layout: a cover image, a name text, two LinearLayout rows, one
 * holding a room-number text, and a Lottie animation. inflate creates the tree from the layout and
 * passes its root to bind. bind looks up six required views by ID in a fixed order, casts the root
 * to ConstraintLayout and stores it as both rootView and layout. A missing view stops binding with
 * an exception naming it.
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

import com.airbnb.lottie.LottieAnimationView;

public final class FamilyRoomListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView familyRoomCoverIv;

  @NonNull
  public final TextView familyRoomNameTv;

  @NonNull
  public final LinearLayout joinChatLl;

  @NonNull
  public final LottieAnimationView joinChatLott;

  @NonNull
  public final LinearLayout roomNumLl;

  @NonNull
  public final TextView roomNumTv;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Accepts whatever views it is given; the not-found checks live only in bind.
   */
  public FamilyRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView familyRoomCoverIv, @NonNull TextView familyRoomNameTv,
      @NonNull LinearLayout joinChatLl, @NonNull LottieAnimationView joinChatLott,
      @NonNull LinearLayout roomNumLl, @NonNull TextView roomNumTv,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.familyRoomCoverIv = familyRoomCoverIv;
    this.familyRoomNameTv = familyRoomNameTv;
    this.joinChatLl = joinChatLl;
    this.joinChatLott = joinChatLott;
    this.roomNumLl = roomNumLl;
    this.roomNumTv = roomNumTv;
    this.layout = layout;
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
  public static FamilyRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachToRoot stays false. Attachment is a separate
    // addView step, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_family_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRoomListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and each sets id first so a break leaves id at the first
    // missing view. Later views are not searched.
    missingId: {
      id = R.id.family_room_cover_iv;
      RoundedImageView familyRoomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomCoverIv == null) {
        break missingId;
      }

      id = R.id.family_room_name_tv;
      TextView familyRoomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomNameTv == null) {
        break missingId;
      }

      id = R.id.joinChatLl;
      LinearLayout joinChatLl = ViewBindings.findChildViewById(rootView, id);
      if (joinChatLl == null) {
        break missingId;
      }

      id = R.id.joinChatLott;
      LottieAnimationView joinChatLott = ViewBindings.findChildViewById(rootView, id);
      if (joinChatLott == null) {
        break missingId;
      }

      id = R.id.room_num_ll;
      LinearLayout roomNumLl = ViewBindings.findChildViewById(rootView, id);
      if (roomNumLl == null) {
        break missingId;
      }

      id = R.id.room_num_tv;
      TextView roomNumTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNumTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new FamilyRoomListBinding((ConstraintLayout) rootView, familyRoomCoverIv,
          familyRoomNameTv, joinChatLl, joinChatLott, roomNumLl, roomNumTv, layout);
    }
    // e.g. with cover and name present but joinChatLl absent, the third step breaks and the
    // message ends with joinChatLl's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
