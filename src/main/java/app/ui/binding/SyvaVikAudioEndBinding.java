/*
 * Inflates the dialog_crush_call_audio_end layout and binds the root plus eighteen descendant
 * views into final fields. Either inflate overload inflates the layout, optionally attaches it to
 * the parent, and hands the tree to bind. bind checks the children one by one in alphabetical
 * order of id name, from actionTv to tipsTv. Only when all eighteen are found does it cast the
 * root to ConstraintLayout and build the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SyvaVikAudioEndBinding implements ViewBinding {
  /**
   * Unlike the other bindings this field is named rootView, matching bind's parameter name;
   * getRootLayout and getRoot both return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout focusLayout;

  @NonNull
  public final TextView matchRecordText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final View placeHolder;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * containing them, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group praiseGroup;

  @NonNull
  public final RecyclerView praiseList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView reMatchText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView tipsText;

  /**
   * Parameter order differs from field order: praiseList comes after reportText, not after
   * praiseGroup. Most parameters share a type, so a misordered call compiles and puts views into
   * the wrong fields.
   */
  public SyvaVikAudioEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull RoundedImageView avatarImage,
      @NonNull View bottomHolder, @NonNull LinearLayout buttonContainer,
      @NonNull TextView chatText, @NonNull ImageView closeImage, @NonNull ImageView diamondImage,
      @NonNull TextView durationText, @NonNull LinearLayout focusLayout,
      @NonNull TextView matchRecordText, @NonNull TextView nickNameText, @NonNull View placeHolder,
      @NonNull Group praiseGroup, @NonNull TextView priceText, @NonNull TextView reMatchText,
      @NonNull TextView reportText, @NonNull RecyclerView praiseList, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatarImage = avatarImage;
    this.bottomHolder = bottomHolder;
    this.buttonContainer = buttonContainer;
    this.chatText = chatText;
    this.closeImage = closeImage;
    this.diamondImage = diamondImage;
    this.durationText = durationText;
    this.focusLayout = focusLayout;
    this.matchRecordText = matchRecordText;
    this.nickNameText = nickNameText;
    this.placeHolder = placeHolder;
    this.praiseGroup = praiseGroup;
    this.praiseList = praiseList;
    this.priceText = priceText;
    this.reMatchText = reMatchText;
    this.reportText = reportText;
    this.tipsText = tipsText;
  }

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
  public static SyvaVikAudioEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvaVikAudioEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can come from it while attachToRoot stays false;
    // adding happens in the next step instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_crush_call_audio_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvaVikAudioEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.actionTv;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      // The generic lookup casts to RoundedImageView, so a view of another class under avatarIv
      // throws ClassCastException here instead of the missing-id error.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bottomHolder;
      View bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.chatTv;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.diamondIv;
      ImageView diamondImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.focusLayout;
      LinearLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.matchRecordTv;
      TextView matchRecordText = ViewBindings.findChildViewById(rootView, id);
      if (matchRecordText == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.praiseGroup;
      // The Group is found like any child, so it must sit below the root rather than be the root
      // itself.
      Group praiseGroup = ViewBindings.findChildViewById(rootView, id);
      if (praiseGroup == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.reMatchTv;
      TextView reMatchText = ViewBindings.findChildViewById(rootView, id);
      if (reMatchText == null) {
        break missingId;
      }

      id = R.id.reportTv;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.rvPraise;
      // Checked after reportTv because rvPraise sorts there by id name, even though praiseList is
      // declared earlier among the fields.
      RecyclerView praiseList = ViewBindings.findChildViewById(rootView, id);
      if (praiseList == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with praiseList placed after
      // reportText to match it.
      return new SyvaVikAudioEndBinding((ConstraintLayout) rootView, actionText, avatarImage,
          bottomHolder, buttonContainer, chatText, closeImage, diamondImage, durationText,
          focusLayout, matchRecordText, nickNameText, placeHolder, praiseGroup, priceText,
          reMatchText, reportText, praiseList, tipsText);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName resolves
    // the id that was actually missing, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch binding errors must
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
