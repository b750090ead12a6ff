/*
 * Exposes the required views of the item_trend_profile_ai_music layout as typed final fields:
 * content and praise/comment containers, a comment row, an inner ConstraintLayout, and date and
 * time text views. inflate creates the tree and hands its root to bind. bind fetches each child by
 * id in a fixed order and throws a NullPointerException carrying the resource name of the first
 * one missing. The root must be an ETADLayout and is stored in both rootLayout and etadLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class TrendProfileAiMusicBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final LinearLayout trendContentLl;

  @NonNull
  public final LinearLayout praiseCommentLl;

  /**
   * Same object as rootLayout; bind casts the one root view for both fields.
   */
  @NonNull
  public final ETADLayout etadLayout;

  @NonNull
  public final LinearLayout trendListCommentLl;

  /**
   * Found below the root by id, so it is a descendant and never the ETADLayout root itself.
   */
  @NonNull
  public final ConstraintLayout trendV2RootCl;

  @NonNull
  public final TextView userTrendListDateTv;

  @NonNull
  public final LinearLayout userTrendListTimeLl;

  @NonNull
  public final TextView userTrendListTimeTv;

  public TrendProfileAiMusicBinding(@NonNull ETADLayout rootLayout,
      @NonNull LinearLayout trendContentLl, @NonNull LinearLayout praiseCommentLl,
      @NonNull ETADLayout etadLayout, @NonNull LinearLayout trendListCommentLl,
      @NonNull ConstraintLayout trendV2RootCl, @NonNull TextView userTrendListDateTv,
      @NonNull LinearLayout userTrendListTimeLl, @NonNull TextView userTrendListTimeTv) {
    this.rootLayout = rootLayout;
    this.trendContentLl = trendContentLl;
    this.praiseCommentLl = praiseCommentLl;
    this.etadLayout = etadLayout;
    this.trendListCommentLl = trendListCommentLl;
    this.trendV2RootCl = trendV2RootCl;
    this.userTrendListDateTv = userTrendListDateTv;
    this.userTrendListTimeLl = userTrendListTimeLl;
    this.userTrendListTimeTv = userTrendListTimeTv;
  }

  @NonNull
  public ETADLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TrendProfileAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendProfileAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the root's layout params, and addView does the
    // attaching. Passing true with a null parent is not supported.
    View root = inflater.inflate(R.layout.item_trend_profile_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches rootView's children and their subtrees but not
   * rootView. Each hit is assigned to a typed local, so a mismatched class under a matching id
   * throws ClassCastException.
   */
  @NonNull
  public static TrendProfileAiMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_trend_content_ll;
      LinearLayout trendContentLl = ViewBindings.findChildViewById(rootView, id);
      if (trendContentLl == null) {
        break missingId;
      }

      id = R.id.item_trend_praise_comment_ll;
      LinearLayout praiseCommentLl = ViewBindings.findChildViewById(rootView, id);
      if (praiseCommentLl == null) {
        break missingId;
      }

      // The root is cast after the first two lookups. If it is not an ETADLayout,
      // ClassCastException follows only once item_trend_content_ll and
      // item_trend_praise_comment_ll are both found.
      ETADLayout etadLayout = (ETADLayout) rootView;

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

      // The second cast of rootView yields the same object already held in etadLayout.
      return new TrendProfileAiMusicBinding((ETADLayout) rootView, trendContentLl,
          praiseCommentLl, etadLayout, trendListCommentLl, trendV2RootCl, userTrendListDateTv,
          userTrendListTimeLl, userTrendListTimeTv);
    }
    // Example: with user_trend_list_date_tv absent, id holds that id, so the message ends with its
    // package:id/user_trend_list_date_tv name, and the two time-view lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
