/*
 * Binds the activity_music_trend_detail_list layout, whose root is a VideoFeedSwipeBackLayout, to
 * typed fields. inflate creates the tree and bind looks up twelve children by id, taking the
 * constants from three different R classes. bind then builds the binding, or throws a
 * NullPointerException naming the first id it could not find. rootView, rootLayout and
 * swipeBackLayout all hold the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.swipeback.VideoFeedSwipeBackLayout;
import cn.lannenia.sweet.R;

public final class MusicTrendDetailListBinding implements ViewBinding {
  @NonNull
  public final VideoFeedSwipeBackLayout rootView;

  /**
   * Set from rootView in the constructor rather than passed in, so it always equals rootView.
   */
  @NonNull
  public final VideoFeedSwipeBackLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ViewPager2 musicTrendVp;

  /**
   * Refers to the stub itself. Once the stub is inflated it leaves the hierarchy and this field
   * still points at the detached stub, so callers need to keep the view that inflating it returns.
   */
  @NonNull
  public final ViewStub scrollGuideView;

  /**
   * Equal to the root when built by bind, though the constructor receives it as its own argument.
   */
  @NonNull
  public final VideoFeedSwipeBackLayout swipeBackLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout userProfileView;

  @NonNull
  public final View viewStatusBar;

  /**
   * Sets rootLayout from rootView but takes swipeBackLayout as an argument, so direct callers must
   * pass the root there too for all three root fields to agree; no argument is checked for null.
   */
  public MusicTrendDetailListBinding(@NonNull VideoFeedSwipeBackLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout contentView,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadView, @NonNull ImageView moreIv,
      @NonNull ViewPager2 musicTrendVp, @NonNull ViewStub scrollGuideView,
      @NonNull VideoFeedSwipeBackLayout swipeBackLayout, @NonNull ConstraintLayout titleBar,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvTitle,
      @NonNull FrameLayout userProfileView, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.btnBack = btnBack;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.moreIv = moreIv;
    this.musicTrendVp = musicTrendVp;
    this.scrollGuideView = scrollGuideView;
    this.swipeBackLayout = swipeBackLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.userProfileView = userProfileView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public VideoFeedSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTrendDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTrendDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root itself and not parent; parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_music_trend_detail_list, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTrendDetailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any null lookup jump to the throw below with id still naming that
    // lookup; only when all twelve succeed does the return inside run.
    missingId: {
      // Ids match by integer value alone, so constants from cn.dorlalin.rtc.R and cn.lannenia.im.R work
      // only while they equal the ids in the inflated layout.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.musicTrendVp;
      ViewPager2 musicTrendVp = ViewBindings.findChildViewById(rootView, id);
      if (musicTrendVp == null) {
        break missingId;
      }

      id = R.id.scrollGuideView;
      // Found only while the stub is uninflated, which holds for a freshly inflated layout;
      // binding a tree whose stub was already inflated fails here.
      ViewStub scrollGuideView = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideView == null) {
        break missingId;
      }

      // The root cast without a lookup, so id is not updated; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      VideoFeedSwipeBackLayout swipeBackLayout = (VideoFeedSwipeBackLayout) rootView;

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_profile_view;
      FrameLayout userProfileView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Casts the root again for rootView; the constructor then copies it into rootLayout, so all
      // three root fields end up as one object.
      return new MusicTrendDetailListBinding((VideoFeedSwipeBackLayout) rootView, btnBack,
          contentView, emptyView, loadView, moreIv, musicTrendVp, scrollGuideView, swipeBackLayout,
          titleBar, titleLayout, tvTitle, userProfileView, viewStatusBar);
    }
    // Converts the failed numeric id to its package:type/name string for the message; an id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
