/*
 * Holds typed references to the views of the dynamic banner layout: a ConstraintLayout root with
 * one NetImageView and three TextViews. The two inflate methods inflate
 * layout_voice_room_dynamic_banner and pass its root to bind. bind can also be called on a view
 * inflated elsewhere. bind looks up each child by ID once and either builds an instance with every
 * field set or throws, so no field of a returned instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class LantaRenDynamicBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because the constructor assigns both from one argument, so either
   * name reaches the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetImageView bannerIv;

  @NonNull
  public final TextView bannerOneTv;

  @NonNull
  public final TextView bannerThreeTv;

  @NonNull
  public final TextView bannerTwoTv;

  public LantaRenDynamicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView bannerIv, @NonNull TextView bannerOneTv,
      @NonNull TextView bannerThreeTv, @NonNull TextView bannerTwoTv) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.bannerIv = bannerIv;
    this.bannerOneTv = bannerOneTv;
    this.bannerThreeTv = bannerThreeTv;
    this.bannerTwoTv = bannerTwoTv;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LantaRenDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is done by hand
    // below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_voice_room_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenDynamicBannerBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.banner_iv;
      NetImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.banner_one_tv;
      TextView bannerOneTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerOneTv == null) {
        break missingId;
      }

      id = R.id.banner_three_tv;
      TextView bannerThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerThreeTv == null) {
        break missingId;
      }

      // bannerTwoTv is filled from the ID banner_tow_tv, so renaming the field or the resource
      // must keep the other in step.
      id = R.id.banner_tow_tv;
      TextView bannerTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerTwoTv == null) {
        break missingId;
      }

      return new LantaRenDynamicBannerBinding((ConstraintLayout) rootView, bannerIv, bannerOneTv,
          bannerThreeTv, bannerTwoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
