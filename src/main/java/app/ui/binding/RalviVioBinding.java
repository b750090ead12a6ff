/*
 * Binds the v3_fragment_game_topic layout, a ConstraintLayout root with eleven required views:
 * image and text views, an AppBarLayout, a nested ConstraintLayout, a PullRefreshLayout, an
 * EmptyView, a FragmentContainerView and a plain View whose id comes from another module. bind
 * looks each one up in a fixed order and throws at the first missing id. Only after all of them
 * are found does it cast the root and build the binding, whose final fields expose every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

public final class RalviVioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView peopleNum;

  @NonNull
  public final ImageView publishButton;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so it is found whatever its concrete class in the layout; callers that
   * need specific behaviour must cast it themselves.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public static RalviVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalviVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root. With attachToParent
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.v3_fragment_game_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalviVioBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name the id that failed.
    int id;
    missingId: {
      // The back button is looked up first, so its absence is reported even if later views are
      // also missing.
      id = R.id.gameTitleBarBackIv;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ralviVioAppBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ralviVioEmptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The FragmentContainerView is only referenced here; this binding adds no fragment to it.
      id = R.id.ralviVioFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ralviVioHeaderCl;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ralviVioHeaderIv;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ralviVioPeopleNumTxt;
      TextView peopleNum = ViewBindings.findChildViewById(rootView, id);
      if (peopleNum == null) {
        break missingId;
      }

      id = R.id.ralviVioPublishIv;
      ImageView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.ralviVioPullRefresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.ralviVioTitleTxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than the app's R, so it is declared in that
      // module's resources. getResourceName below still resolves it for the message.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing-view error.
      return new RalviVioBinding((ConstraintLayout) rootView, backButton, appBar, emptyView,
          fragmentContainer, headerLayout, headerImage, peopleNum, publishButton, pullRefresh,
          titleText, statusBarView);
    }
    // Reached only through a break, so the NullPointerException names exactly one view, the first
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns each argument to its field. Parameter order must match the call in bind, because
   * several arguments share the ImageView or TextView type and a swap would still compile.
   */
  public RalviVioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull AppBarLayout appBar, @NonNull EmptyView emptyView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView headerImage, @NonNull TextView peopleNum,
      @NonNull ImageView publishButton, @NonNull PullRefreshLayout pullRefresh,
      @NonNull TextView titleText, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.peopleNum = peopleNum;
    this.publishButton = publishButton;
    this.pullRefresh = pullRefresh;
    this.titleText = titleText;
    this.statusBarView = statusBarView;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
