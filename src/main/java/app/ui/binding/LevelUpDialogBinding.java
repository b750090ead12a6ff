/*
 * Wraps one inflated level-up dialog tree and exposes its root and eleven child views as typed
 * final fields, so callers skip their own lookups. Both inflate overloads build the tree and pass
 * its root to bind. bind finds each child by id in a fixed order and only then calls the
 * constructor with the root cast to ConstraintLayout. If any child is absent, no binding is made
 * and bind throws naming the first id it could not find. The references never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LevelUpDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat areaUnlock;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final RoundedImageView iconImg;

  @NonNull
  public final LinearLayoutCompat joinUnionLayout;

  @NonNull
  public final TextView joinUnionTv;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView privilegeTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView unlockIconIv;

  @NonNull
  public final TextView unlockTv;

  public LevelUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat areaUnlock, @NonNull ImageView closeIv,
      @NonNull TextView contentTxt, @NonNull RoundedImageView iconImg,
      @NonNull LinearLayoutCompat joinUnionLayout, @NonNull TextView joinUnionTv,
      @NonNull LottieAnimationView lottie, @NonNull TextView privilegeTxt,
      @NonNull TextView titleTxt, @NonNull ImageView unlockIconIv, @NonNull TextView unlockTv) {
    this.rootView = rootView;
    this.areaUnlock = areaUnlock;
    this.closeIv = closeIv;
    this.contentTxt = contentTxt;
    this.iconImg = iconImg;
    this.joinUnionLayout = joinUnionLayout;
    this.joinUnionTv = joinUnionTv;
    this.lottie = lottie;
    this.privilegeTxt = privilegeTxt;
    this.titleTxt = titleTxt;
    this.unlockIconIv = unlockIconIv;
    this.unlockTv = unlockTv;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build the root's layout
    // params. Attaching is done by hand afterward, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so at a break id holds the id of the missing view.
    // Only a break reaches the throw after this block.
    missingId: {
      id = R.id.area_unlock;
      // findChildViewById returns null when no descendant of rootView has the id. The typed local
      // casts the result, so a view of another class throws ClassCastException instead.
      LinearLayoutCompat areaUnlock = ViewBindings.findChildViewById(rootView, id);
      if (areaUnlock == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null. With close_iv and unlock_tv both absent, the break happens
      // here and unlock_tv is never searched.
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.icon_img;
      RoundedImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.joinUnionLayout;
      LinearLayoutCompat joinUnionLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinUnionLayout == null) {
        break missingId;
      }

      id = R.id.joinUnionTv;
      TextView joinUnionTv = ViewBindings.findChildViewById(rootView, id);
      if (joinUnionTv == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.privilege_txt;
      TextView privilegeTxt = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.unlock_icon_iv;
      ImageView unlockIconIv = ViewBindings.findChildViewById(rootView, id);
      if (unlockIconIv == null) {
        break missingId;
      }

      id = R.id.unlock_tv;
      TextView unlockTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTv == null) {
        break missingId;
      }

      // The root cast is unchecked, so it throws ClassCastException if the layout's root is not a
      // ConstraintLayout, even when all eleven children were found.
      return new LevelUpDialogBinding((ConstraintLayout) rootView, areaUnlock, closeIv, contentTxt,
          iconImg, joinUnionLayout, joinUnionTv, lottie, privilegeTxt, titleTxt, unlockIconIv,
          unlockTv);
    }
    // getResourceName returns a name in package:type/entry form, so a missing close_iv gives a
    // message ending in id/close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
