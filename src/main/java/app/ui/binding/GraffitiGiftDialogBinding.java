/*
 * Holds typed references to the views of the graffiti gift dialog layout so callers reach them
 * without repeated id lookups. Callers get an instance in one of two ways: from an inflate method,
 * which builds the layout and then delegates to bind, or by passing an already inflated root to
 * bind directly. bind looks up each required child by id in a fixed order and stops at the first
 * one it cannot find, throwing with that id's resource name. Only when every lookup succeeds does
 * it call the constructor, so each field of a built instance refers to a view found under the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.drawgift.view.DrawGiftView;

/**
 * All fields are final and set once in the constructor; the instance keeps no other state and
 * never detaches or replaces the views it holds.
 */
public final class GraffitiGiftDialogBinding implements ViewBinding {
  /**
   * Same object that both getRoot and getRootLayout return.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final DrawGiftView drawGiftView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView revertIcon;

  @NonNull
  public final GiftAllSeatsView seatsView;

  @NonNull
  public final NetImageView skinIcon;

  @NonNull
  public final ConstraintLayout skinInfoLayout;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so changing it shows or hides those views together.
   */
  @NonNull
  public final Group skinInfoGroup;

  @NonNull
  public final TextView skinInfoHintText;

  @NonNull
  public final TextView skinInfoNumHintText;

  @NonNull
  public final TextView skinNumText;

  @NonNull
  public final TypeFontTextView costText;

  @NonNull
  public final TypeFontTextView diamondCountText;

  @NonNull
  public final TextView sendText;

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes are not turned
   * into LayoutParams.
   */
  @NonNull
  public static GraffitiGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraffitiGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's LayoutParams from
    // the parent, while attaching stays with the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_graffiti_gift, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * The root itself is never matched, because findChildViewById searches only the views below it;
   * the root only has to contain every required id.
   */
  @NonNull
  public static GraffitiGiftDialogBinding bind(@NonNull View rootView) {
    
    // id always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception.
    // The first missing id in this order is the one reported: if both delete_iv and tv_send are
    // absent, the message names delete_iv.
    missingId: {
      id = R.id.back_iv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.draw_gift_view;
      DrawGiftView drawGiftView = ViewBindings.findChildViewById(rootView, id);
      if (drawGiftView == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.revert_iv;
      ImageView revertIcon = ViewBindings.findChildViewById(rootView, id);
      if (revertIcon == null) {
        break missingId;
      }

      id = R.id.seats_view;
      GiftAllSeatsView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      id = R.id.skin_icon_iv;
      NetImageView skinIcon = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon == null) {
        break missingId;
      }

      id = R.id.skin_info_cl;
      ConstraintLayout skinInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinInfoLayout == null) {
        break missingId;
      }

      id = R.id.skin_info_group;
      Group skinInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (skinInfoGroup == null) {
        break missingId;
      }

      id = R.id.skin_info_hint_tv;
      TextView skinInfoHintText = ViewBindings.findChildViewById(rootView, id);
      if (skinInfoHintText == null) {
        break missingId;
      }

      id = R.id.skin_info_num_hint_tv;
      TextView skinInfoNumHintText = ViewBindings.findChildViewById(rootView, id);
      if (skinInfoNumHintText == null) {
        break missingId;
      }

      id = R.id.skin_num_tv;
      TextView skinNumText = ViewBindings.findChildViewById(rootView, id);
      if (skinNumText == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TypeFontTextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new GraffitiGiftDialogBinding((LinearLayout) rootView, backIcon, closeIcon, deleteIcon,
          drawGiftView, giftList, chargeText, progressBar, revertIcon, seatsView, skinIcon,
          skinInfoLayout, skinInfoGroup, skinInfoHintText, skinInfoNumHintText, skinNumText,
          costText, diamondCountText, sendText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This binding has no optional views, so any absent id ends binding with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the given views as they are, with no null checks; the NonNull annotations are only
   * hints, and direct callers bypass the lookups that bind performs.
   */
  public GraffitiGiftDialogBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView deleteIcon,
      @NonNull DrawGiftView drawGiftView, @NonNull RecyclerView giftList,
      @NonNull TextView chargeText, @NonNull ProgressBar progressBar,
      @NonNull ImageView revertIcon, @NonNull GiftAllSeatsView seatsView,
      @NonNull NetImageView skinIcon, @NonNull ConstraintLayout skinInfoLayout,
      @NonNull Group skinInfoGroup, @NonNull TextView skinInfoHintText,
      @NonNull TextView skinInfoNumHintText, @NonNull TextView skinNumText,
      @NonNull TypeFontTextView costText, @NonNull TypeFontTextView diamondCountText,
      @NonNull TextView sendText) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.deleteIcon = deleteIcon;
    this.drawGiftView = drawGiftView;
    this.giftList = giftList;
    this.chargeText = chargeText;
    this.progressBar = progressBar;
    this.revertIcon = revertIcon;
    this.seatsView = seatsView;
    this.skinIcon = skinIcon;
    this.skinInfoLayout = skinInfoLayout;
    this.skinInfoGroup = skinInfoGroup;
    this.skinInfoHintText = skinInfoHintText;
    this.skinInfoNumHintText = skinInfoNumHintText;
    this.skinNumText = skinNumText;
    this.costText = costText;
    this.diamondCountText = diamondCountText;
    this.sendText = sendText;
  }

  /**
   * Returns the root with its concrete LinearLayout type; getRoot returns the same object typed as
   * View for the ViewBinding interface.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
