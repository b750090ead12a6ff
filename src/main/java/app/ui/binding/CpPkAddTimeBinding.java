/*
 * Gives typed access to the views of the add-time dialog layout: a constraint-layout root, a
 * Space, three image views, two text views and a LinearLayoutCompat. inflate builds the tree from
 * dialog_cp_pk_add_time and hands its root to bind. bind looks up the seven children in order and
 * constructs the binding only after every lookup returns a view. If any view is absent,
 * construction is skipped and a NullPointerException names the first child not found.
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

public final class CpPkAddTimeBinding implements ViewBinding {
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
   * Copies each view into its final field; the views are used as passed, with no lookup.
   */
  public CpPkAddTimeBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space bgSpace,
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
  public static CpPkAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpPkAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false. The parent, if present, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_cp_pk_add_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPkAddTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // id is set before each search, so the break path always reports the child whose lookup just
      // failed.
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

      // findChildViewById is generic and its result is cast to the local's type on assignment. A
      // view with this id but of another class would throw ClassCastException instead of breaking
      // out.
      id = R.id.list_times;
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

      // Reached only when all seven locals are non-null; the root cast requires a
      // ConstraintLayout.
      return new CpPkAddTimeBinding((ConstraintLayout) rootView, bgSpace, bgView, btOk, closeIv,
          listTimes, subTitleTv, titleIv);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
