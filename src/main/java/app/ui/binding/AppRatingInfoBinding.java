/*
 * Wraps the dialog_app_rating_info layout so callers reach its close icon, loading view, rating
 * texts and the content and star containers through typed final fields instead of repeated view
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required child by id and casts the root to ConstraintLayout. If a child is absent, it
 * throws a NullPointerException naming the first id it could not find. getRoot and getRootLayout
 * return the same root object.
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

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * Source file: dialog_app_rating_info.xml
 */
public final class AppRatingInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingDesc;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvRoasting;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgStars;

  public AppRatingInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose,
      @NonNull LoadingView loadingView, @NonNull TextView tvRating, @NonNull TextView tvRatingDesc,
      @NonNull TextView tvRatingTitle, @NonNull TextView tvRoasting, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgStars) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tvRating = tvRating;
    this.tvRatingDesc = tvRatingDesc;
    this.tvRatingTitle = tvRatingTitle;
    this.tvRoasting = tvRoasting;
    this.vgContent = vgContent;
    this.vgStars = vgStars;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppRatingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching would
    // make inflate return the parent instead of the new root, and bind needs the root; the parent
    // is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_app_rating_info, parent, false);
    // Callers passing true must also pass a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view;
    // for example, if iv_close is found but loading_view is not, the message reports loading_view
    // and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_desc;
      TextView tvRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_roasting;
      TextView tvRoasting = ViewBindings.findChildViewById(rootView, id);
      if (tvRoasting == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_stars;
      LinearLayout vgStars = ViewBindings.findChildViewById(rootView, id);
      if (vgStars == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new AppRatingInfoBinding((ConstraintLayout) rootView, ivClose, loadingView, tvRating,
          tvRatingDesc, tvRatingTitle, tvRoasting, vgContent, vgStars);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
