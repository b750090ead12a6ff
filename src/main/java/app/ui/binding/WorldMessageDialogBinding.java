/*
 * Holds typed references to the views of the dialog_world_message layout, so callers reach each
 * widget through a final field instead of repeated findViewById calls. A caller either inflates
 * the layout through one of the two inflate overloads or passes an already inflated root to bind.
 * Both paths end in bind, which looks up every required child by its R.id and only then runs the
 * constructor that stores them. If any lookup comes back null, bind throws before an instance
 * exists, so a binding made by bind has every field non-null. The root must be a ConstraintLayout,
 * and that one root object is exposed through getRoot, getRootLayout, rootLayout and
 * rootContentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.BlurRoundedView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding only through getRoot; every other member is specific to this layout.
 * Adding a view means changing five places in step: a field, a constructor parameter, its
 * assignment, a lookup block in bind, and the matching argument in the constructor call at the end
 * of bind, each in the same position.
 */
public final class WorldMessageDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind stores the cast root view here, and the same object also
   * lands in rootContentLayout, so both fields and getRoot name one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up under R.id.chooseMessageRbtn. The field name and the ID name differ, so search by
   * the ID when tracing this widget back to the layout XML.
   */
  @NonNull
  public final RadioButton chooseMessageRadio;

  /**
   * Looked up under R.id.chooseMoneyRbtn, the second lookup in bind.
   */
  @NonNull
  public final RadioButton chooseMoneyRadio;

  @NonNull
  public final View dialogLeftLine;

  @NonNull
  public final View dialogRightLine;

  /**
   * One of two fields typed TypeFontTextView, with worldMessageCardNumText. A view under
   * R.id.dialog_world_balance_txt of another class fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final TypeFontTextView dialogWorldBalanceTxt;

  /**
   * Bound from R.id.dialog_world_cancel_txt; the ID ends in txt while the field ends in Text.
   */
  @NonNull
  public final TextView dialogWorldCancelText;

  @NonNull
  public final EditText dialogWorldContentEdt;

  @NonNull
  public final ImageView dialogWorldDiamondIv;

  @NonNull
  public final ConstraintLayout dialogWorldHeadlinesPriceLl;

  @NonNull
  public final MagicIndicator dialogWorldIndicator;

  @NonNull
  public final TextView dialogWorldInputLengthText;

  @NonNull
  public final ImageView dialogWorldMinusIcon;

  /**
   * FrameLayout bound from R.id.dialog_world_minus_ll. It has a lookup separate from
   * dialogWorldMinusIcon (R.id.dialog_world_minus_iv), and either one missing stops bind.
   */
  @NonNull
  public final FrameLayout dialogWorldMinusLayout;

  @NonNull
  public final ImageView dialogWorldPlusIcon;

  @NonNull
  public final FrameLayout dialogWorldPlusLayout;

  @NonNull
  public final TextView dialogWorldPriceHintTxt;

  @NonNull
  public final TextView dialogWorldPriceText;

  @NonNull
  public final TextView dialogWorldPublishText;

  @NonNull
  public final TextView dialogWorldRechargeTxt;

  /**
   * Bound from R.id.dialog_world_view_pager as a NoScrollViewPager; the declared type must match
   * the class used in the layout.
   */
  @NonNull
  public final NoScrollViewPager dialogWorldViewPager;

  /**
   * Bound from R.id.selteDexContainer, spelled exactly like the field. A rename must keep the
   * generated constant and the layout ID in agreement, or the lookup returns null.
   */
  @NonNull
  public final FrameLayout selteDexContainer;

  @NonNull
  public final View selteDexTabView;

  @NonNull
  public final TextView worldBtnHintText;

  @NonNull
  public final ImageView worldContentBgIv;

  /**
   * Bound from R.id.worldDisplayTimeRv.
   */
  @NonNull
  public final RecyclerView worldDisplayTimeRecycler;

  @NonNull
  public final View worldHeadSkinFadeRight;

  @NonNull
  public final LinearLayout worldHeadSkinLl;

  @NonNull
  public final View worldHeadTabView;

  /**
   * Bound from R.id.worldHeaderIv; the ID suffix differs from the field name.
   */
  @NonNull
  public final ImageView worldHeaderIcon;

  /**
   * Bound from R.id.worldHeaderSkinRv.
   */
  @NonNull
  public final RecyclerView worldHeaderSkinRecycler;

  @NonNull
  public final ConstraintLayout worldMessageCardCl;

  @NonNull
  public final TextView worldMessageCardConsumeNumText;

  @NonNull
  public final ImageView worldMessageCardIcon;

  @NonNull
  public final View worldMessageCardLeftLine;

  /**
   * Bound from R.id.worldMessageCardMinusFl. In bind and in the constructor this layout comes
   * before its icon, while the dialogWorld minus pair lists the icon first; keep each order as it
   * stands when editing.
   */
  @NonNull
  public final FrameLayout worldMessageCardMinusLayout;

  @NonNull
  public final ImageView worldMessageCardMinusIcon;

  @NonNull
  public final TypeFontTextView worldMessageCardNumText;

  @NonNull
  public final FrameLayout worldMessageCardPlusLayout;

  @NonNull
  public final ImageView worldMessageCardPlusIcon;

  @NonNull
  public final View worldMessageCardRightLine;

  @NonNull
  public final ConstraintLayout worldMessageContainerCl;

  /**
   * Bound from R.id.worldMessageInputBlurView, the field whose name shares least with its ID.
   */
  @NonNull
  public final BlurRoundedView blurView;

  /**
   * Not looked up by ID: bind casts the root view itself, so this is the same object as
   * rootLayout. The cast sits between the blurView and worldMessageTabView lookups, so a root of
   * the wrong class only reaches it if every earlier lookup succeeded.
   */
  @NonNull
  public final ConstraintLayout rootContentLayout;

  @NonNull
  public final View worldMessageTabView;

  @NonNull
  public final LinearLayout worldMessageTimeLl;

  /**
   * Bound from R.id.worldPriceCl.
   */
  @NonNull
  public final ConstraintLayout worldPriceLayout;

  /**
   * Bound from R.id.worldPublishLl.
   */
  @NonNull
  public final LinearLayout worldPublishLayout;

  /**
   * Bound from R.id.worldRuleTxt, the last lookup in bind.
   */
  @NonNull
  public final TextView worldRuleText;

  public WorldMessageDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RadioButton chooseMessageRadio, @NonNull RadioButton chooseMoneyRadio,
      @NonNull View dialogLeftLine, @NonNull View dialogRightLine,
      @NonNull TypeFontTextView dialogWorldBalanceTxt, @NonNull TextView dialogWorldCancelText,
      @NonNull EditText dialogWorldContentEdt, @NonNull ImageView dialogWorldDiamondIv,
      @NonNull ConstraintLayout dialogWorldHeadlinesPriceLl,
      @NonNull MagicIndicator dialogWorldIndicator, @NonNull TextView dialogWorldInputLengthText,
      @NonNull ImageView dialogWorldMinusIcon, @NonNull FrameLayout dialogWorldMinusLayout,
      @NonNull ImageView dialogWorldPlusIcon, @NonNull FrameLayout dialogWorldPlusLayout,
      @NonNull TextView dialogWorldPriceHintTxt, @NonNull TextView dialogWorldPriceText,
      @NonNull TextView dialogWorldPublishText, @NonNull TextView dialogWorldRechargeTxt,
      @NonNull NoScrollViewPager dialogWorldViewPager,
      @NonNull FrameLayout selteDexContainer, @NonNull View selteDexTabView,
      @NonNull TextView worldBtnHintText, @NonNull ImageView worldContentBgIv,
      @NonNull RecyclerView worldDisplayTimeRecycler, @NonNull View worldHeadSkinFadeRight,
      @NonNull LinearLayout worldHeadSkinLl, @NonNull View worldHeadTabView,
      @NonNull ImageView worldHeaderIcon, @NonNull RecyclerView worldHeaderSkinRecycler,
      @NonNull ConstraintLayout worldMessageCardCl,
      @NonNull TextView worldMessageCardConsumeNumText, @NonNull ImageView worldMessageCardIcon,
      @NonNull View worldMessageCardLeftLine, @NonNull FrameLayout worldMessageCardMinusLayout,
      @NonNull ImageView worldMessageCardMinusIcon, @NonNull TypeFontTextView worldMessageCardNumText,
      @NonNull FrameLayout worldMessageCardPlusLayout, @NonNull ImageView worldMessageCardPlusIcon,
      @NonNull View worldMessageCardRightLine,
      @NonNull ConstraintLayout worldMessageContainerCl,
      @NonNull BlurRoundedView blurView,
      @NonNull ConstraintLayout rootContentLayout, @NonNull View worldMessageTabView,
      @NonNull LinearLayout worldMessageTimeLl, @NonNull ConstraintLayout worldPriceLayout,
      @NonNull LinearLayout worldPublishLayout, @NonNull TextView worldRuleText) {
    this.rootLayout = rootLayout;
    this.chooseMessageRadio = chooseMessageRadio;
    this.chooseMoneyRadio = chooseMoneyRadio;
    this.dialogLeftLine = dialogLeftLine;
    this.dialogRightLine = dialogRightLine;
    this.dialogWorldBalanceTxt = dialogWorldBalanceTxt;
    this.dialogWorldCancelText = dialogWorldCancelText;
    this.dialogWorldContentEdt = dialogWorldContentEdt;
    this.dialogWorldDiamondIv = dialogWorldDiamondIv;
    this.dialogWorldHeadlinesPriceLl = dialogWorldHeadlinesPriceLl;
    this.dialogWorldIndicator = dialogWorldIndicator;
    this.dialogWorldInputLengthText = dialogWorldInputLengthText;
    this.dialogWorldMinusIcon = dialogWorldMinusIcon;
    this.dialogWorldMinusLayout = dialogWorldMinusLayout;
    this.dialogWorldPlusIcon = dialogWorldPlusIcon;
    this.dialogWorldPlusLayout = dialogWorldPlusLayout;
    this.dialogWorldPriceHintTxt = dialogWorldPriceHintTxt;
    this.dialogWorldPriceText = dialogWorldPriceText;
    this.dialogWorldPublishText = dialogWorldPublishText;
    this.dialogWorldRechargeTxt = dialogWorldRechargeTxt;
    this.dialogWorldViewPager = dialogWorldViewPager;
    this.selteDexContainer = selteDexContainer;
    this.selteDexTabView = selteDexTabView;
    this.worldBtnHintText = worldBtnHintText;
    this.worldContentBgIv = worldContentBgIv;
    this.worldDisplayTimeRecycler = worldDisplayTimeRecycler;
    this.worldHeadSkinFadeRight = worldHeadSkinFadeRight;
    this.worldHeadSkinLl = worldHeadSkinLl;
    this.worldHeadTabView = worldHeadTabView;
    this.worldHeaderIcon = worldHeaderIcon;
    this.worldHeaderSkinRecycler = worldHeaderSkinRecycler;
    this.worldMessageCardCl = worldMessageCardCl;
    this.worldMessageCardConsumeNumText = worldMessageCardConsumeNumText;
    this.worldMessageCardIcon = worldMessageCardIcon;
    this.worldMessageCardLeftLine = worldMessageCardLeftLine;
    this.worldMessageCardMinusLayout = worldMessageCardMinusLayout;
    this.worldMessageCardMinusIcon = worldMessageCardMinusIcon;
    this.worldMessageCardNumText = worldMessageCardNumText;
    this.worldMessageCardPlusLayout = worldMessageCardPlusLayout;
    this.worldMessageCardPlusIcon = worldMessageCardPlusIcon;
    this.worldMessageCardRightLine = worldMessageCardRightLine;
    this.worldMessageContainerCl = worldMessageContainerCl;
    this.blurView = blurView;
    this.rootContentLayout = rootContentLayout;
    this.worldMessageTabView = worldMessageTabView;
    this.worldMessageTimeLl = worldMessageTimeLl;
    this.worldPriceLayout = worldPriceLayout;
    this.worldPublishLayout = worldPublishLayout;
    this.worldRuleText = worldRuleText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Required by ViewBinding; returns rootLayout widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater builds no LayoutParams for the
   * root from a container. A caller that needs the root's layout_ attributes applied should use
   * the three-argument overload with a parent.
   */
  @NonNull
  public static WorldMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. With false, LayoutInflater
    // returns the inflated layout root rather than parent, and bind needs that root. parent is
    // still passed so the root's LayoutParams are generated from it.
    View root = inflater.inflate(R.layout.dialog_world_message, parent, false);
    // Attachment needs a non-null parent. The view is added after inflation and before any child
    // lookup, so a failing bind leaves it already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind with callers that inflated the view themselves, so the missing-view check runs
    // the same way on every path.
    return bind(root);
  }

  @NonNull
  public static WorldMessageDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block stands in for a flag or nested ifs. break missingId jumps straight past
    // the block with id still holding the failed constant. Because id is assigned before each
    // lookup, moving an assignment below its findChildViewById call would make the error name the
    // previous view instead.
    missingId: {
      // Worked trace: if this lookup and the next succeed but R.id.dialog_left_line is absent, id
      // holds that constant when the third break fires, and the exception names dialog_left_line.
      id = R.id.chooseMessageRbtn;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the ID is not found. Its generic result is cast to the local variable's type at the
      // assignment, so a view of another class under this ID throws ClassCastException rather than
      // giving null.
      RadioButton chooseMessageRadio = ViewBindings.findChildViewById(rootView, id);
      if (chooseMessageRadio == null) {
        break missingId;
      }

      id = R.id.chooseMoneyRbtn;
      RadioButton chooseMoneyRadio = ViewBindings.findChildViewById(rootView, id);
      if (chooseMoneyRadio == null) {
        break missingId;
      }

      id = R.id.dialog_left_line;
      View dialogLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftLine == null) {
        break missingId;
      }

      id = R.id.dialog_right_line;
      View dialogRightLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightLine == null) {
        break missingId;
      }

      id = R.id.dialog_world_balance_txt;
      TypeFontTextView dialogWorldBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldBalanceTxt == null) {
        break missingId;
      }

      id = R.id.dialog_world_cancel_txt;
      TextView dialogWorldCancelText = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldCancelText == null) {
        break missingId;
      }

      id = R.id.dialog_world_content_edt;
      EditText dialogWorldContentEdt = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldContentEdt == null) {
        break missingId;
      }

      id = R.id.dialog_world_diamond_iv;
      ImageView dialogWorldDiamondIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldDiamondIv == null) {
        break missingId;
      }

      id = R.id.dialog_world_headlines_price_ll;
      ConstraintLayout dialogWorldHeadlinesPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldHeadlinesPriceLl == null) {
        break missingId;
      }

      id = R.id.dialog_world_indicator;
      MagicIndicator dialogWorldIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_world_input_length_txt;
      TextView dialogWorldInputLengthText = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldInputLengthText == null) {
        break missingId;
      }

      id = R.id.dialog_world_minus_iv;
      ImageView dialogWorldMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldMinusIcon == null) {
        break missingId;
      }

      id = R.id.dialog_world_minus_ll;
      FrameLayout dialogWorldMinusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldMinusLayout == null) {
        break missingId;
      }

      id = R.id.dialog_world_plus_iv;
      ImageView dialogWorldPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldPlusIcon == null) {
        break missingId;
      }

      id = R.id.dialog_world_plus_ll;
      FrameLayout dialogWorldPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldPlusLayout == null) {
        break missingId;
      }

      id = R.id.dialog_world_price_hint_txt;
      TextView dialogWorldPriceHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldPriceHintTxt == null) {
        break missingId;
      }

      id = R.id.dialog_world_price_txt;
      TextView dialogWorldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldPriceText == null) {
        break missingId;
      }

      id = R.id.dialog_world_publish_txt;
      TextView dialogWorldPublishText = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldPublishText == null) {
        break missingId;
      }

      id = R.id.dialog_world_recharge_txt;
      TextView dialogWorldRechargeTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldRechargeTxt == null) {
        break missingId;
      }

      id = R.id.dialog_world_view_pager;
      NoScrollViewPager dialogWorldViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorldViewPager == null) {
        break missingId;
      }

      id = R.id.selteDexContainer;
      FrameLayout selteDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (selteDexContainer == null) {
        break missingId;
      }

      id = R.id.selteDexTabView;
      View selteDexTabView = ViewBindings.findChildViewById(rootView, id);
      if (selteDexTabView == null) {
        break missingId;
      }

      id = R.id.worldBtnHintTxt;
      TextView worldBtnHintText = ViewBindings.findChildViewById(rootView, id);
      if (worldBtnHintText == null) {
        break missingId;
      }

      id = R.id.worldContentBgIv;
      ImageView worldContentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (worldContentBgIv == null) {
        break missingId;
      }

      id = R.id.worldDisplayTimeRv;
      RecyclerView worldDisplayTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (worldDisplayTimeRecycler == null) {
        break missingId;
      }

      id = R.id.worldHeadSkinFadeRight;
      View worldHeadSkinFadeRight = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadSkinFadeRight == null) {
        break missingId;
      }

      id = R.id.worldHeadSkinLl;
      LinearLayout worldHeadSkinLl = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadSkinLl == null) {
        break missingId;
      }

      id = R.id.worldHeadTabView;
      View worldHeadTabView = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadTabView == null) {
        break missingId;
      }

      id = R.id.worldHeaderIv;
      ImageView worldHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (worldHeaderIcon == null) {
        break missingId;
      }

      id = R.id.worldHeaderSkinRv;
      RecyclerView worldHeaderSkinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (worldHeaderSkinRecycler == null) {
        break missingId;
      }

      id = R.id.worldMessageCardCl;
      ConstraintLayout worldMessageCardCl = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardCl == null) {
        break missingId;
      }

      id = R.id.worldMessageCardConsumeNumTxt;
      TextView worldMessageCardConsumeNumText = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardConsumeNumText == null) {
        break missingId;
      }

      id = R.id.worldMessageCardIv;
      ImageView worldMessageCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardIcon == null) {
        break missingId;
      }

      id = R.id.worldMessageCardLeftLine;
      View worldMessageCardLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardLeftLine == null) {
        break missingId;
      }

      id = R.id.worldMessageCardMinusFl;
      FrameLayout worldMessageCardMinusLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardMinusLayout == null) {
        break missingId;
      }

      id = R.id.worldMessageCardMinusIv;
      ImageView worldMessageCardMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardMinusIcon == null) {
        break missingId;
      }

      id = R.id.worldMessageCardNumTxt;
      TypeFontTextView worldMessageCardNumText = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardNumText == null) {
        break missingId;
      }

      id = R.id.worldMessageCardPlusFl;
      FrameLayout worldMessageCardPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardPlusLayout == null) {
        break missingId;
      }

      id = R.id.worldMessageCardPlusIv;
      ImageView worldMessageCardPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardPlusIcon == null) {
        break missingId;
      }

      id = R.id.worldMessageCardRightLine;
      View worldMessageCardRightLine = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageCardRightLine == null) {
        break missingId;
      }

      id = R.id.worldMessageContainerCl;
      ConstraintLayout worldMessageContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageContainerCl == null) {
        break missingId;
      }

      id = R.id.worldMessageInputBlurView;
      BlurRoundedView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The root itself is the value, so there is no lookup and no break here; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContentLayout = (ConstraintLayout) rootView;

      id = R.id.worldMessageTabView;
      View worldMessageTabView = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageTabView == null) {
        break missingId;
      }

      id = R.id.worldMessageTimeLl;
      LinearLayout worldMessageTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageTimeLl == null) {
        break missingId;
      }

      id = R.id.worldPriceCl;
      ConstraintLayout worldPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldPriceLayout == null) {
        break missingId;
      }

      id = R.id.worldPublishLl;
      LinearLayout worldPublishLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldPublishLayout == null) {
        break missingId;
      }

      id = R.id.worldRuleTxt;
      TextView worldRuleText = ViewBindings.findChildViewById(rootView, id);
      if (worldRuleText == null) {
        break missingId;
      }

      // Reached only when all 47 lookups returned non-null. The root is cast again for the
      // rootLayout slot, giving the same object as rootContentLayout. Arguments follow the
      // constructor's parameter order exactly.
      return new WorldMessageDialogBinding((ConstraintLayout) rootView, chooseMessageRadio,
          chooseMoneyRadio, dialogLeftLine, dialogRightLine, dialogWorldBalanceTxt,
          dialogWorldCancelText, dialogWorldContentEdt, dialogWorldDiamondIv,
          dialogWorldHeadlinesPriceLl, dialogWorldIndicator, dialogWorldInputLengthText,
          dialogWorldMinusIcon, dialogWorldMinusLayout, dialogWorldPlusIcon, dialogWorldPlusLayout,
          dialogWorldPriceHintTxt, dialogWorldPriceText, dialogWorldPublishText,
          dialogWorldRechargeTxt, dialogWorldViewPager, selteDexContainer, selteDexTabView,
          worldBtnHintText, worldContentBgIv, worldDisplayTimeRecycler, worldHeadSkinFadeRight,
          worldHeadSkinLl, worldHeadTabView, worldHeaderIcon, worldHeaderSkinRecycler,
          worldMessageCardCl, worldMessageCardConsumeNumText, worldMessageCardIcon,
          worldMessageCardLeftLine, worldMessageCardMinusLayout, worldMessageCardMinusIcon,
          worldMessageCardNumText, worldMessageCardPlusLayout, worldMessageCardPlusIcon,
          worldMessageCardRightLine, worldMessageContainerCl, blurView,
          rootContentLayout, worldMessageTabView, worldMessageTimeLl, worldPriceLayout,
          worldPublishLayout, worldRuleText);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message shows the XML ID, for example the entry worldRuleTxt when the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance. Nothing
    // here catches it, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
