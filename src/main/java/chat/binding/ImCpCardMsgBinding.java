/*
 * Holds typed references to the views of the layout_im_cp_card_msg layout, so callers reach them
 * as fields instead of looking them up again. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up each of twelve child views by ID in a fixed order and
 * builds the binding only once every one is found. The first ID that is not found stops the
 * lookups and raises a NullPointerException naming that resource. All fields are final and are set
 * once in the constructor.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class ImCpCardMsgBinding implements ViewBinding {
  /**
   * This is the inflated root. bind casts the root to ConstraintLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aciCpCardMsgLogo;

  @NonNull
  public final AppCompatImageView aciGiftIcon;

  @NonNull
  public final AppCompatImageView aciGiftTag;

  @NonNull
  public final AppCompatTextView actGiftName;

  @NonNull
  public final AppCompatTextView actGiftTitle;

  @NonNull
  public final AppCompatTextView actImCpResultStatus;

  @NonNull
  public final AppCompatTextView btnImCpAgree;

  @NonNull
  public final AppCompatTextView btnImCpDisagree;

  @NonNull
  public final ConstraintLayout clGiftInfo;

  @NonNull
  public final AppCompatTextView tvCpCardMsgSubtitle;

  @NonNull
  public final AppCompatTextView tvCpCardMsgTitle;

  @NonNull
  public final View viewCpCardMsgLeftIcon;

  /**
   * Stores the given views as they are, with no checks. Only bind confirms that each argument was
   * found under the root, so calling this constructor directly skips that guarantee.
   */
  public ImCpCardMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aciCpCardMsgLogo, @NonNull AppCompatImageView aciGiftIcon,
      @NonNull AppCompatImageView aciGiftTag, @NonNull AppCompatTextView actGiftName,
      @NonNull AppCompatTextView actGiftTitle, @NonNull AppCompatTextView actImCpResultStatus,
      @NonNull AppCompatTextView btnImCpAgree, @NonNull AppCompatTextView btnImCpDisagree,
      @NonNull ConstraintLayout clGiftInfo, @NonNull AppCompatTextView tvCpCardMsgSubtitle,
      @NonNull AppCompatTextView tvCpCardMsgTitle, @NonNull View viewCpCardMsgLeftIcon) {
    this.rootView = rootView;
    this.aciCpCardMsgLogo = aciCpCardMsgLogo;
    this.aciGiftIcon = aciGiftIcon;
    this.aciGiftTag = aciGiftTag;
    this.actGiftName = actGiftName;
    this.actGiftTitle = actGiftTitle;
    this.actImCpResultStatus = actImCpResultStatus;
    this.btnImCpAgree = btnImCpAgree;
    this.btnImCpDisagree = btnImCpDisagree;
    this.clGiftInfo = clGiftInfo;
    this.tvCpCardMsgSubtitle = tvCpCardMsgSubtitle;
    this.tvCpCardMsgTitle = tvCpCardMsgTitle;
    this.viewCpCardMsgLeftIcon = viewCpCardMsgLeftIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ImCpCardMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImCpCardMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, while the
    // parent still supplies layout parameters. Attaching by hand afterwards keeps bind working on
    // the new root.
    View root = inflater.inflate(R.layout.layout_im_cp_card_msg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImCpCardMsgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so only one ID is ever
      // reported. For example, if aci_gift_icon is absent, the logo lookup succeeds, id is left as
      // R.id.aci_gift_icon, and the exception names that entry.
      id = R.id.aci_cp_card_msg_logo;
      AppCompatImageView aciCpCardMsgLogo = ViewBindings.findChildViewById(rootView, id);
      if (aciCpCardMsgLogo == null) {
        break missingId;
      }

      id = R.id.aci_gift_icon;
      AppCompatImageView aciGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (aciGiftIcon == null) {
        break missingId;
      }

      id = R.id.aci_gift_tag;
      AppCompatImageView aciGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (aciGiftTag == null) {
        break missingId;
      }

      id = R.id.act_gift_name;
      AppCompatTextView actGiftName = ViewBindings.findChildViewById(rootView, id);
      if (actGiftName == null) {
        break missingId;
      }

      id = R.id.act_gift_title;
      AppCompatTextView actGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (actGiftTitle == null) {
        break missingId;
      }

      id = R.id.act_im_cp_result_status;
      AppCompatTextView actImCpResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (actImCpResultStatus == null) {
        break missingId;
      }

      id = R.id.btn_im_cp_agree;
      AppCompatTextView btnImCpAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnImCpAgree == null) {
        break missingId;
      }

      id = R.id.btn_im_cp_disagree;
      AppCompatTextView btnImCpDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnImCpDisagree == null) {
        break missingId;
      }

      id = R.id.cl_gift_info;
      ConstraintLayout clGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (clGiftInfo == null) {
        break missingId;
      }

      id = R.id.tv_cp_card_msg_subtitle;
      AppCompatTextView tvCpCardMsgSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCpCardMsgSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cp_card_msg_title;
      AppCompatTextView tvCpCardMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCpCardMsgTitle == null) {
        break missingId;
      }

      id = R.id.view_cp_card_msg_left_icon;
      View viewCpCardMsgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCpCardMsgLeftIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast assumes the root passed
      // in is a ConstraintLayout.
      return new ImCpCardMsgBinding((ConstraintLayout) rootView, aciCpCardMsgLogo, aciGiftIcon,
          aciGiftTag, actGiftName, actGiftTitle, actImCpResultStatus, btnImCpAgree,
          btnImCpDisagree, clGiftInfo, tvCpCardMsgSubtitle, tvCpCardMsgTitle, viewCpCardMsgLeftIcon);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, for example one ending
    // in id/aci_gift_icon, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
