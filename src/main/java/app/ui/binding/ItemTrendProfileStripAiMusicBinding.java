/*
 * Binds the item_trend_profile_strip_ai_music layout, whose root is an ETADLayout, to typed
 * fields. inflate builds the tree and bind looks up eight children by id. If one is absent, bind
 * stops there and throws a NullPointerException with that view's resource name; if all are found,
 * it passes them to the constructor. rootLayoutItemTrendListMusic is taken from the root itself,
 * so it and rootView are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class ItemTrendProfileStripAiMusicBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final LinearLayout itemTrendContentLl;

  @NonNull
  public final LinearLayout itemTrendPraiseCommentLl;

  /**
   * Same object as rootView when built by bind; it is set from the root rather than found by id.
   */
  @NonNull
  public final ETADLayout rootLayoutItemTrendListMusic;

  @NonNull
  public final LinearLayout trendListCommentLl;

  @NonNull
  public final ConstraintLayout trendV2RootCl;

  @NonNull
  public final TextView userTrendListDateTv;

  @NonNull
  public final LinearLayout userTrendListTimeLl;

  @NonNull
  public final TextView userTrendListTimeTv;

  /**
   * Unlike bindings that alias the root inside the constructor, this one takes the root twice, so
   * direct callers must pass the same ETADLayout as rootView and rootLayoutItemTrendListMusic to
   * keep them equal.
   */
  public ItemTrendProfileStripAiMusicBinding(@NonNull ETADLayout rootView,
      @NonNull FrameLayout flImage, @NonNull LinearLayout itemTrendContentLl,
      @NonNull LinearLayout itemTrendPraiseCommentLl,
      @NonNull ETADLayout rootLayoutItemTrendListMusic,
      @NonNull LinearLayout trendListCommentLl, @NonNull ConstraintLayout trendV2RootCl,
      @NonNull TextView userTrendListDateTv, @NonNull LinearLayout userTrendListTimeLl,
      @NonNull TextView userTrendListTimeTv) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.itemTrendContentLl = itemTrendContentLl;
    this.itemTrendPraiseCommentLl = itemTrendPraiseCommentLl;
    this.rootLayoutItemTrendListMusic = rootLayoutItemTrendListMusic;
    this.trendListCommentLl = trendListCommentLl;
    this.trendV2RootCl = trendV2RootCl;
    this.userTrendListDateTv = userTrendListDateTv;
    this.userTrendListTimeLl = userTrendListTimeLl;
    this.userTrendListTimeTv = userTrendListTimeTv;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendProfileStripAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendProfileStripAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root itself; parent, when given, only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.item_trend_profile_strip_ai_music, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendProfileStripAiMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block, leaving id set to the id that was not
    // found. Lookups run in field order, so the first absent view is the one reported.
    missingId: {
      id = R.id.fl_image;
      // findChildViewById searches every level below the root but never matches the root itself,
      // so only descendants of the ETADLayout are found.
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.item_trend_content_ll;
      LinearLayout itemTrendContentLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTrendContentLl == null) {
        break missingId;
      }

      id = R.id.item_trend_praise_comment_ll;
      LinearLayout itemTrendPraiseCommentLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTrendPraiseCommentLl == null) {
        break missingId;
      }

      // The root cast directly, without a lookup, so id keeps its previous value. A root that is
      // not an ETADLayout throws ClassCastException here rather than the missing-view error.
      ETADLayout rootLayoutItemTrendListMusic = (ETADLayout) rootView;

      id = R.id.trend_list_comment_ll;
      LinearLayout trendListCommentLl = ViewBindings.findChildViewById(rootView, id);
      if (trendListCommentLl == null) {
        break missingId;
      }

      id = R.id.trendV2RootCl;
      ConstraintLayout trendV2RootCl = ViewBindings.findChildViewById(rootView, id);
      if (trendV2RootCl == null) {
        break missingId;
      }

      id = R.id.user_trend_list_date_tv;
      TextView userTrendListDateTv = ViewBindings.findChildViewById(rootView, id);
      if (userTrendListDateTv == null) {
        break missingId;
      }

      id = R.id.user_trend_list_time_ll;
      LinearLayout userTrendListTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (userTrendListTimeLl == null) {
        break missingId;
      }

      id = R.id.user_trend_list_time_tv;
      TextView userTrendListTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (userTrendListTimeTv == null) {
        break missingId;
      }

      // Casts the root again for rootView, so both root fields refer to the same ETADLayout.
      return new ItemTrendProfileStripAiMusicBinding((ETADLayout) rootView, flImage,
          itemTrendContentLl, itemTrendPraiseCommentLl, rootLayoutItemTrendListMusic,
          trendListCommentLl, trendV2RootCl, userTrendListDateTv, userTrendListTimeLl,
          userTrendListTimeTv);
    }
    // Resolves the failed id to its package:type/name form for the message; an id these resources
    // do not contain makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
