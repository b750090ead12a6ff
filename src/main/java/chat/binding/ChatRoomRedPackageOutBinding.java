/*
 * Wraps the inflated list_item_message_chatroom_redpackage_out layout and holds typed references
 * to its views. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by ID and either returns a filled binding or throws, naming the first
 * missing ID. The root view also serves as contentLayout, so both fields point to one
 * ConstraintLayout, and every field is final and set once in the constructor.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class ChatRoomRedPackageOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View redPacketSpace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline viewGuide;

  public ChatRoomRedPackageOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View ivBg, @NonNull ImageView ivIcon,
      @NonNull View redPacketSpace, @NonNull TextView tvDesc, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull Guideline viewGuide) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.redPacketSpace = redPacketSpace;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewGuide = viewGuide;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomRedPackageOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root from its layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomRedPackageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than the parent; the parent only supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.list_item_message_chatroom_redpackage_out, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomRedPackageOutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Throws ClassCastException, not the missing-view exception, if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      // Children are checked in a fixed order, and the first absent one ends the search, so only
      // that ID is reported.
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.red_packet_space;
      View redPacketSpace = ViewBindings.findChildViewById(rootView, id);
      if (redPacketSpace == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_guide;
      Guideline viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      return new ChatRoomRedPackageOutBinding((ConstraintLayout) rootView, contentLayout, ivBg,
          ivIcon, redPacketSpace, tvDesc, tvStatus, tvTitle, viewGuide);
    }
    // Example: if iv_icon is absent, id still holds R.id.iv_icon from the step that failed, and
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
