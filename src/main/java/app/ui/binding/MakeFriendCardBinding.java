/*
 * Wraps one inflated item_make_friend_card layout, whose root is an ETADLayout, and exposes its
 * required child views as typed fields. inflate builds the layout and hands its root to bind,
 * which searches for eight children in a fixed order and throws naming the first one absent. The
 * root is stored twice, as rootView and as contentLayout, so code using either field works on the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class MakeFriendCardBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView onlineState;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ImageView operate;

  /**
   * Not a child view: bind fills it with the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final ETADLayout contentLayout;

  @NonNull
  public final ImageView strategyType;

  @NonNull
  public final LinearLayoutCompat contentList;

  @NonNull
  public final ImageView markIcon;

  public MakeFriendCardBinding(@NonNull ETADLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView nickname, @NonNull TextView onlineState,
      @NonNull ConstraintLayout coverLayout, @NonNull ImageView operate,
      @NonNull ETADLayout contentLayout, @NonNull ImageView strategyType,
      @NonNull LinearLayoutCompat contentList, @NonNull ImageView markIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.onlineState = onlineState;
    this.coverLayout = coverLayout;
    this.operate = operate;
    this.contentLayout = contentLayout;
    this.strategyType = strategyType;
    this.contentList = contentList;
    this.markIcon = markIcon;
  }

  /**
   * Returns the root typed as ETADLayout, while getRoot gives the same object as a plain View.
   */
  @NonNull
  public ETADLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFriendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is deferred to the addView below and
    // happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_make_friend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break leaves id naming the failing view for the
    // message after the block. For example, with comm_online_state_txt absent, the first two
    // lookups succeed, the third breaks, and nothing after it runs.
    missingId: {
      id = R.id.comm_avatar_img;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comm_nike_name_txt;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.comm_online_state_txt;
      TextView onlineState = ViewBindings.findChildViewById(rootView, id);
      if (onlineState == null) {
        break missingId;
      }

      id = R.id.comm_user_cover_cl;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.home_card_operate;
      ImageView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      // This cast sits between the fifth and sixth lookups, so a root of another type throws
      // ClassCastException only once those five views are found, before any later missing view
      // could be reported.
      ETADLayout contentLayout = (ETADLayout) rootView;

      id = R.id.iv_strategy_type;
      ImageView strategyType = ViewBindings.findChildViewById(rootView, id);
      if (strategyType == null) {
        break missingId;
      }

      id = R.id.makeFriendContentLl;
      LinearLayoutCompat contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.makeFriendMarkIv;
      ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      // rootView is cast again here for the first argument, giving the same object already held in
      // contentLayout.
      return new MakeFriendCardBinding((ETADLayout) rootView, avatar, nickname, onlineState,
          coverLayout, operate, contentLayout, strategyType, contentList, markIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
