/*
 * Binds the include_trend_normal_content layout, whose root is a LinearLayout holding fourteen
 * child views: six TextViews, two RecyclerViews, two ImageViews, a LinearLayout, two
 * ConstraintLayouts and an AIRoundedConstraintLayout. Both inflate overloads hand the inflated
 * root to bind, which searches for the fourteen ids in constructor order and stops at the first
 * missing one with a NullPointerException naming it. A successful bind returns a binding whose
 * public final fields let callers reach each view without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.ai.ui.write.view.AIRoundedConstraintLayout;
import cn.lannenia.sweet.R;

public final class TrendNormalContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView mvModelTv;

  @NonNull
  public final AIRoundedConstraintLayout oneKeyGenerateBtnLl;

  @NonNull
  public final TextView oneKeyGenerateDiamondHintTv;

  @NonNull
  public final TextView oneKeyGenerateDiamondTv;

  @NonNull
  public final TextView oneKeyGenerateHintTv;

  @NonNull
  public final ImageView oneKeyTipsIv;

  @NonNull
  public final LinearLayout recordingStyleLl;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final ConstraintLayout timbreCl;

  @NonNull
  public final ConstraintLayout timbreModelCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Named trendImageRv here but looked up under the resource id trendImageRecyclerView, the one
   * field whose name does not match its id.
   */
  @NonNull
  public final RecyclerView trendImageRv;

  @NonNull
  public final ImageView voiceCloseIv;

  /**
   * Arguments are positional and several share a type, such as the six TextViews; bind passes them
   * in the same order as the fields, and a reordered call would still compile.
   */
  public TrendNormalContentBinding(@NonNull LinearLayout rootLayout, @NonNull TextView mvModelTv,
      @NonNull AIRoundedConstraintLayout oneKeyGenerateBtnLl,
      @NonNull TextView oneKeyGenerateDiamondHintTv, @NonNull TextView oneKeyGenerateDiamondTv,
      @NonNull TextView oneKeyGenerateHintTv, @NonNull ImageView oneKeyTipsIv,
      @NonNull LinearLayout recordingStyleLl, @NonNull RecyclerView styleRv,
      @NonNull TextView subTitleTv, @NonNull ConstraintLayout timbreCl,
      @NonNull ConstraintLayout timbreModelCl, @NonNull TextView titleTv,
      @NonNull RecyclerView trendImageRv, @NonNull ImageView voiceCloseIv) {
    this.rootLayout = rootLayout;
    this.mvModelTv = mvModelTv;
    this.oneKeyGenerateBtnLl = oneKeyGenerateBtnLl;
    this.oneKeyGenerateDiamondHintTv = oneKeyGenerateDiamondHintTv;
    this.oneKeyGenerateDiamondTv = oneKeyGenerateDiamondTv;
    this.oneKeyGenerateHintTv = oneKeyGenerateHintTv;
    this.oneKeyTipsIv = oneKeyTipsIv;
    this.recordingStyleLl = recordingStyleLl;
    this.styleRv = styleRv;
    this.subTitleTv = subTitleTv;
    this.timbreCl = timbreCl;
    this.timbreModelCl = timbreModelCl;
    this.titleTv = titleTv;
    this.trendImageRv = trendImageRv;
    this.voiceCloseIv = voiceCloseIv;
  }

  /**
   * Returns the LinearLayout root with its concrete type; getRoot returns the same object as a
   * View.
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

  @NonNull
  public static TrendNormalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendNormalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the layout root for bind; attaching
    // happens only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_trend_normal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendNormalContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // With fourteen lookups the error names just the first gap: if titleTv and voiceCloseIv were
    // both absent, id would hold R.id.titleTv at the break and voiceCloseIv would never be
    // searched.
    missingId: {
      id = R.id.mvModelTv;
      TextView mvModelTv = ViewBindings.findChildViewById(rootView, id);
      if (mvModelTv == null) {
        break missingId;
      }

      id = R.id.oneKeyGenerateBtnLl;
      // The generic lookup casts to AIRoundedConstraintLayout at this assignment, so a plain view
      // under this id throws ClassCastException rather than reaching the null check.
      AIRoundedConstraintLayout oneKeyGenerateBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyGenerateBtnLl == null) {
        break missingId;
      }

      id = R.id.oneKeyGenerateDiamondHintTv;
      TextView oneKeyGenerateDiamondHintTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyGenerateDiamondHintTv == null) {
        break missingId;
      }

      id = R.id.oneKeyGenerateDiamondTv;
      TextView oneKeyGenerateDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyGenerateDiamondTv == null) {
        break missingId;
      }

      id = R.id.oneKeyGenerateHintTv;
      TextView oneKeyGenerateHintTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyGenerateHintTv == null) {
        break missingId;
      }

      id = R.id.oneKeyTipsIv;
      ImageView oneKeyTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyTipsIv == null) {
        break missingId;
      }

      id = R.id.recordingStyleLl;
      LinearLayout recordingStyleLl = ViewBindings.findChildViewById(rootView, id);
      if (recordingStyleLl == null) {
        break missingId;
      }

      id = R.id.styleRv;
      RecyclerView styleRv = ViewBindings.findChildViewById(rootView, id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // timbreCl and timbreModelCl are separate ids and both required; a layout variant that drops
      // either one cannot be bound by this class.
      id = R.id.timbreCl;
      ConstraintLayout timbreCl = ViewBindings.findChildViewById(rootView, id);
      if (timbreCl == null) {
        break missingId;
      }

      id = R.id.timbreModelCl;
      ConstraintLayout timbreModelCl = ViewBindings.findChildViewById(rootView, id);
      if (timbreModelCl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.trendImageRecyclerView;
      RecyclerView trendImageRv = ViewBindings.findChildViewById(rootView, id);
      if (trendImageRv == null) {
        break missingId;
      }

      id = R.id.voiceCloseIv;
      ImageView voiceCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCloseIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all fourteen children were
      // found.
      return new TrendNormalContentBinding((LinearLayout) rootView, mvModelTv, oneKeyGenerateBtnLl,
          oneKeyGenerateDiamondHintTv, oneKeyGenerateDiamondTv, oneKeyGenerateHintTv, oneKeyTipsIv,
          recordingStyleLl, styleRv, subTitleTv, timbreCl, timbreModelCl, titleTv, trendImageRv,
          voiceCloseIv);
    }
    // getResourceName gives the id's full resource name for the message instead of its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
