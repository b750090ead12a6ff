/*
 * Binds the item layout item_pag_child_view, rooted at a ConstraintLayout, to typed references for
 * twelve required descendants, including two RendaLorImageView children, a RoundedImageView avatar
 * and a FrameLayout container. The inflate overloads inflate without attaching, optionally add the
 * result to a parent, and delegate to bind. bind resolves each child by ID in a fixed order and
 * either returns a fully populated holder or throws a NullPointerException naming the first ID
 * that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PagChildViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View feedEntranceClick;

  @NonNull
  public final AppCompatTextView feedEntranceTv;

  @NonNull
  public final TextView guardianBeastShowTime;

  @NonNull
  public final RendaLorImageView pagGiftView;

  @NonNull
  public final RendaLorImageView pagView;

  @NonNull
  public final ImageView petDragTag;

  @NonNull
  public final ImageView petHungerTag;

  @NonNull
  public final TextView skillAnim;

  @NonNull
  public final TextView skillBg;

  @NonNull
  public final FrameLayout userInfo;

  /**
   * Assigns the references as given; callers that build instances directly rather than through
   * bind get no null checks.
   */
  public PagChildViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatar, @NonNull TextView desc, @NonNull View feedEntranceClick,
      @NonNull AppCompatTextView feedEntranceTv, @NonNull TextView guardianBeastShowTime,
      @NonNull RendaLorImageView pagGiftView, @NonNull RendaLorImageView pagView,
      @NonNull ImageView petDragTag, @NonNull ImageView petHungerTag, @NonNull TextView skillAnim,
      @NonNull TextView skillBg, @NonNull FrameLayout userInfo) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.desc = desc;
    this.feedEntranceClick = feedEntranceClick;
    this.feedEntranceTv = feedEntranceTv;
    this.guardianBeastShowTime = guardianBeastShowTime;
    this.pagGiftView = pagGiftView;
    this.pagView = pagView;
    this.petDragTag = petDragTag;
    this.petHungerTag = petHungerTag;
    this.skillAnim = skillAnim;
    this.skillBg = skillBg;
    this.userInfo = userInfo;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootLayout.
    return rootLayout;
  }

  @NonNull
  public static PagChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and stays detached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root rather than parent, which bind
    // needs; attaching is done below instead.
    View root = inflater.inflate(R.layout.item_pag_child_view, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagChildViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id holds the ID under test, so the error names the earliest gap: with avatar_iv and
      // userInfoFl both missing, only avatar_iv is reported.
      id = R.id.avatar_iv;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.feedEntranceClickView;
      // Typed only as View, so any view class under this ID satisfies the lookup, whereas the
      // typed fields such as feedEntranceTv fail with ClassCastException if the child under their
      // ID has another class.
      View feedEntranceClick = ViewBindings.findChildViewById(rootView, id);
      if (feedEntranceClick == null) {
        break missingId;
      }

      id = R.id.feedEntranceTv;
      AppCompatTextView feedEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (feedEntranceTv == null) {
        break missingId;
      }

      id = R.id.guardianBeastShowTimeTv;
      TextView guardianBeastShowTime = ViewBindings.findChildViewById(rootView, id);
      if (guardianBeastShowTime == null) {
        break missingId;
      }

      // pag_gift_view and pag_view are two separate RendaLorImageView children. Swapping their IDs
      // in the layout silently swaps pagGiftView and pagView, with no error.
      id = R.id.pag_gift_view;
      RendaLorImageView pagGiftView = ViewBindings.findChildViewById(rootView, id);
      if (pagGiftView == null) {
        break missingId;
      }

      id = R.id.pag_view;
      RendaLorImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.petDragTagIv;
      ImageView petDragTag = ViewBindings.findChildViewById(rootView, id);
      if (petDragTag == null) {
        break missingId;
      }

      id = R.id.petHungerTagIv;
      ImageView petHungerTag = ViewBindings.findChildViewById(rootView, id);
      if (petHungerTag == null) {
        break missingId;
      }

      id = R.id.skill_anim_tv;
      TextView skillAnim = ViewBindings.findChildViewById(rootView, id);
      if (skillAnim == null) {
        break missingId;
      }

      id = R.id.skill_bg_tv;
      TextView skillBg = ViewBindings.findChildViewById(rootView, id);
      if (skillBg == null) {
        break missingId;
      }

      id = R.id.userInfoFl;
      FrameLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root cast happens only after every lookup passed; a root of another type throws
      // ClassCastException here.
      return new PagChildViewBinding((ConstraintLayout) rootView, avatar, desc, feedEntranceClick,
          feedEntranceTv, guardianBeastShowTime, pagGiftView, pagView, petDragTag, petHungerTag,
          skillAnim, skillBg, userInfo);
    }
    // The qualified resource name, in package:type/entry form, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
