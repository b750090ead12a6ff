/*
 * Gives typed access to the root and ten child views of the banner_style2 layout. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and throws on the first
 * one missing. Otherwise it builds a holder whose final fields stay tied to that view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class BannerStyle2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView contentBgIv;

  @NonNull
  public final ImageView foldIv;

  /**
   * Bound to the ID fold_view. Being a ConstraintLayout Group, setting its visibility applies to
   * every view it references.
   */
  @NonNull
  public final Group foldGroup;

  @NonNull
  public final TextView line1Tv;

  @NonNull
  public final TextView line2Tv;

  @NonNull
  public final TextView line3Tv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NetImageView titleBgIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The view found at top_close is cast to FrameLayout on assignment in bind, so a view there that
   * is not a FrameLayout or subclass throws ClassCastException.
   */
  @NonNull
  public final FrameLayout topClose;

  public BannerStyle2Binding(@NonNull ConstraintLayout rootView, @NonNull NetImageView contentBgIv,
      @NonNull ImageView foldIv, @NonNull Group foldGroup, @NonNull TextView line1Tv,
      @NonNull TextView line2Tv, @NonNull TextView line3Tv, @NonNull ProgressBar progressBar,
      @NonNull NetImageView titleBgIv, @NonNull TextView titleTv, @NonNull FrameLayout topClose) {
    this.rootView = rootView;
    this.contentBgIv = contentBgIv;
    this.foldIv = foldIv;
    this.foldGroup = foldGroup;
    this.line1Tv = line1Tv;
    this.line2Tv = line2Tv;
    this.line3Tv = line3Tv;
    this.progressBar = progressBar;
    this.titleBgIv = titleBgIv;
    this.titleTv = titleTv;
    this.topClose = topClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; when
    // attachToParent is true, that root is then added to parent by hand.
    View root = inflater.inflate(R.layout.banner_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStyle2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so on a break it identifies the missing child.
    int id;
    // A null lookup breaks to the throw below, and the return runs only when all ten children are
    // found. If line2_tv and progressbar were both absent, line2_tv is reported because it is
    // checked first.
    missingId: {
      id = R.id.content_bg_iv;
      NetImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      id = R.id.fold_iv;
      ImageView foldIv = ViewBindings.findChildViewById(rootView, id);
      if (foldIv == null) {
        break missingId;
      }

      id = R.id.fold_view;
      Group foldGroup = ViewBindings.findChildViewById(rootView, id);
      if (foldGroup == null) {
        break missingId;
      }

      id = R.id.line1_tv;
      TextView line1Tv = ViewBindings.findChildViewById(rootView, id);
      if (line1Tv == null) {
        break missingId;
      }

      id = R.id.line2_tv;
      TextView line2Tv = ViewBindings.findChildViewById(rootView, id);
      if (line2Tv == null) {
        break missingId;
      }

      id = R.id.line3_tv;
      TextView line3Tv = ViewBindings.findChildViewById(rootView, id);
      if (line3Tv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bg_iv;
      NetImageView titleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBgIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_close;
      FrameLayout topClose = ViewBindings.findChildViewById(rootView, id);
      if (topClose == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so a root of another type throws
      // ClassCastException here.
      return new BannerStyle2Binding((ConstraintLayout) rootView, contentBgIv, foldIv, foldGroup,
          line1Tv, line2Tv, line3Tv, progressBar, titleBgIv, titleTv, topClose);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/title_tv, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
