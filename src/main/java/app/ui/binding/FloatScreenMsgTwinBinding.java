/*
 * Wraps the layout_float_screen_msg_twin layout: inflate builds the tree and passes its root to
 * bind, which finds five required child views by ID, in a fixed order, and keeps them with the
 * root in final fields. The first missing view stops bind with a NullPointerException naming that
 * ID. The root must be a FrameLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.NotScrollView;
import cn.lannenia.sweet.R;

public final class FloatScreenMsgTwinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonNetImageView twinBgIv;

  @NonNull
  public final NotScrollView twinDescParentSv;

  @NonNull
  public final TextView twinDescTxt;

  @NonNull
  public final RoundedImageView twinFirstAvatarIv;

  @NonNull
  public final RoundedImageView twinSecondAvatarIv;

  public FloatScreenMsgTwinBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNetImageView twinBgIv, @NonNull NotScrollView twinDescParentSv,
      @NonNull TextView twinDescTxt, @NonNull RoundedImageView twinFirstAvatarIv,
      @NonNull RoundedImageView twinSecondAvatarIv) {
    this.rootView = rootView;
    this.twinBgIv = twinBgIv;
    this.twinDescParentSv = twinDescParentSv;
    this.twinDescTxt = twinDescTxt;
    this.twinFirstAvatarIv = twinFirstAvatarIv;
    this.twinSecondAvatarIv = twinSecondAvatarIv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with no parent, the new root is detached and carries no layout params
   * from a parent.
   */
  @NonNull
  public static FloatScreenMsgTwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenMsgTwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added by addView below. attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_screen_msg_twin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatScreenMsgTwinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the failure path below knows which view was absent. For
    // example, a missing twinDescTxt leaves id at R.id.twinDescTxt, and the two avatar lookups
    // after it never run.
    missingId: {
      id = R.id.twinBgIv;
      CommonNetImageView twinBgIv = ViewBindings.findChildViewById(rootView, id);
      if (twinBgIv == null) {
        break missingId;
      }

      id = R.id.twinDescParentSv;
      NotScrollView twinDescParentSv = ViewBindings.findChildViewById(rootView, id);
      if (twinDescParentSv == null) {
        break missingId;
      }

      id = R.id.twinDescTxt;
      TextView twinDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (twinDescTxt == null) {
        break missingId;
      }

      id = R.id.twinFirstAvatarIv;
      RoundedImageView twinFirstAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (twinFirstAvatarIv == null) {
        break missingId;
      }

      id = R.id.twinSecondAvatarIv;
      RoundedImageView twinSecondAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (twinSecondAvatarIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all five
      // children were found.
      return new FloatScreenMsgTwinBinding((FrameLayout) rootView, twinBgIv, twinDescParentSv,
          twinDescTxt, twinFirstAvatarIv, twinSecondAvatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
