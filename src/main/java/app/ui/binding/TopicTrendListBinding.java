/*
 * Gives typed, final references to the nineteen child views of the activity_topic_trend_list
 * layout plus its ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * resolves each id in field declaration order and stops at the first one that is missing. Most ids
 * come from the app's R, but four come from the R classes of cn.dorlalin.rtc and cn.lannenia.im.
 * When all are found, they go to the constructor, whose argument order mirrors that lookup order.
 * Callers that already hold an inflated tree can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TopicTrendListBinding implements ViewBinding {
  /**
   * Not found by id: bind casts the root view it receives and stores it here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Declared as plain View, like topSpace, topicTrendObscuration and viewStatusBar, so the layout
   * may use any view class for these ids without a cast failure in bind.
   */
  @NonNull
  public final View gradientBgView;

  /**
   * Bound from R.id.join_topic_txt. Many fields here are renamed from their snake_case or
   * camelCase ids, so look up the id in bind when tracing a view back to the XML.
   */
  @NonNull
  public final TextView joinTopicText;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Bound from R.id.pull_refresh_layout as PullRefreshLayout; a different element type at that id
   * fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView topicDescText;

  @NonNull
  public final RoundedImageView topicIcon;

  /**
   * A nested ConstraintLayout found by R.id.topicInfoLayout, separate from rootLayout, which is
   * the tree's top element.
   */
  @NonNull
  public final ConstraintLayout topicInfoLayout;

  @NonNull
  public final TextView topicTitleText;

  @NonNull
  public final RoundedImageView topicTrendBg;

  @NonNull
  public final LinearLayout topicTrendJoinLayout;

  @NonNull
  public final View topicTrendObscuration;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * Takes twenty views. Several share a type (four plain View, three TextView, two each of
   * ConstraintLayout, LinearLayout and RoundedImageView), so a swapped argument compiles but wires
   * the wrong view.
   */
  public TopicTrendListBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull ImageView backButton, @NonNull LinearLayout contentLayout,
      @NonNull EmptyView emptyView, @NonNull View gradientBgView, @NonNull TextView joinTopicText,
      @NonNull LoadingView loadView, @NonNull MagicIndicator magicIndicator,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull View topSpace,
      @NonNull TextView topicDescText, @NonNull RoundedImageView topicIcon,
      @NonNull ConstraintLayout topicInfoLayout, @NonNull TextView topicTitleText,
      @NonNull RoundedImageView topicTrendBg, @NonNull LinearLayout topicTrendJoinLayout,
      @NonNull View topicTrendObscuration, @NonNull HackyViewPager viewPager,
      @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.gradientBgView = gradientBgView;
    this.joinTopicText = joinTopicText;
    this.loadView = loadView;
    this.magicIndicator = magicIndicator;
    this.pullRefreshLayout = pullRefreshLayout;
    this.topSpace = topSpace;
    this.topicDescText = topicDescText;
    this.topicIcon = topicIcon;
    this.topicInfoLayout = topicInfoLayout;
    this.topicTitleText = topicTitleText;
    this.topicTrendBg = topicTrendBg;
    this.topicTrendJoinLayout = topicTrendJoinLayout;
    this.topicTrendObscuration = topicTrendObscuration;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getBindingRoot() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TopicTrendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicTrendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams and inflate returns the layout
    // root; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_topic_trend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root stays added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static TopicTrendListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below with id naming that lookup, so only the first of
    // the nineteen views found missing is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's descendants, so each id must belong to a view inside
      // the tree, not to the root itself.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBar == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R. The layout's back button must carry
      // this same value, or the lookup returns null and bind throws naming this id.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.btn_back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      // empty_view is also taken from cn.dorlalin.rtc.R and is bound by the same rule as btn_back
      // above.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gradientBgView;
      View gradientBgView = ViewBindings.findChildViewById(rootView, R.id.gradientBgView);
      if (gradientBgView == null) {
        break missingId;
      }

      id = R.id.join_topic_txt;
      TextView joinTopicText = ViewBindings.findChildViewById(rootView, R.id.join_topic_txt);
      if (joinTopicText == null) {
        break missingId;
      }

      // load_view, and view_status_bar further down, are read from cn.lannenia.im.R. Both fail the
      // bind if that class's value differs from the id the layout carries.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.pull_refresh_layout);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, R.id.topSpace);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topic_desc_tv;
      TextView topicDescText = ViewBindings.findChildViewById(rootView, R.id.topic_desc_tv);
      if (topicDescText == null) {
        break missingId;
      }

      id = R.id.topic_icon_img;
      RoundedImageView topicIcon = ViewBindings.findChildViewById(rootView, R.id.topic_icon_img);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.topicInfoLayout;
      ConstraintLayout topicInfoLayout = ViewBindings.findChildViewById(rootView, R.id.topicInfoLayout);
      if (topicInfoLayout == null) {
        break missingId;
      }

      id = R.id.topic_title_tv;
      TextView topicTitleText = ViewBindings.findChildViewById(rootView, R.id.topic_title_tv);
      if (topicTitleText == null) {
        break missingId;
      }

      id = R.id.topic_trend_bg;
      RoundedImageView topicTrendBg = ViewBindings.findChildViewById(rootView, R.id.topic_trend_bg);
      if (topicTrendBg == null) {
        break missingId;
      }

      id = R.id.topic_trend_join_ll;
      LinearLayout topicTrendJoinLayout = ViewBindings.findChildViewById(rootView, R.id.topic_trend_join_ll);
      if (topicTrendJoinLayout == null) {
        break missingId;
      }

      id = R.id.topic_trend_obscuration;
      View topicTrendObscuration = ViewBindings.findChildViewById(rootView, R.id.topic_trend_obscuration);
      if (topicTrendObscuration == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.view_status_bar);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; it runs only
      // after all nineteen lookups succeed.
      return new TopicTrendListBinding((ConstraintLayout) rootView, appBar, backButton,
          contentLayout, emptyView, gradientBgView, joinTopicText, loadView, magicIndicator,
          pullRefreshLayout, topSpace, topicDescText, topicIcon, topicInfoLayout, topicTitleText,
          topicTrendBg, topicTrendJoinLayout, topicTrendObscuration, viewPager, viewStatusBar);
    }
    // Reports the failing id in package:type/entry form; for example, a missing loading view is
    // named by its load_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
