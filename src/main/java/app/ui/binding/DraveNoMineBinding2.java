/*
 * Holds typed references to the thirteen views of the fragment_tree_hole_mine layout, which sit
 * beneath its ConstraintLayout root. Either inflate overload creates the view tree and passes it
 * to bind. bind resolves every child id in a fixed order and builds the instance, so callers get
 * either a fully populated binding or an exception. The fields are final and set once in the
 * constructor, so the binding keeps pointing at the view objects it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class DraveNoMineBinding2 implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout; getRootLayout and getRoot both
   * return it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.avatarImg; field names in this class do not always match the ids they come
   * from.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * Bound from R.id.contentRv.
   */
  @NonNull
  public final RecyclerView content;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView hiText;

  @NonNull
  public final TextView hiUnreadNum;

  @NonNull
  public final TextView indexText;

  /**
   * Bound from R.id.indexTv1, while indexText comes from R.id.indexTv.
   */
  @NonNull
  public final TextView indexSecond;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView likeUnreadNum;

  /**
   * Bound from R.id.nickNameTv.
   */
  @NonNull
  public final TextView nickName;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView replyUnreadNum;

  /**
   * Only stores the given views and does no lookup or null check, so bind is the path that
   * confirms each view exists.
   */
  public DraveNoMineBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatar, @NonNull RecyclerView content, @NonNull View contentView,
      @NonNull TextView hiText, @NonNull TextView hiUnreadNum, @NonNull TextView indexText,
      @NonNull TextView indexSecond, @NonNull TextView likeText, @NonNull TextView likeUnreadNum,
      @NonNull TextView nickName, @NonNull PullRefreshLayout pullRefresh,
      @NonNull TextView replyText, @NonNull TextView replyUnreadNum) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.content = content;
    this.contentView = contentView;
    this.hiText = hiText;
    this.hiUnreadNum = hiUnreadNum;
    this.indexText = indexText;
    this.indexSecond = indexSecond;
    this.likeText = likeText;
    this.likeUnreadNum = likeUnreadNum;
    this.nickName = nickName;
    this.pullRefresh = pullRefresh;
    this.replyText = replyText;
    this.replyUnreadNum = replyUnreadNum;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
  return rootLayout;
}

  /**
   * Satisfies the ViewBinding interface, which exposes the root only as a View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so layout_ attributes on the layout's root that
   * need a parent are not applied.
   */
  @NonNull
  public static DraveNoMineBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view manually afterward; parent is still
   * passed so the inflater can build layout params for the root. When attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DraveNoMineBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tree_hole_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root has
    // already been attached to parent.
    return bind(root);
  }

  /**
   * Looks up each child in the listed order inside the labeled block. The first null lookup breaks
   * out with id still set to that view's id, so only the first missing view is reported. Example:
   * if contentRv is absent, the avatarImg lookup succeeds, id becomes R.id.contentRv, and the
   * exception names that resource. Casting rootView to ConstraintLayout throws ClassCastException
   * if the root is another type.
   */
  @NonNull
  public static DraveNoMineBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatarImg;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.hiTv;
      TextView hiText = ViewBindings.findChildViewById(rootView, id);
      if (hiText == null) {
        break missingId;
      }

      id = R.id.hiUnreadNumTv;
      TextView hiUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (hiUnreadNum == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.indexTv1;
      TextView indexSecond = ViewBindings.findChildViewById(rootView, id);
      if (indexSecond == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.likeUnreadNumTv;
      TextView likeUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (likeUnreadNum == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.pullRefresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.replyTv;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.replyUnreadNumTv;
      TextView replyUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (replyUnreadNum == null) {
        break missingId;
      }

      return new DraveNoMineBinding2((ConstraintLayout) rootView, avatar, content, contentView,
          hiText, hiUnreadNum, indexText, indexSecond, likeText, likeUnreadNum, nickName,
          pullRefresh, replyText, replyUnreadNum);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message shows
    // a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
