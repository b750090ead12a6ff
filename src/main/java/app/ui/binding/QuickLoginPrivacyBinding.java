/*
 * Binds the yd_quick_login_privacy layout: a LinearLayout root containing an ImageView, a spacer
 * View, a CheckBox, a RelativeLayout and a TextView. The inflate overloads create the tree and
 * hand it to bind. bind resolves the five descendants in declaration order and returns a holder
 * only when every one is found. A missing descendant ends the lookup early and produces a
 * NullPointerException whose message carries that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class QuickLoginPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgreeNotice;

  /**
   * Typed as plain View, so any view class under space_below_agree_notice is accepted without a
   * cast failure.
   */
  @NonNull
  public final View spaceBelowAgreeNotice;

  @NonNull
  public final CheckBox ydCbPrivacy;

  @NonNull
  public final RelativeLayout ydRlPrivacy;

  @NonNull
  public final TextView ydTvPrivacy;

  public QuickLoginPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAgreeNotice, @NonNull View spaceBelowAgreeNotice,
      @NonNull CheckBox ydCbPrivacy, @NonNull RelativeLayout ydRlPrivacy,
      @NonNull TextView ydTvPrivacy) {
    this.rootView = rootView;
    this.ivAgreeNotice = ivAgreeNotice;
    this.spaceBelowAgreeNotice = spaceBelowAgreeNotice;
    this.ydCbPrivacy = ydCbPrivacy;
    this.ydRlPrivacy = ydRlPrivacy;
    this.ydTvPrivacy = ydTvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added at most once, by the explicit addView below when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.yd_quick_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLoginPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.iv_agree_notice;
      ImageView ivAgreeNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeNotice == null) {
        break missingId;
      }

      id = R.id.space_below_agree_notice;
      View spaceBelowAgreeNotice = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowAgreeNotice == null) {
        break missingId;
      }

      // yd_cb_privacy is checked before yd_rl_privacy and yd_tv_privacy. So if the CheckBox and
      // the TextView are both absent, the message names yd_cb_privacy.
      id = R.id.yd_cb_privacy;
      CheckBox ydCbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ydCbPrivacy == null) {
        break missingId;
      }

      id = R.id.yd_rl_privacy;
      RelativeLayout ydRlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ydRlPrivacy == null) {
        break missingId;
      }

      id = R.id.yd_tv_privacy;
      TextView ydTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ydTvPrivacy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new QuickLoginPrivacyBinding((LinearLayout) rootView, ivAgreeNotice,
          spaceBelowAgreeNotice, ydCbPrivacy, ydRlPrivacy, ydTvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
