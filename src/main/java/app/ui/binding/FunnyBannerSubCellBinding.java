/*
 * Binds the layout_funny_banner_sub_cell_v2 layout, a ConstraintLayout holding a CardView and a
 * WeBannerView. inflate creates the root and passes it to bind. bind finds both children by ID and
 * returns the holder, or throws a NullPointerException that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.banner.WeBannerView;
import cn.lannenia.sweet.R;

public final class FunnyBannerSubCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeBannerView bannerView;

  @NonNull
  public final CardView cardLayout;

  public FunnyBannerSubCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeBannerView bannerView, @NonNull CardView cardLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cardLayout = cardLayout;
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

  @NonNull
  public static FunnyBannerSubCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyBannerSubCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the new root, which
    // bind then searches. Attachment, if asked for, follows explicitly.
    View root = inflater.inflate(R.layout.layout_funny_banner_sub_cell_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyBannerSubCellBinding bind(@NonNull View rootView) {
    int id;
    // banner_view is checked before cardLayout, so a root lacking both reports banner_view.
    missingId: {
      id = R.id.banner_view;
      WeBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the supplied root is not a
      // ConstraintLayout.
      return new FunnyBannerSubCellBinding((ConstraintLayout) rootView, bannerView, cardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
