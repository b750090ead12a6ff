/*
 * Binds the item_trend_profile_highlight layout, whose root is an ETADLayout, to its content,
 * praise-comment, comment and time rows, an inner ConstraintLayout and two text views. inflate
 * delegates to bind, which resolves the children by id one at a time. The binding is built only
 * when all seven are present; otherwise bind throws a NullPointerException naming the first
 * missing id. When built this way, rootLayout and rootView both hold the root.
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

public final class TrendProfileHighlightItemBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final LinearLayout itemTrendContentLl;

  @NonNull
  public final LinearLayout itemTrendPraiseCommentLl;

  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final LinearLayout trendListCommentLl;

  /**
   * An inner ConstraintLayout found by id below the root; it is a different view from the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout trendV2RootCl;

  @NonNull
  public final TextView userTrendListDateTv;

  @NonNull
  public final LinearLayout userTrendListTimeLl;

  @NonNull
  public final TextView userTrendListTimeTv;

  public TrendProfileHighlightItemBinding(@NonNull ETADLayout rootLayout,
      @NonNull LinearLayout itemTrendContentLl, @NonNull LinearLayout itemTrendPraiseCommentLl,
      @NonNull ETADLayout rootView, @NonNull LinearLayout trendListCommentLl,
      @NonNull ConstraintLayout trendV2RootCl, @NonNull TextView userTrendListDateTv,
      @NonNull LinearLayout userTrendListTimeLl, @NonNull TextView userTrendListTimeTv) {
    this.rootLayout = rootLayout;
    this.itemTrendContentLl = itemTrendContentLl;
    this.itemTrendPraiseCommentLl = itemTrendPraiseCommentLl;
    this.rootView = rootView;
    this.trendListCommentLl = trendListCommentLl;
    this.trendV2RootCl = trendV2RootCl;
    this.userTrendListDateTv = userTrendListDateTv;
    this.userTrendListTimeLl = userTrendListTimeLl;
    this.userTrendListTimeTv = userTrendListTimeTv;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TrendProfileHighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendProfileHighlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. With attachToParent true the root is added by hand,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.item_trend_profile_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendProfileHighlightItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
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

      // This cast sits between lookups. If the root is not an ETADLayout, its first two ids are
      // still checked, so a missing one of those is reported before the ClassCastException.
      ETADLayout rootView_ = (ETADLayout) rootView;

      id = R.id.trend_list_comment_ll;
      LinearLayout trendListCommentLl = ViewBindings.findChildViewById(rootView, id);
      if (trendListCommentLl == null) {
        break missingId;
      }

      // If trendV2RootCl is missing, id holds this value and the message names trendV2RootCl; the
      // three user_trend_list ids after it are never checked.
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

      // The root is cast a second time for rootLayout and passed again as rootView_, so both
      // fields refer to one view. The constructor's order must be kept, because several adjacent
      // parameters are LinearLayouts and a swap would still compile.
      return new TrendProfileHighlightItemBinding((ETADLayout) rootView, itemTrendContentLl,
          itemTrendPraiseCommentLl, rootView_, trendListCommentLl, trendV2RootCl,
          userTrendListDateTv, userTrendListTimeLl, userTrendListTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
