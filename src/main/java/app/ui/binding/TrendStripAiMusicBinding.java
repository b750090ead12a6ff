/*
 * Binds item_trend_v2_strip_ai_music to seven typed views plus its root, which is held twice:
 * rootView and trendV2StripLayout are the same ETADLayout. inflate creates the tree and hands it
 * to bind, which checks six child ids in order and returns a binding only if all of them exist;
 * otherwise it throws NullPointerException naming the first missing id. trendV2RootCl is a
 * ConstraintLayout found below the root and is a separate view from it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class TrendStripAiMusicBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  /**
   * A Space only takes up room in the layout and draws nothing, yet it is still required, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space fastCommentPopSpace;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final LinearLayoutCompat newContentLl;

  @NonNull
  public final LinearLayout newTrendListUserInfoLl;

  @NonNull
  public final LinearLayout operatorBtnLl;

  /**
   * Never looked up by id: bind fills it from the root cast, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ETADLayout trendV2StripLayout;

  @NonNull
  public final ConstraintLayout trendV2RootCl;

  public TrendStripAiMusicBinding(@NonNull ETADLayout rootView,
      @NonNull Space fastCommentPopSpace, @NonNull FrameLayout flImage,
      @NonNull LinearLayoutCompat newContentLl, @NonNull LinearLayout newTrendListUserInfoLl,
      @NonNull LinearLayout operatorBtnLl, @NonNull ETADLayout trendV2StripLayout,
      @NonNull ConstraintLayout trendV2RootCl) {
    this.rootView = rootView;
    this.fastCommentPopSpace = fastCommentPopSpace;
    this.flImage = flImage;
    this.newContentLl = newContentLl;
    this.newTrendListUserInfoLl = newTrendListUserInfoLl;
    this.operatorBtnLl = operatorBtnLl;
    this.trendV2StripLayout = trendV2StripLayout;
    this.trendV2RootCl = trendV2RootCl;
  }

  /**
   * Same object as getRoot, typed as ETADLayout so callers need no cast.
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
  public static TrendStripAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendStripAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root itself; parent only supplies layout
    // params here, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_trend_v2_strip_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendStripAiMusicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a failed lookup can be named in the exception
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, so the constructor
    // is reached only when all six children were found.
    missingId: {
      id = R.id.fastCommentPopSpace;
      Space fastCommentPopSpace = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentPopSpace == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.newContentLl;
      LinearLayoutCompat newContentLl = ViewBindings.findChildViewById(rootView, id);
      if (newContentLl == null) {
        break missingId;
      }

      id = R.id.newTrendListUserInfoLl;
      LinearLayout newTrendListUserInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (newTrendListUserInfoLl == null) {
        break missingId;
      }

      id = R.id.operatorBtnLl;
      LinearLayout operatorBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (operatorBtnLl == null) {
        break missingId;
      }

      // This cast happens partway through, before trendV2RootCl is looked up, so a root of another
      // class throws ClassCastException even if trendV2RootCl is also missing.
      ETADLayout trendV2StripLayout = (ETADLayout) rootView;

      id = R.id.trendV2RootCl;
      ConstraintLayout trendV2RootCl = ViewBindings.findChildViewById(rootView, id);
      if (trendV2RootCl == null) {
        break missingId;
      }

      return new TrendStripAiMusicBinding((ETADLayout) rootView, fastCommentPopSpace, flImage,
          newContentLl, newTrendListUserInfoLl, operatorBtnLl, trendV2StripLayout, trendV2RootCl);
    }
    // With fl_image absent, the second lookup breaks out while id is R.id.fl_image, so the message
    // names fl_image and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
