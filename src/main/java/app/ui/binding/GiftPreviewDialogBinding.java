/*
 * Holds typed references to the views of the gift_preview_dialog layout, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves twenty-three child views by id, one after another, and then builds the instance
 * through the constructor. bind can also be called directly on a tree inflated elsewhere. All
 * fields are final and set once in the constructor, so an instance refers to a single inflated
 * tree. A missing id stops the whole binding with an exception instead of yielding a partly filled
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class GiftPreviewDialogBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to ConstraintLayout, and getRoot and
   * getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bigBotherInfoCl;

  /**
   * The firstUser views and the sender views further down form two parallel sets of the same
   * types: a RoundedImageView avatar, a LinearLayout row, a TypeFontTextView name and an ImageView
   * tip.
   */
  @NonNull
  public final RoundedImageView firstUserAvatarIv;

  @NonNull
  public final LinearLayout firstUserLl;

  @NonNull
  public final TypeFontTextView firstUserNameTxt;

  @NonNull
  public final ImageView firstUserTipIv;

  @NonNull
  public final TypeFontTextView giftFirstUserEmptyTxt;

  @NonNull
  public final TypeFontTextView giftFirstUserTitleTxt;

  @NonNull
  public final TypeFontTextView giftLightNumTitleTxt;

  @NonNull
  public final TypeFontTextView giftNameTxt;

  @NonNull
  public final ConstraintLayout giftPreviewContentCL;

  /**
   * The only view here whose type comes from the svgaplayer library. bind looks it up like every
   * other view, with no special handling.
   */
  @NonNull
  public final SVGAImageView giftPreviewDynamicBgIv;

  @NonNull
  public final ImageView giftPreviewIconIv;

  @NonNull
  public final ImageView giftPreviewIv;

  @NonNull
  public final ImageView giftPreviewOperatorIv;

  @NonNull
  public final TypeFontTextView giftPriceTitleTxt;

  @NonNull
  public final TypeFontTextView giftSendUserEmptyTxt;

  @NonNull
  public final TypeFontTextView giftSenderUserTitleTxt;

  @NonNull
  public final TypeFontTextView giftShowLightNumTxt;

  @NonNull
  public final TypeFontTextView giftShowPriceTxt;

  @NonNull
  public final RoundedImageView senderUserAvatarIv;

  @NonNull
  public final LinearLayout senderUserLl;

  @NonNull
  public final TypeFontTextView senderUserNameTxt;

  @NonNull
  public final ImageView senderUserTipIv;

  public GiftPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigBotherInfoCl, @NonNull RoundedImageView firstUserAvatarIv,
      @NonNull LinearLayout firstUserLl, @NonNull TypeFontTextView firstUserNameTxt,
      @NonNull ImageView firstUserTipIv, @NonNull TypeFontTextView giftFirstUserEmptyTxt,
      @NonNull TypeFontTextView giftFirstUserTitleTxt,
      @NonNull TypeFontTextView giftLightNumTitleTxt, @NonNull TypeFontTextView giftNameTxt,
      @NonNull ConstraintLayout giftPreviewContentCL,
      @NonNull SVGAImageView giftPreviewDynamicBgIv, @NonNull ImageView giftPreviewIconIv,
      @NonNull ImageView giftPreviewIv, @NonNull ImageView giftPreviewOperatorIv,
      @NonNull TypeFontTextView giftPriceTitleTxt, @NonNull TypeFontTextView giftSendUserEmptyTxt,
      @NonNull TypeFontTextView giftSenderUserTitleTxt,
      @NonNull TypeFontTextView giftShowLightNumTxt, @NonNull TypeFontTextView giftShowPriceTxt,
      @NonNull RoundedImageView senderUserAvatarIv, @NonNull LinearLayout senderUserLl,
      @NonNull TypeFontTextView senderUserNameTxt, @NonNull ImageView senderUserTipIv) {
    this.rootView = rootView;
    this.bigBotherInfoCl = bigBotherInfoCl;
    this.firstUserAvatarIv = firstUserAvatarIv;
    this.firstUserLl = firstUserLl;
    this.firstUserNameTxt = firstUserNameTxt;
    this.firstUserTipIv = firstUserTipIv;
    this.giftFirstUserEmptyTxt = giftFirstUserEmptyTxt;
    this.giftFirstUserTitleTxt = giftFirstUserTitleTxt;
    this.giftLightNumTitleTxt = giftLightNumTitleTxt;
    this.giftNameTxt = giftNameTxt;
    this.giftPreviewContentCL = giftPreviewContentCL;
    this.giftPreviewDynamicBgIv = giftPreviewDynamicBgIv;
    this.giftPreviewIconIv = giftPreviewIconIv;
    this.giftPreviewIv = giftPreviewIv;
    this.giftPreviewOperatorIv = giftPreviewOperatorIv;
    this.giftPriceTitleTxt = giftPriceTitleTxt;
    this.giftSendUserEmptyTxt = giftSendUserEmptyTxt;
    this.giftSenderUserTitleTxt = giftSenderUserTitleTxt;
    this.giftShowLightNumTxt = giftShowLightNumTxt;
    this.giftShowPriceTxt = giftShowPriceTxt;
    this.senderUserAvatarIv = senderUserAvatarIv;
    this.senderUserLl = senderUserLl;
    this.senderUserNameTxt = senderUserNameTxt;
    this.senderUserTipIv = senderUserTipIv;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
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
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is left detached
   * for the caller to add later.
   */
  @NonNull
  public static GiftPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater with attachToRoot false, so it only supplies
   * LayoutParams for the root without adding it. attachToParent then decides whether addView is
   * called. When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static GiftPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the lookups see the same tree whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Resolves views in the order listed, and the id variable always holds the id of the lookup in
   * progress. Only the first missing view is reported, and later ids are not checked. For example,
   * if the layout lacked giftNameTxt, the first eight lookups would pass. id would then be set to
   * R.id.giftNameTxt, the check would break out, and the message would carry that resource's name.
   */
  @NonNull
  public static GiftPreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bigBotherInfoCl;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent or rootView is not a ViewGroup. Assigning the generic result to
      // a typed local throws ClassCastException if the view with that id has another type.
      ConstraintLayout bigBotherInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherInfoCl == null) {
        break missingId;
      }

      id = R.id.firstUserAvatarIv;
      RoundedImageView firstUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (firstUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.firstUserLl;
      LinearLayout firstUserLl = ViewBindings.findChildViewById(rootView, id);
      if (firstUserLl == null) {
        break missingId;
      }

      id = R.id.firstUserNameTxt;
      TypeFontTextView firstUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (firstUserNameTxt == null) {
        break missingId;
      }

      id = R.id.firstUserTipIv;
      ImageView firstUserTipIv = ViewBindings.findChildViewById(rootView, id);
      if (firstUserTipIv == null) {
        break missingId;
      }

      id = R.id.giftFirstUserEmptyTxt;
      TypeFontTextView giftFirstUserEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftFirstUserEmptyTxt == null) {
        break missingId;
      }

      id = R.id.giftFirstUserTitleTxt;
      TypeFontTextView giftFirstUserTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftFirstUserTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftLightNumTitleTxt;
      TypeFontTextView giftLightNumTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftLightNumTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftNameTxt;
      TypeFontTextView giftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTxt == null) {
        break missingId;
      }

      id = R.id.giftPreviewContentCL;
      ConstraintLayout giftPreviewContentCL = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewContentCL == null) {
        break missingId;
      }

      id = R.id.giftPreviewDynamicBgIv;
      SVGAImageView giftPreviewDynamicBgIv = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewDynamicBgIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewIconIv;
      ImageView giftPreviewIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewIconIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewIv;
      ImageView giftPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewOperatorIv;
      ImageView giftPreviewOperatorIv = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewOperatorIv == null) {
        break missingId;
      }

      id = R.id.giftPriceTitleTxt;
      TypeFontTextView giftPriceTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftSendUserEmptyTxt;
      TypeFontTextView giftSendUserEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftSendUserEmptyTxt == null) {
        break missingId;
      }

      id = R.id.giftSenderUserTitleTxt;
      TypeFontTextView giftSenderUserTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftSenderUserTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftShowLightNumTxt;
      TypeFontTextView giftShowLightNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftShowLightNumTxt == null) {
        break missingId;
      }

      id = R.id.giftShowPriceTxt;
      TypeFontTextView giftShowPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftShowPriceTxt == null) {
        break missingId;
      }

      id = R.id.senderUserAvatarIv;
      RoundedImageView senderUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (senderUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.senderUserLl;
      LinearLayout senderUserLl = ViewBindings.findChildViewById(rootView, id);
      if (senderUserLl == null) {
        break missingId;
      }

      id = R.id.senderUserNameTxt;
      TypeFontTextView senderUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (senderUserNameTxt == null) {
        break missingId;
      }

      id = R.id.senderUserTipIv;
      ImageView senderUserTipIv = ViewBindings.findChildViewById(rootView, id);
      if (senderUserTipIv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new GiftPreviewDialogBinding((ConstraintLayout) rootView, bigBotherInfoCl,
          firstUserAvatarIv, firstUserLl, firstUserNameTxt, firstUserTipIv, giftFirstUserEmptyTxt,
          giftFirstUserTitleTxt, giftLightNumTitleTxt, giftNameTxt, giftPreviewContentCL,
          giftPreviewDynamicBgIv, giftPreviewIconIv, giftPreviewIv, giftPreviewOperatorIv,
          giftPriceTitleTxt, giftSendUserEmptyTxt, giftSenderUserTitleTxt, giftShowLightNumTxt,
          giftShowPriceTxt, senderUserAvatarIv, senderUserLl, senderUserNameTxt, senderUserTipIv);
    }
    // Runs only on the failure path. getResourceName turns the numeric id left in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
