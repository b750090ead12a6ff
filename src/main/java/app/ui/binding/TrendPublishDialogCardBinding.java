/*
 * Binds the trend_publish_dialog_card layout, whose root is a ConstraintLayout. The layout holds
 * header, close, tag and preview images, a Barrier, a content group, and creative, photo and text
 * sets that each have a ConstraintLayout, an ImageView icon and a TypeFontTextView title. inflate
 * builds the tree and passes it to bind, which looks up fifteen children in order and fails on the
 * first absent one, naming its resource. The root is stored twice, as rootView and rootLayout, and
 * both fields refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class TrendPublishDialogCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, bound like any other child, so the layout must contain it.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final ConstraintLayout creativeCl;

  @NonNull
  public final ImageView creativeIconIv;

  @NonNull
  public final TypeFontTextView creativeTitleTxt;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final ConstraintLayout photoCl;

  @NonNull
  public final ImageView photoIconIv;

  @NonNull
  public final TypeFontTextView photoTitleTxt;

  @NonNull
  public final RoundedImageView previewIv;

  /**
   * Never looked up: bind assigns the root view itself, so this equals rootView and has no
   * missing-id check.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final ConstraintLayout textCl;

  @NonNull
  public final ImageView textIconIv;

  @NonNull
  public final TypeFontTextView textTitleTxt;

  /**
   * Takes seventeen references by position. Six are ConstraintLayout and six are ImageView, so
   * swapped arguments of the same type still compile; bind passes them in field order.
   */
  public TrendPublishDialogCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentCl, @NonNull ConstraintLayout creativeCl,
      @NonNull ImageView creativeIconIv, @NonNull TypeFontTextView creativeTitleTxt,
      @NonNull ImageView headerIv, @NonNull ConstraintLayout photoCl,
      @NonNull ImageView photoIconIv, @NonNull TypeFontTextView photoTitleTxt,
      @NonNull RoundedImageView previewIv, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView tagIv, @NonNull ConstraintLayout textCl, @NonNull ImageView textIconIv,
      @NonNull TypeFontTextView textTitleTxt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.closeIv = closeIv;
    this.contentCl = contentCl;
    this.creativeCl = creativeCl;
    this.creativeIconIv = creativeIconIv;
    this.creativeTitleTxt = creativeTitleTxt;
    this.headerIv = headerIv;
    this.photoCl = photoCl;
    this.photoIconIv = photoIconIv;
    this.photoTitleTxt = photoTitleTxt;
    this.previewIv = previewIv;
    this.rootLayout = rootLayout;
    this.tagIv = tagIv;
    this.textCl = textCl;
    this.textIconIv = textIconIv;
    this.textTitleTxt = textTitleTxt;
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
  public static TrendPublishDialogCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendPublishDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the flag below decides whether the root is added to
    // it.
    View root = inflater.inflate(R.layout.trend_publish_dialog_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendPublishDialogCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order. If trendPublishHeaderIv and trendPublishTagIv were both
    // absent, id holds trendPublishHeaderIv at the break and only that name is reported.
    missingId: {
      id = R.id.trendPublishCardsBottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.trendPublishCloseIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.trendPublishContentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.trendPublishCreativeCl;
      ConstraintLayout creativeCl = ViewBindings.findChildViewById(rootView, id);
      if (creativeCl == null) {
        break missingId;
      }

      id = R.id.trendPublishCreativeIconIv;
      ImageView creativeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (creativeIconIv == null) {
        break missingId;
      }

      id = R.id.trendPublishCreativeTitleTxt;
      TypeFontTextView creativeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (creativeTitleTxt == null) {
        break missingId;
      }

      id = R.id.trendPublishHeaderIv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.trendPublishPhotoCl;
      ConstraintLayout photoCl = ViewBindings.findChildViewById(rootView, id);
      if (photoCl == null) {
        break missingId;
      }

      id = R.id.trendPublishPhotoIconIv;
      ImageView photoIconIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIconIv == null) {
        break missingId;
      }

      id = R.id.trendPublishPhotoTitleTxt;
      TypeFontTextView photoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleTxt == null) {
        break missingId;
      }

      id = R.id.trendPublishPreviewIv;
      RoundedImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // This cast needs no lookup and leaves id unchanged. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the last four lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.trendPublishTagIv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.trendPublishTextCl;
      ConstraintLayout textCl = ViewBindings.findChildViewById(rootView, id);
      if (textCl == null) {
        break missingId;
      }

      id = R.id.trendPublishTextIconIv;
      ImageView textIconIv = ViewBindings.findChildViewById(rootView, id);
      if (textIconIv == null) {
        break missingId;
      }

      id = R.id.trendPublishTextTitleTxt;
      TypeFontTextView textTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTxt == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and rootLayout end up as the same
      // reference.
      return new TrendPublishDialogCardBinding((ConstraintLayout) rootView, bottomBarrier, closeIv,
          contentCl, creativeCl, creativeIconIv, creativeTitleTxt, headerIv, photoCl, photoIconIv,
          photoTitleTxt, previewIv, rootLayout, tagIv, textCl, textIconIv, textTitleTxt);
    }
    // Runs only after a break; getResourceName turns the failed id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
