/*
 * Wraps one inflated fragment_beautify_video_page tree and exposes each required view as a final
 * field, so callers never look views up themselves. The inflate overloads create the tree and pass
 * it to bind. bind looks up every view by id in a fixed order, wraps the included title bar in its
 * own binding, and hands everything to the constructor. bind either returns an object whose fields
 * are all non-null or throws naming the first id it could not find. The fields are set once and
 * hold no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * Instances come from bind or from the constructor directly. The constructor stores its arguments
 * as given, so a direct caller must supply views from the same tree.
 */
public final class FragmentBeautifyVideoPageBinding implements ViewBinding {
  /**
   * Top of the inflated tree. getRoot and getRootLayout both return this same object, and bind
   * fills it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The five Group fields are ConstraintLayout helpers. A visibility change on a Group is applied
   * to the views it references, rather than to children it holds.
   */
  @NonNull
  public final Group groupBeforeGenerate;

  @NonNull
  public final Group groupFree;

  @NonNull
  public final Group groupNotFree;

  @NonNull
  public final Group groupPhotoNonSelected;

  @NonNull
  public final Group groupPhotoSelected;

  @NonNull
  public final ImageView ivDash1;

  @NonNull
  public final ImageView ivDash2;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final RoundedImageView ivResult;

  @NonNull
  public final ImageView ivSvip;

  @NonNull
  public final ImageView ivSvipBadge;

  @NonNull
  public final LoadingView loadView;

