/*
 * Binds a custom item layout with a RelativeLayout root. The root is exposed twice, as rootView
 * and itemLayout. Most child ids are read from the R classes of other packages rather than the
 * app's own. bind looks up seven children in a fixed order and stops at the first missing one,
 * throwing with that id's resource name. Both inflate overloads route through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding for layout_custom_item. Several ids are read from the R classes of other packages
 * instead of cn.lannenia.sweet.R, and the layout must use exactly those ids.
 */
public final class CustomItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root cast to RelativeLayout for
   * this parameter.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final View mRectView;

  @NonNull
  public final TextView mTvDuration;

  @NonNull
  public final TextView mTvIndex;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vSelect;

  /**
   * The parameter order differs from the field order, since itemLayout comes after mTvIndex.
   * Callers must follow the parameter list, not the fields.
   */
  public CustomItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llDuration, @NonNull View mRectView, @NonNull TextView mTvDuration,
      @NonNull TextView mTvIndex, @NonNull RelativeLayout itemLayout, @NonNull View vMask,
      @NonNull View vSelect) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivImage = ivImage;
    this.llDuration = llDuration;
    this.mRectView = mRectView;
    this.mTvDuration = mTvDuration;
    this.mTvIndex = mTvIndex;
    this.vMask = vMask;
    this.vSelect = vSelect;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below runs only for attachToParent, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // This id comes from cn.dorlalin.rtc.R, not the app's R.
      id = cn.dorlalin.rtc.R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Unlike its neighbours, this id and mRectView come from the app's own R class. A mismatch
      // with the layout only shows up as a missing view at bind time.
      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.mRectView;
      View mRectView = ViewBindings.findChildViewById(rootView, id);
      if (mRectView == null) {
        break missingId;
      }

      // These ids come from the cn.lannenia.im R class. If the layout uses a same-named id from
      // another package, the lookup returns null and bind throws.
      id = cn.lannenia.im.R.id.mTvDuration;
      TextView mTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.mTvIndex;
      TextView mTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (mTvIndex == null) {
        break missingId;
      }

      // The root itself cannot be found by findChildViewById, which searches only below it. So it
      // is taken by a cast, which fails if the layout's root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = cn.lannenia.im.R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new CustomItemBinding((RelativeLayout) rootView, ivImage, llDuration, mRectView,
          mTvDuration, mTvIndex, itemLayout, vMask, vSelect);
    }
    // When the id belongs to another package's R class, the reported name carries that package's
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
