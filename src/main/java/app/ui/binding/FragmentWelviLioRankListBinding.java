/*
 * Binds a rank-list screen whose layout is inflated from fragment_fans_group_rank_list. inflate
 * builds the tree and calls bind, which fetches nine child views by id in a fixed order and wraps
 * them with the ConstraintLayout root. One group of children is a ConstraintLayout holding an
 * avatar, a level image and three text views. The rest are an EmptyView, a PullRefreshLayout and a
 * RecyclerView. Each field is final and set only through the constructor. The first child that
 * cannot be found aborts bind with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class FragmentWelviLioRankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView myIntimacyRankAvatarIv;

  @NonNull
  public final AppCompatImageView myIntimacyRankLevelIv;

  @NonNull
  public final TextView myIntimacyRankNameTv;

  @NonNull
  public final TextView myIntimacyRankPositionTv;

  @NonNull
  public final TextView myIntimacyRankValueTv;

  @NonNull
  public final ConstraintLayout myIntimacyRankVg;

  @NonNull
  public final EmptyView rankEmptyView;

  @NonNull
  public final PullRefreshLayout rankPullRefresh;

  @NonNull
  public final RecyclerView rankRv;

  public FragmentWelviLioRankListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView myIntimacyRankAvatarIv,
      @NonNull AppCompatImageView myIntimacyRankLevelIv, @NonNull TextView myIntimacyRankNameTv,
      @NonNull TextView myIntimacyRankPositionTv, @NonNull TextView myIntimacyRankValueTv,
      @NonNull ConstraintLayout myIntimacyRankVg, @NonNull EmptyView rankEmptyView,
      @NonNull PullRefreshLayout rankPullRefresh, @NonNull RecyclerView rankRv) {
    this.rootLayout = rootLayout;
    this.myIntimacyRankAvatarIv = myIntimacyRankAvatarIv;
    this.myIntimacyRankLevelIv = myIntimacyRankLevelIv;
    this.myIntimacyRankNameTv = myIntimacyRankNameTv;
    this.myIntimacyRankPositionTv = myIntimacyRankPositionTv;
    this.myIntimacyRankValueTv = myIntimacyRankValueTv;
    this.myIntimacyRankVg = myIntimacyRankVg;
    this.rankEmptyView = rankEmptyView;
    this.rankPullRefresh = rankPullRefresh;
    this.rankRv = rankRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentWelviLioRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelviLioRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. The view
    // is attached afterwards, and only if attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_fans_group_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelviLioRankListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // On a null lookup, control leaves the block with id still set to that view, and every lookup
    // after it is skipped. For example, if rankRv is absent, the eight earlier lookups succeed, id
    // is R.id.rankRv, and the exception names rankRv. If the avatar is absent, nothing else is
    // searched.
    missingId: {
      id = R.id.myIntimacyRankAvatarIv;
      RoundedImageView myIntimacyRankAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (myIntimacyRankAvatarIv == null) {
        break missingId;
      }

      id = R.id.myIntimacyRankLevelIv;
      AppCompatImageView myIntimacyRankLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (myIntimacyRankLevelIv == null) {
        break missingId;
      }

      id = R.id.myIntimacyRankNameTv;
      TextView myIntimacyRankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (myIntimacyRankNameTv == null) {
        break missingId;
      }

      id = R.id.myIntimacyRankPositionTv;
      TextView myIntimacyRankPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (myIntimacyRankPositionTv == null) {
        break missingId;
      }

      id = R.id.myIntimacyRankValueTv;
      TextView myIntimacyRankValueTv = ViewBindings.findChildViewById(rootView, id);
      if (myIntimacyRankValueTv == null) {
        break missingId;
      }

      id = R.id.myIntimacyRankVg;
      // myIntimacyRankVg is found by id like any other child. The root is never looked up and is
      // obtained only by the cast at the end.
      ConstraintLayout myIntimacyRankVg = ViewBindings.findChildViewById(rootView, id);
      if (myIntimacyRankVg == null) {
        break missingId;
      }

      id = R.id.rankEmptyView;
      EmptyView rankEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rankEmptyView == null) {
        break missingId;
      }

      id = R.id.rankPullRefresh;
      // The refresh container and the RecyclerView are bound as separate fields, so callers reach
      // each directly rather than walking the hierarchy.
      PullRefreshLayout rankPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rankPullRefresh == null) {
        break missingId;
      }

      id = R.id.rankRv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found. A root of another type throws
      // ClassCastException here.
      return new FragmentWelviLioRankListBinding((ConstraintLayout) rootView,
          myIntimacyRankAvatarIv, myIntimacyRankLevelIv, myIntimacyRankNameTv,
          myIntimacyRankPositionTv, myIntimacyRankValueTv, myIntimacyRankVg, rankEmptyView,
          rankPullRefresh, rankRv);
    }
    // Converts the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
