/*
 * Gives typed access to the fourteen child views of the include_selected_layout layout plus its
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind resolves each
 * child by id in a fixed order and stops at the first missing one with a NullPointerException
 * naming it; otherwise it passes all fifteen views to the constructor. The binding only stores
 * references: it adds no listeners and sets no view state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class IncludeSelectedLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCountTitleTxt;

  @NonNull
  public final TextView giftCountTxt;

  @NonNull
  public final ConstraintLayout giftGroup;

  @NonNull
  public final TextView giftPriceTxt;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * bind assigns its lookup result to this type, so a view of another class under icon_gift fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final NetImageView giftIcon;

  @NonNull
  public final ImageView giftBgIcon;

  @NonNull
  public final LinearLayout selectedListLayout;

  @NonNull
  public final TextView chargeTxt;

  @NonNull
  public final TextView selectSingCountTxt;

  @NonNull
  public final FrameLayout selectedListGroup;

  @NonNull
  public final RecyclerView selectedRecycler;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TypeFontTextView diamondCountTxt;

  /**
   * Stores the views exactly as given. Several parameters share the type TextView or ImageView, so
   * a swapped argument would still compile; bind's argument order must therefore match this
   * parameter order.
   */
  public IncludeSelectedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCountTitleTxt, @NonNull TextView giftCountTxt,
      @NonNull ConstraintLayout giftGroup, @NonNull TextView giftPriceTxt,
      @NonNull ImageView arrowIcon, @NonNull NetImageView giftIcon, @NonNull ImageView giftBgIcon,
      @NonNull LinearLayout selectedListLayout, @NonNull TextView chargeTxt,
      @NonNull TextView selectSingCountTxt, @NonNull FrameLayout selectedListGroup,
      @NonNull RecyclerView selectedRecycler, @NonNull ImageView sendButton,
      @NonNull TypeFontTextView diamondCountTxt) {
    this.rootView = rootView;
    this.giftCountTitleTxt = giftCountTitleTxt;
    this.giftCountTxt = giftCountTxt;
    this.giftGroup = giftGroup;
    this.giftPriceTxt = giftPriceTxt;
    this.arrowIcon = arrowIcon;
    this.giftIcon = giftIcon;
    this.giftBgIcon = giftBgIcon;
    this.selectedListLayout = selectedListLayout;
    this.chargeTxt = chargeTxt;
    this.selectSingCountTxt = selectSingCountTxt;
    this.selectedListGroup = selectedListGroup;
    this.selectedRecycler = selectedRecycler;
    this.sendButton = sendButton;
    this.diamondCountTxt = diamondCountTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root is inflated
    // standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand only when asked. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.include_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // On success the block returns the binding. Each break skips the return and reaches the error
    // code below with id still holding the lookup that failed. For example, if gift_group is
    // absent, id is R.id.gift_group when the block exits, and the later lookups never run.
    missingId: {
      id = R.id.gift_count_title;
      TextView giftCountTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftCountTitleTxt == null) {
        break missingId;
      }

      id = R.id.gift_count_tv;
      TextView giftCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftCountTxt == null) {
        break missingId;
      }

      id = R.id.gift_group;
      ConstraintLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceTxt == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon_gift;
      NetImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.icon_gift_bg;
      ImageView giftBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftBgIcon == null) {
        break missingId;
      }

      id = R.id.icon_selected_list;
      LinearLayout selectedListLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedListLayout == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView chargeTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargeTxt == null) {
        break missingId;
      }

      id = R.id.select_sing_count_tv;
      TextView selectSingCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectSingCountTxt == null) {
        break missingId;
      }

      id = R.id.selected_list_group;
      FrameLayout selectedListGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedListGroup == null) {
        break missingId;
      }

      id = R.id.selected_rv;
      RecyclerView selectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecycler == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView diamondCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountTxt == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // some other type, even when every child was found.
      return new IncludeSelectedLayoutBinding((ConstraintLayout) rootView, giftCountTitleTxt,
          giftCountTxt, giftGroup, giftPriceTxt, arrowIcon, giftIcon, giftBgIcon,
          selectedListLayout, chargeTxt, selectSingCountTxt, selectedListGroup, selectedRecycler,
          sendButton, diamondCountTxt);
    }
    // The resource name, not the raw integer, goes into the message, so a missing child is
    // reported by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
