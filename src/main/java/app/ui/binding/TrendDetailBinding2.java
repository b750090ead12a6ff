/*
 * Holds direct references to the views of a detail screen with a comment list, a fast-comment
 * list, pull-to-refresh, a loading view and an empty view. The inflate overloads build the view
 * tree from the fragmeng_trend_detail layout and pass its root to bind, which looks up every
 * required child by id and then calls the constructor. Some ids come from other packages' R
 * classes, but all lookups search below the same rootView. The first id not found ends the lookups
 * with a NullPointerException naming it, so an instance only exists with every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class TrendDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chooseCheckBox;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final TextView commentPostText;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView fastCommentList;

  @NonNull
  public final TextView fastCommentText;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final LinearLayout praiseAnimationContainer;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * Not a separate child: bind sets it to the root itself, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView voiceCommentText;

  public TrendDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull CheckBox chooseCheckBox,
      @NonNull ConstraintLayout commentLayout, @NonNull LinearLayout commentContainer,
      @NonNull TextView commentPostText, @NonNull EmptyView emptyView,
      @NonNull RecyclerView fastCommentList, @NonNull TextView fastCommentText,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull ImageView picImage,
      @NonNull LoadingView loadView, @NonNull LinearLayout praiseAnimationContainer,
      @NonNull PullRefreshLayout pullRefresh, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView commentList, @NonNull TextView commentText,
      @NonNull TextView voiceCommentText) {
    this.rootView = rootView;
    this.chooseCheckBox = chooseCheckBox;
    this.commentLayout = commentLayout;
    this.commentContainer = commentContainer;
    this.commentPostText = commentPostText;
    this.emptyView = emptyView;
    this.fastCommentList = fastCommentList;
    this.fastCommentText = fastCommentText;
    this.horizontalScroll = horizontalScroll;
    this.picImage = picImage;
    this.loadView = loadView;
    this.praiseAnimationContainer = praiseAnimationContainer;
    this.pullRefresh = pullRefresh;
    this.contentLayout = contentLayout;
    this.commentList = commentList;
    this.commentText = commentText;
    this.voiceCommentText = voiceCommentText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent, when present, only
    // supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.fragmeng_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static TrendDetailBinding2 bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is set before each lookup so a break leaves it holding the missing view's id for the
    // message after the block; success returns from inside the block.
    missingId: {
      id = R.id.cbChoose;
      CheckBox chooseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (chooseCheckBox == null) {
        break missingId;
      }

      id = R.id.commentCl;
      ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_ll;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_post_txt;
      TextView commentPostText = ViewBindings.findChildViewById(rootView, id);
      if (commentPostText == null) {
        break missingId;
      }

      // This id is taken from another package's R class; the lookup still only searches below
      // rootView.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fastCommentRv;
      RecyclerView fastCommentList = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentList == null) {
        break missingId;
      }

      id = R.id.fastCommentTv;
      TextView fastCommentText = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentText == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      // Also from another package's R class, as are the pull_refresh and rv_list ids below.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.praiseAnimationLl;
      LinearLayout praiseAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseAnimationContainer == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // Cast here, before the last three lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if a later id would also have been missing; this entry can never
      // be the missing one.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tvVoiceComment;
      TextView voiceCommentText = ViewBindings.findChildViewById(rootView, id);
      if (voiceCommentText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and contentLayout end up as the
      // same reference.
      return new TrendDetailBinding2((ConstraintLayout) rootView, chooseCheckBox, commentLayout,
          commentContainer, commentPostText, emptyView, fastCommentList, fastCommentText,
          horizontalScroll, picImage, loadView, praiseAnimationContainer, pullRefresh, contentLayout,
          commentList, commentText, voiceCommentText);
    }
    // getResourceName gives the full resource name of the failing id, so the message names the
    // view that the layout lacks, for example the tv_comment entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
