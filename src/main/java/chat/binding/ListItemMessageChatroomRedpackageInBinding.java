/*
 * Binds R.layout.list_item_message_chatroom_redpackage_in, holding its ConstraintLayout root,
 * which is also exposed as cardLayout, and seven required descendants. bind casts the root first,
 * then looks up each child ID in a fixed order. It builds the object only when all are found,
 * otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ListItemMessageChatroomRedpackageInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Typed as plain View, so any view carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Also a plain View, so the lookup checks only that the ID exists, not the widget class.
   */
  @NonNull
  public final View redPacketSpace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up by ID like any child, so the layout must give the guideline R.id.view_guide or bind
   * fails.
   */
  @NonNull
  public final Guideline viewGuide;

  public ListItemMessageChatroomRedpackageInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull View ivBg, @NonNull ImageView ivIcon,
      @NonNull View redPacketSpace, @NonNull TextView tvDesc, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull Guideline viewGuide) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.redPacketSpace = redPacketSpace;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewGuide = viewGuide;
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
  public static ListItemMessageChatroomRedpackageInBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageChatroomRedpackageInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_message_chatroom_redpackage_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageChatroomRedpackageInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root happens before any lookup, so a root that is not a ConstraintLayout
      // throws a ClassCastException before missing children are checked.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      // Each step sets id before looking up, so a break leaves id naming the view that was not
      // found; when iv_bg and tv_title are both absent only iv_bg is reported.
      id = R.id.iv_bg;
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

      // Passes the root twice, as rootView and as cardLayout, so both fields always point at one
      // view.
      return new ListItemMessageChatroomRedpackageInBinding((ConstraintLayout) rootView, cardLayout,
          ivBg, ivIcon, redPacketSpace, tvDesc, tvStatus, tvTitle, viewGuide);
    }
    // Turns the failing ID into its package:type/entry name for the message, e.g. one ending in
    // id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
