/*
 * Binds the item_trend_profile_video layout by looking up the root and seven required child views
 * once, in bind, and keeping them in final fields. inflate creates the views and passes the root
 * to bind. bind checks each id in a fixed order and stops at the first absent one, throwing with
 * its resource name. Both rootLayout and trendItemRoot end up holding the same root object, cast
 * to ETADLayout.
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

public final class TrendProfileVideoBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final LinearLayout trendContentLl;

  @NonNull
  public final LinearLayout trendPraiseCommentLl;

  @NonNull
  public final ETADLayout trendItemRoot;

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

  @NonNull
  public static TrendProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters without adding
    // the view. When attachToParent is true, parent must not be null, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.item_trend_profile_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public TrendProfileVideoBinding(@NonNull ETADLayout rootLayout,
      @NonNull LinearLayout trendContentLl, @NonNull LinearLayout trendPraiseCommentLl,
      @NonNull ETADLayout trendItemRoot, @NonNull LinearLayout trendListCommentLl,
      @NonNull ConstraintLayout trendV2RootCl, @NonNull TextView userTrendListDateTv,
      @NonNull LinearLayout userTrendListTimeLl, @NonNull TextView userTrendListTimeTv) {
    this.rootLayout = rootLayout;
    this.trendContentLl = trendContentLl;
    this.trendPraiseCommentLl = trendPraiseCommentLl;
    this.trendItemRoot = trendItemRoot;
    this.trendListCommentLl = trendListCommentLl;
    this.trendV2RootCl = trendV2RootCl;
    this.userTrendListDateTv = userTrendListDateTv;
    this.userTrendListTimeLl = userTrendListTimeLl;
    this.userTrendListTimeTv = userTrendListTimeTv;
  }

  @NonNull
  public static TrendProfileVideoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and with several ids absent only the first in that order is
    // reported. For example, if both trend_list_comment_ll and user_trend_list_time_tv are
    // missing, the exception names trend_list_comment_ll and the later lookups never run.
    missingId: {
      id = R.id.item_trend_content_ll;
      LinearLayout trendContentLl = ViewBindings.findChildViewById(rootView, R.id.item_trend_content_ll);
      if (trendContentLl == null) {
        break missingId;
      }

      id = R.id.item_trend_praise_comment_ll;
      LinearLayout trendPraiseCommentLl = ViewBindings.findChildViewById(rootView,
          R.id.item_trend_praise_comment_ll);
      if (trendPraiseCommentLl == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so this field is filled by casting
      // rootView instead of by a lookup. It is the same object later passed as rootLayout.
      ETADLayout trendItemRoot = (ETADLayout) rootView;

      id = R.id.trend_list_comment_ll;
      LinearLayout trendListCommentLl = ViewBindings.findChildViewById(rootView, R.id.trend_list_comment_ll);
      if (trendListCommentLl == null) {
        break missingId;
      }

      id = R.id.trendV2RootCl;
      ConstraintLayout trendV2RootCl = ViewBindings.findChildViewById(rootView, R.id.trendV2RootCl);
      if (trendV2RootCl == null) {
        break missingId;
      }

      id = R.id.user_trend_list_date_tv;
      TextView userTrendListDateTv = ViewBindings.findChildViewById(rootView, R.id.user_trend_list_date_tv);
      if (userTrendListDateTv == null) {
        break missingId;
      }

      id = R.id.user_trend_list_time_ll;
      LinearLayout userTrendListTimeLl = ViewBindings.findChildViewById(rootView,
          R.id.user_trend_list_time_ll);
      if (userTrendListTimeLl == null) {
        break missingId;
      }

      id = R.id.user_trend_list_time_tv;
      TextView userTrendListTimeTv = ViewBindings.findChildViewById(rootView, R.id.user_trend_list_time_tv);
      if (userTrendListTimeTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several of them share a type
      // (four LinearLayouts, two TextViews, two ETADLayouts), so a swap would still compile but
      // would bind the wrong views.
      return new TrendProfileVideoBinding((ETADLayout) rootView, trendContentLl,
          trendPraiseCommentLl, trendItemRoot, trendListCommentLl, trendV2RootCl,
          userTrendListDateTv, userTrendListTimeLl, userTrendListTimeTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This runs
    // only after a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
}
