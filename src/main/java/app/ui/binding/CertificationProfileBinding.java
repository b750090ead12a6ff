/*
 * Binds the item_certification_profile layout: a ConstraintLayout root holding one
 * RoundedImageView, two TextViews and two ImageViews. Either inflate overload ends in bind, which
 * finds each child by id and either returns a binding holding all six views or throws naming the
 * first id it could not find. The fields are public, final and set only in the constructor.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class CertificationProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView bgIv;

  @NonNull
  public final TextView des1Tv;

  @NonNull
  public final TextView des2Tv;

  @NonNull
  public final ImageView dyArrowIv;

  @NonNull
  public final ImageView iconIv;

  public CertificationProfileBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView bgIv, @NonNull TextView des1Tv, @NonNull TextView des2Tv,
      @NonNull ImageView dyArrowIv, @NonNull ImageView iconIv) {
    this.rootLayout = rootLayout;
    this.bgIv = bgIv;
    this.des1Tv = des1Tv;
    this.des2Tv = des2Tv;
    this.dyArrowIv = dyArrowIv;
    this.iconIv = iconIv;
  }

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
  public static CertificationProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, while a non-null parent still supplies layout params; attaching is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_certification_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss: if bg_iv is found but des1_tv is not,
    // id still holds R.id.des1_tv when control reaches the throw.
    missingId: {
      id = R.id.bg_iv;
      RoundedImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.des1_tv;
      TextView des1Tv = ViewBindings.findChildViewById(rootView, id);
      if (des1Tv == null) {
        break missingId;
      }

      id = R.id.des2_tv;
      TextView des2Tv = ViewBindings.findChildViewById(rootView, id);
      if (des2Tv == null) {
        break missingId;
      }

      id = R.id.dy_arrow_iv;
      ImageView dyArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (dyArrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CertificationProfileBinding((ConstraintLayout) rootView, bgIv, des1Tv, des2Tv,
          dyArrowIv, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
