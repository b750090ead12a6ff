/*
 * bind checks ten children under the FrameLayout root in field order and, only when all exist,
 * builds the binding through the private constructor; the first missing id becomes the message of
 * a NullPointerException. inflate produces the view tree without letting the inflater attach it,
 * so bind always receives the layout's own root. Several field names differ from their ids; for
 * example, vpResponseCrystalCard is a RecyclerView found by R.id.rv_response_crystal_card.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.peanut.R;

/**
 * Binds R.layout.wish_house_match_success, the wish's match list page: the top bar with its back,
 * report and reply-crystal entries, the reply crystal, the love words, the card stack, the
 * first-use guides and the cards' entrance animation.
 */
public final class WishHouseMatchSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewTop;

  @NonNull
  public final ImageView btnBackResponseCrystal;

  @NonNull
  public final ImageView aciResponseCrystalReport;

  @NonNull
  public final ImageView aciResponseCrystalEntry;

  @NonNull
  public final ImageView aciResponseCrystal;

  @NonNull
  public final TextView tvLoveWords;

  /**
   * Typed as RecyclerView despite the vp prefix, so code that needs an adapter or layout manager
   * must use the RecyclerView API.
   */
  @NonNull
  public final RecyclerView vpResponseCrystalCard;

  @NonNull
  public final TextView tvFirstGuideHint;

  @NonNull
  public final ImageView ivMatchSuccessSwipeFirstGuide;

  @NonNull
  public final SmartPagView pagCardListEnter;

  /**
   * Parameters are positional; the five ImageView ones look the same to the compiler, so a swapped
   * argument in bind would compile and bind the wrong views.
   */
  private WishHouseMatchSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewTop,
      @NonNull ImageView btnBackResponseCrystal,
      @NonNull ImageView aciResponseCrystalReport,
      @NonNull ImageView aciResponseCrystalEntry,
      @NonNull ImageView aciResponseCrystal,
      @NonNull TextView tvLoveWords,
      @NonNull RecyclerView vpResponseCrystalCard,
      @NonNull TextView tvFirstGuideHint,
      @NonNull ImageView ivMatchSuccessSwipeFirstGuide,
      @NonNull SmartPagView pagCardListEnter) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.btnBackResponseCrystal = btnBackResponseCrystal;
    this.aciResponseCrystalReport = aciResponseCrystalReport;
    this.aciResponseCrystalEntry = aciResponseCrystalEntry;
    this.aciResponseCrystal = aciResponseCrystal;
    this.tvLoveWords = tvLoveWords;
    this.vpResponseCrystalCard = vpResponseCrystalCard;
    this.tvFirstGuideHint = tvFirstGuideHint;
    this.ivMatchSuccessSwipeFirstGuide = ivMatchSuccessSwipeFirstGuide;
    this.pagCardListEnter = pagCardListEnter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishHouseMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishHouseMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root instead of parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wish_house_match_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishHouseMatchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still names the view that
    // was not found.
    missingId: {
      id = R.id.view_match_success_top;
      FrameLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.btn_back_response_crystal;
      ImageView btnBackResponseCrystal = ViewBindings.findChildViewById(rootView, id);
      if (btnBackResponseCrystal == null) {
        break missingId;
      }

      id = R.id.aci_response_crystal_report;
      ImageView aciResponseCrystalReport = ViewBindings.findChildViewById(rootView, id);
      if (aciResponseCrystalReport == null) {
        break missingId;
      }

      // R.id.aci_response_crystal_entry is the same id WishHouseBinding uses for its entry view,
      // typed ImageView in both.
      id = R.id.aci_response_crystal_entry;
      ImageView aciResponseCrystalEntry = ViewBindings.findChildViewById(rootView, id);
      if (aciResponseCrystalEntry == null) {
        break missingId;
      }

      id = R.id.aci_response_crystal;
      ImageView aciResponseCrystal = ViewBindings.findChildViewById(rootView, id);
      if (aciResponseCrystal == null) {
        break missingId;
      }

      id = R.id.tv_love_words;
      TextView tvLoveWords = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveWords == null) {
        break missingId;
      }

      id = R.id.rv_response_crystal_card;
      // The assignment casts the generic result to RecyclerView, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      RecyclerView vpResponseCrystalCard = ViewBindings.findChildViewById(rootView, id);
      if (vpResponseCrystalCard == null) {
        break missingId;
      }

      id = R.id.tv_first_guide_hint;
      TextView tvFirstGuideHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstGuideHint == null) {
        break missingId;
      }

      id = R.id.iv_match_success_swipe_first_guide;
      ImageView ivMatchSuccessSwipeFirstGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchSuccessSwipeFirstGuide == null) {
        break missingId;
      }

      // Checked last; for example, if both the swipe guide and this view are absent, the message
      // names iv_match_success_swipe_first_guide.
      id = R.id.pag_card_list_enter;
      SmartPagView pagCardListEnter = ViewBindings.findChildViewById(rootView, id);
      if (pagCardListEnter == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so the binding fails with ClassCastException if the
      // layout's root becomes another container.
      return new WishHouseMatchSuccessBinding((FrameLayout) rootView, viewTop, btnBackResponseCrystal, aciResponseCrystalReport, aciResponseCrystalEntry, aciResponseCrystal, tvLoveWords, vpResponseCrystalCard, tvFirstGuideHint, ivMatchSuccessSwipeFirstGuide, pagCardListEnter);
    }
    // getResourceName yields the id's package:type/entry name, so the message identifies the
    // missing view without its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
