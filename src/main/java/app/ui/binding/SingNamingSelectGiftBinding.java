/*
 * Holds typed references to the views of the gift-selection dialog layout, so callers use fields
 * instead of repeated id lookups. Either inflate method inflates the layout without attaching it,
 * adds the root to the parent only when asked, and then passes the root to bind. bind looks up
 * each required child by id and builds the binding only if every one is found. The fields are
 * final and set once in the constructor, so a binding always refers to a single inflated view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.standalonescrollbar.StandaloneScrollBar;
import cn.lannenia.sweet.R;

public final class SingNamingSelectGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView giftRv;

  @NonNull
  public final TextView giftTitleTv;

  @NonNull
  public final TextView llCharge;

  @NonNull
  public final StandaloneScrollBar scroll;

  @NonNull
  public final TypeFontTextView tvDiamondCount;

  @NonNull
  public final View view;

  public SingNamingSelectGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull RecyclerView giftRv, @NonNull TextView giftTitleTv,
      @NonNull TextView llCharge, @NonNull StandaloneScrollBar scroll,
      @NonNull TypeFontTextView tvDiamondCount, @NonNull View view) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.giftRv = giftRv;
    this.giftTitleTv = giftTitleTv;
    this.llCharge = llCharge;
    this.scroll = scroll;
    this.tvDiamondCount = tvDiamondCount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingNamingSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingNamingSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means bind receives the inflated root
    // itself, not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_sing_naming_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingNamingSelectGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the id that was not found. If all seven lookups succeed, the method returns from inside the
    // block.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      id = R.id.giftTitleTv;
      TextView giftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.scroll_bar;
      StandaloneScrollBar scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SingNamingSelectGiftBinding((ConstraintLayout) rootView, bottomView, giftRv,
          giftTitleTv, llCharge, scroll, tvDiamondCount, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if gift_rv is absent, id equals R.id.gift_rv. The message then ends with the
    // name getResourceName returns for it. Lookups run in order, so only the first missing view is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
