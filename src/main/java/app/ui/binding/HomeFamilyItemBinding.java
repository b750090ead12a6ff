/*
 * Binds a list item whose root is a ConstraintLayout and exposes thirteen view fields besides the
 * root. One of those fields, contentLayout, is the root itself. Both inflate overloads inflate
 * without attaching, optionally add the result to the parent, and hand the root to bind. bind
 * resolves the children in a fixed sequence inside a labeled block. The first lookup that returns
 * null breaks out, and the id recorded at that moment names the view in the thrown
 * NullPointerException. Only when every lookup succeeds is the constructor called.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.FamilyGradientTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for the layout home_family_item_list.xml.
 */
public final class HomeFamilyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final FamilyGradientTextView applyEnterText;

  @NonNull
  public final LinearLayout applyOperatorLayout;

  @NonNull
  public final RecyclerView avatarList;

  /**
   * Declared as plain View, so any view type carrying this id passes bind without a cast failure.
   */
  @NonNull
  public final View backgroundLayout;

  @NonNull
  public final RoundedImageView familyAvatarImage;

  @NonNull
  public final TextView familyNameText;

  /**
   * Not a child view: bind assigns it from the same rootView reference, so it is the root again
   * under another name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView joinChatAnimation;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final View splitLine;

  public HomeFamilyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ETADLayout adLayout,
      @NonNull TextView announcementText, @NonNull FamilyGradientTextView applyEnterText,
      @NonNull LinearLayout applyOperatorLayout, @NonNull RecyclerView avatarList,
      @NonNull View backgroundLayout, @NonNull RoundedImageView familyAvatarImage,
      @NonNull TextView familyNameText, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView joinChatAnimation, @NonNull LinearLayout infoLayout,
      @NonNull TextView numberText, @NonNull View splitLine) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.announcementText = announcementText;
    this.applyEnterText = applyEnterText;
    this.applyOperatorLayout = applyOperatorLayout;
    this.avatarList = avatarList;
    this.backgroundLayout = backgroundLayout;
    this.familyAvatarImage = familyAvatarImage;
    this.familyNameText = familyNameText;
    this.contentLayout = contentLayout;
    this.joinChatAnimation = joinChatAnimation;
    this.infoLayout = infoLayout;
    this.numberText = numberText;
    this.splitLine = splitLine;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static HomeFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attaching happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_family_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFamilyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id still
    // holding the lookup that failed. For example, if announcementTv is found but applyEnterTv is
    // not, id equals R.id.applyEnterTv and the later ids are never checked.
    missingId: {
      id = R.id.ad_layout;
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.announcementTv;
      TextView announcementText = ViewBindings.findChildViewById(rootView, id);
      if (announcementText == null) {
        break missingId;
      }

      id = R.id.applyEnterTv;
      FamilyGradientTextView applyEnterText = ViewBindings.findChildViewById(rootView, id);
      if (applyEnterText == null) {
        break missingId;
      }

      id = R.id.applyOperatorLl;
      LinearLayout applyOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyOperatorLayout == null) {
        break missingId;
      }

      id = R.id.avatarList;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.familyAvatarIv;
      RoundedImageView familyAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatarImage == null) {
        break missingId;
      }

      id = R.id.familyNameTv;
      TextView familyNameText = ViewBindings.findChildViewById(rootView, id);
      if (familyNameText == null) {
        break missingId;
      }

      // This is a cast, not a lookup, and it sits between the familyNameTv and joinChatLott
      // checks. A root that is not a ConstraintLayout lets the earlier lookups run, then throws
      // ClassCastException here before the remaining ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.joinChatLott;
      LottieAnimationView joinChatAnimation = ViewBindings.findChildViewById(rootView, id);
      if (joinChatAnimation == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is qualified with cn.lannenia.im. The view is still
      // searched under the same root, and a miss is reported the same way.
      id = cn.lannenia.im.R.id.layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object.
      return new HomeFamilyItemBinding((ConstraintLayout) rootView, adLayout, announcementText,
          applyEnterText, applyOperatorLayout, avatarList, backgroundLayout, familyAvatarImage,
          familyNameText, contentLayout, joinChatAnimation, infoLayout, numberText, splitLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
