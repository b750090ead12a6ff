/*
 * Holds typed references to the views of the item_trend_v2_post_video layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. A caller can also pass a tree it inflated itself straight to bind. bind looks up each
 * required child by id in a fixed order and builds the instance, and stops with a
 * NullPointerException naming the first id that is absent. The root must be an ETADLayout, and it
 * is stored twice, as rootView and as etadLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class ItemTrendV2PostVideoBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final Space fastCommentPopSpace;

  @NonNull
  public final LinearLayoutCompat newContentLayout;

  @NonNull
  public final LinearLayout newTrendListUserInfo;

  @NonNull
  public final LinearLayout operatorBtnLayout;

  @NonNull
  public final ETADLayout etadLayout;

  @NonNull
  public final ConstraintLayout trendV2Root;

  public ItemTrendV2PostVideoBinding(@NonNull ETADLayout rootView, @NonNull Space fastCommentPopSpace,
      @NonNull LinearLayoutCompat newContentLayout, @NonNull LinearLayout newTrendListUserInfo,
      @NonNull LinearLayout operatorBtnLayout, @NonNull ETADLayout etadLayout,
      @NonNull ConstraintLayout trendV2Root) {
    this.rootView = rootView;
    this.fastCommentPopSpace = fastCommentPopSpace;
    this.newContentLayout = newContentLayout;
    this.newTrendListUserInfo = newTrendListUserInfo;
    this.operatorBtnLayout = operatorBtnLayout;
    this.etadLayout = etadLayout;
    this.trendV2Root = trendV2Root;
  }

  /**
   * Returns the same object as getRoot, but typed as ETADLayout, whereas getRoot must return a
   * plain View to satisfy ViewBinding.
   */
  @NonNull
  public ETADLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendV2PostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,null,false);
  }

  @NonNull
  public static ItemTrendV2PostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the view, and
    // the view is added by hand below; calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_trend_v2_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendV2PostVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // absent; with both newContentLl and operatorBtnLl missing, the error names newContentLl
    // because it is checked first.
    missingId: {
      id = R.id.fastCommentPopSpace;
      Space fastCommentPopSpace = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentPopSpace == null) {
        break missingId;
      }

      id = R.id.newContentLl;
      LinearLayoutCompat newContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newContentLayout == null) {
        break missingId;
      }

      id = R.id.newTrendListUserInfoLl;
      LinearLayout newTrendListUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (newTrendListUserInfo == null) {
        break missingId;
      }

      id = R.id.operatorBtnLl;
      LinearLayout operatorBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorBtnLayout == null) {
        break missingId;
      }

      // The root itself is taken here instead of searching for a child, so etadLayout and rootView
      // are the same object; a root of another type throws ClassCastException.
      ETADLayout etadLayout = (ETADLayout) rootView;

      id = R.id.trendV2RootCl;
      ConstraintLayout trendV2Root = ViewBindings.findChildViewById(rootView, id);
      if (trendV2Root == null) {
        break missingId;
      }

      return new ItemTrendV2PostVideoBinding((ETADLayout) rootView, fastCommentPopSpace,
          newContentLayout, newTrendListUserInfo, operatorBtnLayout, etadLayout, trendV2Root);
    }
    // getResourceName gives the full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
