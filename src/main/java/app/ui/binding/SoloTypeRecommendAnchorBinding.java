/*
 * Binds the layout_solo_type_recommend_anchor layout to thirteen typed child views plus its
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which resolves each
 * child in a fixed order and stops at the first one not found. Only after all thirteen lookups
 * succeed does bind call the constructor, which stores every view in a public final field. The
 * views include custom classes from other modules, so the layout must declare those classes for
 * the typed lookups to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class SoloTypeRecommendAnchorBinding implements ViewBinding {

  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; getRootView and getRoot both
   * return this same object.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RoundedImageView avatarImg;

  @NonNull public final RendaLorImageView bgView;

  @NonNull public final ImageView btnClose;

  /**
   * Typed as plain View, so center_bg_view may be any view class without breaking the lookup.
   */
  @NonNull public final View centerBgView;

  @NonNull public final TextView countDownTv;

  @NonNull public final ImageView indexImg;

  @NonNull public final TextView indexTv;

  /**
   * Found under ll_hot_count_root and must be a LinearLayout in the layout.
   */
  @NonNull public final LinearLayout hotCountRoot;

  @NonNull public final TextView nickNameTv;

  @NonNull public final ImageView roomTypeImg;

  @NonNull public final TextView titleTv;

  /**
   * Found under tv_hot_count and must be a TypeFontTextView, not just any TextView.
   */
  @NonNull public final TypeFontTextView hotCountTv;

  @NonNull public final TextView inviteDescTv;

  @NonNull
  public static SoloTypeRecommendAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, so the caller must give the view
    // params when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloTypeRecommendAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root; a given parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.layout_solo_type_recommend_anchor, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloTypeRecommendAnchorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent, so reordering these
      // blocks changes the error message but not the result on success.
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.bg_view;
      // bg_view must be a RendaLorImageView. The lookup type is unchecked, so another class fails
      // with ClassCastException here, not with the missing-view error.
      RendaLorImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.center_bg_view;
      View centerBgView = ViewBindings.findChildViewById(rootView, id);
      if (centerBgView == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.index_img;
      ImageView indexImg = ViewBindings.findChildViewById(rootView, id);
      if (indexImg == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.ll_hot_count_root;
      LinearLayout hotCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (hotCountRoot == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.room_type_img;
      ImageView roomTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TypeFontTextView hotCountTv = ViewBindings.findChildViewById(rootView, id);
      if (hotCountTv == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView inviteDescTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. The arguments follow the
      // constructor's parameter order, which matches the lookup order.
      return new SoloTypeRecommendAnchorBinding((ConstraintLayout) rootView, avatarImg, bgView,
          btnClose, centerBgView, countDownTv, indexImg, indexTv, hotCountRoot, nickNameTv,
          roomTypeImg, titleTv, hotCountTv, inviteDescTv);
    }
    // id holds the lookup that broke out. For example, if btn_close and title_tv are both absent,
    // the message names btn_close, the third id checked, and title_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Arguments must follow the field order. Several share ImageView or TextView, so swapping two of
   * the same type compiles but binds the wrong views.
   */
  public SoloTypeRecommendAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull RendaLorImageView bgView,
      @NonNull ImageView btnClose, @NonNull View centerBgView, @NonNull TextView countDownTv,
      @NonNull ImageView indexImg, @NonNull TextView indexTv, @NonNull LinearLayout hotCountRoot,
      @NonNull TextView nickNameTv, @NonNull ImageView roomTypeImg, @NonNull TextView titleTv,
      @NonNull TypeFontTextView hotCountTv, @NonNull TextView inviteDescTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.centerBgView = centerBgView;
    this.countDownTv = countDownTv;
    this.indexImg = indexImg;
    this.indexTv = indexTv;
    this.hotCountRoot = hotCountRoot;
    this.nickNameTv = nickNameTv;
    this.roomTypeImg = roomTypeImg;
    this.titleTv = titleTv;
    this.hotCountTv = hotCountTv;
    this.inviteDescTv = inviteDescTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
