/*
 * Binds the dialog_cp_confession_tips layout: a Space, two ImageViews and two TextViews under a
 * ConstraintLayout root that is exposed both as rootView and as rootLayout. Callers go through
 * inflate or bind. bind looks up the five children in declaration order and throws on the first
 * missing one, so a returned binding never holds nulls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CpConfessionTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space bgSpace;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView titleIv;

  public CpConfessionTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Space bgSpace,
      @NonNull ImageView bgView, @NonNull TextView btOk, @NonNull TextView contentTv,
      @NonNull ImageView titleIv) {
    this.rootView = rootView;
    // rootLayout aliases the root rather than being a looked-up child, so it needs no ID and can
    // never be the cause of the missing-view exception.
    this.rootLayout = rootView;
    this.bgSpace = bgSpace;
    this.bgView = bgView;
    this.btOk = btOk;
    this.contentTv = contentTv;
    this.titleIv = titleIv;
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
  public static CpConfessionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpConfessionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the new root itself, which bind needs
    // as its search base.
    View root = inflater.inflate(R.layout.dialog_cp_confession_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpConfessionTipsBinding bind(@NonNull View rootView) {
    int id;
    // A miss on bt_ok, for example, leaves id at R.id.bt_ok, skips contentTv and title_iv
    // entirely, and jumps to the exception below.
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

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeeded. The cast of rootView is unchecked and
      // throws ClassCastException for any other root type.
      return new CpConfessionTipsBinding((ConstraintLayout) rootView, bgSpace, bgView, btOk,
          contentTv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
