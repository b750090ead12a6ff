/*
 * Binds the exclusive_recommend_time_limite_benfit_dialog layout, a ConstraintLayout root with
 * fourteen required children: text views, image views and plain Views. The inflate methods create
 * the tree and route it to bind. bind looks up each child by id in a fixed order and constructs
 * the binding only once all fourteen are present; otherwise it throws with the first missing id.
 * Callers then read the public final fields directly, and getRoot and getRootLayout return the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TimeLimitGiftDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so bind accepts any widget class under timeLimitGiftBg.
   */
  @NonNull
  public final View giftBg;

  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final TextView giftFurName;

  @NonNull
  public final TextView giftHint0;

  @NonNull
  public final TextView giftHint1;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView giftPreview;

  @NonNull
  public final TextView giftTime;

  @NonNull
  public final ImageView giveIcon;

  @NonNull
  public final ImageView haveGiftPreview;

  @NonNull
  public final TextView haveNum;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Also a plain View, found by timeLimiteGiftPreviewView, and distinct from the ImageView in
   * giftPreview.
   */
  @NonNull
  public final View giftPreviewView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public static TimeLimitGiftDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static TimeLimitGiftDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because inflate with true would return parent instead of the new root. A
    // null parent is allowed only when attachToParent is false.
    View root = layoutInflater.inflate(R.layout.exclusive_recommend_time_limite_benfit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameter order matches the order in which bind finds the views. Six parameters are TextView
   * and five are ImageView, so swapping two arguments of the same type compiles but binds the
   * wrong views.
   */
  public TimeLimitGiftDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull View giftBg,
      @NonNull ConstraintLayout giftContainer, @NonNull TextView giftFurName,
      @NonNull TextView giftHint0, @NonNull TextView giftHint1, @NonNull TextView giftName,
      @NonNull ImageView giftPreview, @NonNull TextView giftTime, @NonNull ImageView giveIcon,
      @NonNull ImageView haveGiftPreview, @NonNull TextView haveNum, @NonNull ImageView closeIcon,
      @NonNull View giftPreviewView, @NonNull ImageView headerIcon) {
    this.rootLayout = rootLayout;
    this.giftBg = giftBg;
    this.giftContainer = giftContainer;
    this.giftFurName = giftFurName;
    this.giftHint0 = giftHint0;
    this.giftHint1 = giftHint1;
    this.giftName = giftName;
    this.giftPreview = giftPreview;
    this.giftTime = giftTime;
    this.giveIcon = giveIcon;
    this.haveGiftPreview = haveGiftPreview;
    this.haveNum = haveNum;
    this.closeIcon = closeIcon;
    this.giftPreviewView = giftPreviewView;
    this.headerIcon = headerIcon;
  }

  @NonNull
  public static TimeLimitGiftDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is named in the error if that view is missing.
    int id;
    // Example: if the first nine ids resolve but timeLimitHaveGiftPreviewIv does not, id is left
    // at that id, the remaining four are never searched, and the exception names
    // timeLimitHaveGiftPreviewIv.
    missingId: {
      id = R.id.timeLimitGiftBg;
      // Assigned to View, so any view type passes. The typed lookups below, such as the TextView
      // ones, fail with ClassCastException if their id belongs to a different widget class.
      View giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftCl;
      ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftFurNameTxt;
      TextView giftFurName = ViewBindings.findChildViewById(rootView, id);
      if (giftFurName == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftHint0;
      TextView giftHint0 = ViewBindings.findChildViewById(rootView, id);
      if (giftHint0 == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftHint1;
      TextView giftHint1 = ViewBindings.findChildViewById(rootView, id);
      if (giftHint1 == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftNameTxt;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftPreviewIv;
      ImageView giftPreview = ViewBindings.findChildViewById(rootView, id);
      if (giftPreview == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftTimeTxt;
      TextView giftTime = ViewBindings.findChildViewById(rootView, id);
      if (giftTime == null) {
        break missingId;
      }

      id = R.id.timeLimitGiveIv;
      ImageView giveIcon = ViewBindings.findChildViewById(rootView, id);
      if (giveIcon == null) {
        break missingId;
      }

      id = R.id.timeLimitHaveGiftPreviewIv;
      ImageView haveGiftPreview = ViewBindings.findChildViewById(rootView, id);
      if (haveGiftPreview == null) {
        break missingId;
      }

      id = R.id.timeLimitHaveNumTxt;
      TextView haveNum = ViewBindings.findChildViewById(rootView, id);
      if (haveNum == null) {
        break missingId;
      }

      id = R.id.timeLimiteCloseIv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.timeLimiteGiftPreviewView;
      View giftPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewView == null) {
        break missingId;
      }

      id = R.id.timeLimiteHeaderIv;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // Reached only with all fourteen views non-null. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new TimeLimitGiftDialogBinding((ConstraintLayout) rootView, giftBg, giftContainer,
          giftFurName, giftHint0, giftHint1, giftName, giftPreview, giftTime, giveIcon,
          haveGiftPreview, haveNum, closeIcon, giftPreviewView, headerIcon);
    }
    // id still holds the failed lookup. getResourceName renders it as package:type/entry for the
    // message and throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
