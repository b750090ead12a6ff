/*
 * Exposes the views of the layout_voice_room_hide_vip_user layout: two avatar images, a more text,
 * an online-count text and the LinearLayout root. llContainer is not looked up like the other
 * children. bind reuses the root itself for it, so llContainer and rootView always refer to the
 * same object. Building follows the usual path: inflate, then bind, then the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LayoutLantaRenHideVipUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView enterRoomUser0;

  @NonNull
  public final RoundedImageView enterRoomUser1;

  /**
   * Same object as rootView when built by bind. A change made through one, such as visibility or
   * added children, shows through the other.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView moreTv;

  @NonNull
  public final TextView onLineMemberNumTxt;

  /**
   * Accepts llContainer separately from rootView, but bind passes the same view for both.
   */
  public LayoutLantaRenHideVipUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView enterRoomUser0, @NonNull RoundedImageView enterRoomUser1,
      @NonNull LinearLayout llContainer, @NonNull AppCompatTextView moreTv,
      @NonNull TextView onLineMemberNumTxt) {
    this.rootView = rootView;
    this.enterRoomUser0 = enterRoomUser0;
    this.enterRoomUser1 = enterRoomUser1;
    this.llContainer = llContainer;
    this.moreTv = moreTv;
    this.onLineMemberNumTxt = onLineMemberNumTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLantaRenHideVipUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLantaRenHideVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done explicitly
    // below so that bind always sees the LinearLayout root.
    View root = inflater.inflate(R.layout.layout_voice_room_hide_vip_user, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four id-based children and takes the container from the root itself. The first
   * absent id stops the search.
   */
  @NonNull
  public static LayoutLantaRenHideVipUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.enterRoomUser0;
      RoundedImageView enterRoomUser0 = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomUser0 == null) {
        break missingId;
      }

      id = R.id.enterRoomUser1;
      RoundedImageView enterRoomUser1 = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomUser1 == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast and not by an id lookup. A root
      // of any other type throws ClassCastException here, before moreTv is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.moreTv;
      AppCompatTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.onLineMemberNumTxt;
      TextView onLineMemberNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (onLineMemberNumTxt == null) {
        break missingId;
      }

      return new LayoutLantaRenHideVipUserBinding((LinearLayout) rootView, enterRoomUser0,
          enterRoomUser1, llContainer, moreTv, onLineMemberNumTxt);
    }
    // id still holds the last lookup attempted, so the message names the missing child.
    // llContainer can never be the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
