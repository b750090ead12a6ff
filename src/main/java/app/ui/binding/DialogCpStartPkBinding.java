/*
 * Binds the dialog_cp_start_pk layout, which holds a background space and image, an ok text, a
 * close image, a times list container, a subtitle text and a title image. The inflate overloads
 * inflate that layout and delegate to bind. bind resolves seven required children under the root
 * in a fixed order, stops at the first absent one and throws a NullPointerException naming it. A
 * successful bind wraps the root, cast to ConstraintLayout, together with the found views in an
 * immutable holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogCpStartPkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space bgSpace;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayoutCompat listTimes;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final ImageView titleIv;

  /**
   * Does not validate the arguments. Only bind guarantees that none of them is null.
   */
  public DialogCpStartPkBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space bgSpace,
      @NonNull ImageView bgView, @NonNull TextView btOk, @NonNull ImageView closeIv,
      @NonNull LinearLayoutCompat listTimes, @NonNull TextView subTitleTv,
      @NonNull ImageView titleIv) {
    this.rootLayout = rootLayout;
    this.bgSpace = bgSpace;
    this.bgView = bgView;
    this.btOk = btOk;
    this.closeIv = closeIv;
    this.listTimes = listTimes;
    this.subTitleTv = subTitleTv;
    this.titleIv = titleIv;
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
  public static DialogCpStartPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpStartPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params during inflation, while adding the view to the
    // parent is left to the following check.
    View root = inflater.inflate(R.layout.dialog_cp_start_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpStartPkBinding bind(@NonNull View rootView) {
    // After a break, the current value of id is the one that failed, and the code after the block
    // turns it into a readable resource name.
    int id;
    missingId: {
      id = R.id.bg_space;
      Space bgSpace = ViewBindings.findChildViewById(rootView, id);
      if (bgSpace == null) {
        break missingId;
      }

      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.list_times;
      // The typed assignment casts the found view. A view with this id that is not a
      // LinearLayoutCompat throws ClassCastException rather than reporting a missing id.
      LinearLayoutCompat listTimes = ViewBindings.findChildViewById(rootView, id);
      if (listTimes == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is reached only when all seven lookups have
      // succeeded.
      return new DialogCpStartPkBinding((ConstraintLayout) rootView, bgSpace, bgView, btOk,
          closeIv, listTimes, subTitleTv, titleIv);
    }
    // Only a break from the block can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
