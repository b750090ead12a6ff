/*
 * Holds typed references to the round-end screen, reached through inflate or bind. Both inflate
 * overloads inflate activity_rob_song_end without attaching, attach by hand if asked, then call
 * bind. bind resolves twelve ids in a fixed order: two included layouts wrapped in their own
 * bindings, four RecyclerViews, two empty views, the recommended family container, and three text
 * buttons. The first id with no view under the root ends the lookup with a NullPointerException
 * naming it, so a returned instance has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_rob_song_end: the title bar, the singer's level, the round's results, the users who sent and robbed praise (each with its empty view), the recommended families and the one more, hall and exit buttons.
 */
public final class ActivityRobSongEndBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a root of another class fails the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two nested bindings, for title_bar and user_info, each built by its own bind from the view
   * found at that id, so their inner lookups run before the lists here are checked.
   */
  @NonNull
  public final LayoutRobSongEndTitleBarBinding titleBar;

  @NonNull
  public final LayoutRobSongEndUserInfoBinding userInfo;

  @NonNull
  public final RecyclerView experienceRv;

  @NonNull
  public final RecyclerView sendPraiseRv;

  /**
   * Typed only as View, so any view class at this id is accepted; the same holds for
   * robPraiseEmptyView.
   */
  @NonNull
  public final View sendPraiseEmptyView;

  @NonNull
  public final RecyclerView robPraiseRv;

  @NonNull
  public final View robPraiseEmptyView;

  @NonNull
  public final LinearLayout recommendFamilyLayout;

  @NonNull
  public final TextView oneMoreTv;

  @NonNull
  public final TextView robSongHallTv;

  @NonNull
  public final TextView exitTv;

  /**
   * Looked up last in bind, after the three buttons, even though it sits inside the recommended
   * family container, so its absence is reported only once every earlier id was found.
   */
  @NonNull
  public final RecyclerView recommendFamilyRv;

  private ActivityRobSongEndBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRobSongEndTitleBarBinding titleBar,
      @NonNull LayoutRobSongEndUserInfoBinding userInfo,
      @NonNull RecyclerView experienceRv,
      @NonNull RecyclerView sendPraiseRv,
      @NonNull View sendPraiseEmptyView,
      @NonNull RecyclerView robPraiseRv,
      @NonNull View robPraiseEmptyView,
      @NonNull LinearLayout recommendFamilyLayout,
      @NonNull TextView oneMoreTv,
      @NonNull TextView robSongHallTv,
      @NonNull TextView exitTv,
      @NonNull RecyclerView recommendFamilyRv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userInfo = userInfo;
    this.experienceRv = experienceRv;
    this.sendPraiseRv = sendPraiseRv;
    this.sendPraiseEmptyView = sendPraiseEmptyView;
    this.robPraiseRv = robPraiseRv;
    this.robPraiseEmptyView = robPraiseEmptyView;
    this.recommendFamilyLayout = recommendFamilyLayout;
    this.oneMoreTv = oneMoreTv;
    this.robSongHallTv = robSongHallTv;
    this.exitTv = exitTv;
    this.recommendFamilyRv = recommendFamilyRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobSongEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobSongEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; addView below does it and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_rob_song_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobSongEndBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw with id left on that lookup. If
    // send_praise_empty_view and exit_tv were both absent, send_praise_empty_view is reported,
    // since it is checked first.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Building the nested binding here means a missing view inside the title bar layout fails
      // from LayoutRobSongEndTitleBarBinding.bind before user_info is checked.
      LayoutRobSongEndTitleBarBinding binding_titleBar = LayoutRobSongEndTitleBarBinding.bind(titleBar);

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // The same applies to the user info layout, whose own lookups run before experience_rv.
      LayoutRobSongEndUserInfoBinding binding_userInfo = LayoutRobSongEndUserInfoBinding.bind(userInfo);

      id = R.id.experience_rv;
      RecyclerView experienceRv = ViewBindings.findChildViewById(rootView, id);
      if (experienceRv == null) {
        break missingId;
      }

      id = R.id.send_praise_rv;
      RecyclerView sendPraiseRv = ViewBindings.findChildViewById(rootView, id);
      if (sendPraiseRv == null) {
        break missingId;
      }

      id = R.id.send_praise_empty_view;
      View sendPraiseEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (sendPraiseEmptyView == null) {
        break missingId;
      }

      id = R.id.rob_praise_rv;
      RecyclerView robPraiseRv = ViewBindings.findChildViewById(rootView, id);
      if (robPraiseRv == null) {
        break missingId;
      }

      id = R.id.rob_praise_empty_view;
      View robPraiseEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (robPraiseEmptyView == null) {
        break missingId;
      }

      id = R.id.recommend_family_layout;
      LinearLayout recommendFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendFamilyLayout == null) {
        break missingId;
      }

      id = R.id.one_more_tv;
      TextView oneMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (oneMoreTv == null) {
        break missingId;
      }

      id = R.id.rob_song_hall_tv;
      TextView robSongHallTv = ViewBindings.findChildViewById(rootView, id);
      if (robSongHallTv == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.recommend_family_rv;
      RecyclerView recommendFamilyRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendFamilyRv == null) {
        break missingId;
      }

      return new ActivityRobSongEndBinding((LinearLayout) rootView, binding_titleBar, binding_userInfo, experienceRv, sendPraiseRv, sendPraiseEmptyView, robPraiseRv, robPraiseEmptyView, recommendFamilyLayout, oneMoreTv, robSongHallTv, exitTv, recommendFamilyRv);
    }
    // Turns the numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