  /**
   * Held as a nested binding rather than a View. bind finds the included root by R.id.title_bar
   * and wraps it with TitleBarBinding.bind, so the title bar's inner views are reached through
   * this field.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TypeFontTextView tvDiamondNum;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRemainDesc;

  @NonNull
  public final TextView tvSvipOpenAccount;

  @NonNull
  public final TextView tvSvipTip;

  @NonNull
  public final TextView tvUploadDesc;

  @NonNull
  public final TextView tvUploadTip1;

  @NonNull
  public final TextView tvUploadTip2;

  @NonNull
  public final LinearLayout vgChangePhoto;

  @NonNull
  public final ConstraintLayout vgGenerateImmediately;

  @NonNull
  public final LinearLayout vgRules;

  @NonNull
  public final ConstraintLayout vgSvipTip;

  @NonNull
  public final LinearLayout vgUpload;

  /**
   * Argument order matches field order, and bind relies on it. Nine parameters are plain TextView
   * and seven are ImageView, so swapping two of the same type still compiles and wires the wrong
   * view into a field.
   */
  public FragmentBeautifyVideoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBeforeGenerate, @NonNull Group groupFree, @NonNull Group groupNotFree,
      @NonNull Group groupPhotoNonSelected, @NonNull Group groupPhotoSelected,
      @NonNull ImageView ivDash1, @NonNull ImageView ivDash2, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivExample, @NonNull RoundedImageView ivResult, @NonNull ImageView ivSvip,
      @NonNull ImageView ivSvipBadge, @NonNull LoadingView loadView,
      @NonNull TitleBarBinding titleBar, @NonNull TypeFontTextView tvDiamondNum,
      @NonNull TextView tvExample, @NonNull TextView tvGenerate, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvRemainDesc, @NonNull TextView tvSvipOpenAccount,
      @NonNull TextView tvSvipTip, @NonNull TextView tvUploadDesc, @NonNull TextView tvUploadTip1,
      @NonNull TextView tvUploadTip2, @NonNull LinearLayout vgChangePhoto,
      @NonNull ConstraintLayout vgGenerateImmediately, @NonNull LinearLayout vgRules,
      @NonNull ConstraintLayout vgSvipTip, @NonNull LinearLayout vgUpload) {
    this.rootView = rootView;
    this.groupBeforeGenerate = groupBeforeGenerate;
    this.groupFree = groupFree;
    this.groupNotFree = groupNotFree;
    this.groupPhotoNonSelected = groupPhotoNonSelected;
    this.groupPhotoSelected = groupPhotoSelected;
    this.ivDash1 = ivDash1;
    this.ivDash2 = ivDash2;
    this.ivDiamond = ivDiamond;
    this.ivExample = ivExample;
    this.ivResult = ivResult;
    this.ivSvip = ivSvip;
    this.ivSvipBadge = ivSvipBadge;
    this.loadView = loadView;
    this.titleBar = titleBar;
    this.tvDiamondNum = tvDiamondNum;
    this.tvExample = tvExample;
    this.tvGenerate = tvGenerate;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRemainDesc = tvRemainDesc;
    this.tvSvipOpenAccount = tvSvipOpenAccount;
    this.tvSvipTip = tvSvipTip;
    this.tvUploadDesc = tvUploadDesc;
    this.tvUploadTip1 = tvUploadTip1;
    this.tvUploadTip2 = tvUploadTip2;
    this.vgChangePhoto = vgChangePhoto;
    this.vgGenerateImmediately = vgGenerateImmediately;
    this.vgRules = vgRules;
    this.vgSvipTip = vgSvipTip;
    this.vgUpload = vgUpload;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use its layout
   * methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams for the root from, so the
   * root's layout_ attributes do not become LayoutParams and it stays detached until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentBeautifyVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautifyVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for root from
    // parent while leaving root detached. Attaching is done separately below, so bind always
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_beautify_video_page, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the ids below, and rootView itself must be a
   * ConstraintLayout. Lookups stop at the first null. For example, with group_before_generate
   * present but group_free absent, id is left at R.id.group_free, no later view is searched, and
   * the message ends with its name in the form package:id/group_free.
   */
  @NonNull
  public static FragmentBeautifyVideoPageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block, which runs only when
    // some view was not found. A full pass returns from inside the block.
    missingId: {
      id = R.id.group_before_generate;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view with this id but a different class throws
      // ClassCastException instead of reaching the null check.
      Group groupBeforeGenerate = ViewBindings.findChildViewById(rootView, id);
      if (groupBeforeGenerate == null) {
        break missingId;
      }

      id = R.id.group_free;
      Group groupFree = ViewBindings.findChildViewById(rootView, id);
      if (groupFree == null) {
        break missingId;
      }

      id = R.id.group_not_free;
      Group groupNotFree = ViewBindings.findChildViewById(rootView, id);
      if (groupNotFree == null) {
        break missingId;
      }

      id = R.id.group_photo_non_selected;
      Group groupPhotoNonSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupPhotoNonSelected == null) {
        break missingId;
      }

      id = R.id.group_photo_selected;
      Group groupPhotoSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupPhotoSelected == null) {
        break missingId;
      }

      id = R.id.iv_dash1;
      ImageView ivDash1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDash1 == null) {
        break missingId;
      }

      id = R.id.iv_dash2;
      ImageView ivDash2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDash2 == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_result;
      RoundedImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_svip;
      ImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.iv_svip_badge;
      ImageView ivSvipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipBadge == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than this package's R. A view with that id must
      // still sit under rootView in this layout, or bind throws.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Typed as View because only the included layout's root is needed here. Its children are
      // resolved by TitleBarBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever TitleBarBinding.bind does with this view
      // happens before tv_diamond_num is checked.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_diamond_num;
      TypeFontTextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_desc;
      TextView tvRemainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDesc == null) {
        break missingId;
      }

      id = R.id.tv_svip_open_account;
      TextView tvSvipOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv_svip_tip;
      TextView tvSvipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTip == null) {
        break missingId;
      }

      id = R.id.tv_upload_desc;
      TextView tvUploadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDesc == null) {
        break missingId;
      }

      id = R.id.tv_upload_tip1;
      TextView tvUploadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip1 == null) {
        break missingId;
      }

      id = R.id.tv_upload_tip2;
      TextView tvUploadTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip2 == null) {
        break missingId;
      }

      id = R.id.vg_change_photo;
      LinearLayout vgChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgChangePhoto == null) {
        break missingId;
      }

      id = R.id.vg_generate_immediately;
      ConstraintLayout vgGenerateImmediately = ViewBindings.findChildViewById(rootView, id);
      if (vgGenerateImmediately == null) {
        break missingId;
      }

      id = R.id.vg_rules;
      LinearLayout vgRules = ViewBindings.findChildViewById(rootView, id);
      if (vgRules == null) {
        break missingId;
      }

      id = R.id.vg_svip_tip;
      ConstraintLayout vgSvipTip = ViewBindings.findChildViewById(rootView, id);
      if (vgSvipTip == null) {
        break missingId;
      }

      id = R.id.vg_upload;
      LinearLayout vgUpload = ViewBindings.findChildViewById(rootView, id);
      if (vgUpload == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found their view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, after every lookup has already run.
      return new FragmentBeautifyVideoPageBinding((ConstraintLayout) rootView, groupBeforeGenerate,
          groupFree, groupNotFree, groupPhotoNonSelected, groupPhotoSelected, ivDash1, ivDash2,
          ivDiamond, ivExample, ivResult, ivSvip, ivSvipBadge, loadView, binding_titleBar,
          tvDiamondNum, tvExample, tvGenerate, tvOriginalPrice, tvRemainDesc, tvSvipOpenAccount,
          tvSvipTip, tvUploadDesc, tvUploadTip1, tvUploadTip2, vgChangePhoto, vgGenerateImmediately,
          vgRules, vgSvipTip, vgUpload);
    }
    // id still holds the id that failed. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception names the missing id, a layout and binding that disagree fail at bind
    // time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
