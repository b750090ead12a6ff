/*
 * Binds the item_trend_profile layout, whose root is an ETADLayout, to typed fields for nine views
 * besides rootView. The inflate overloads inflate the layout and delegate to bind, which resolves
 * children by id in a fixed order and throws on the first one missing. Of these nine, the
 * etadLayout field is not looked up but is the root itself, so etadLayout and rootView refer to
 * the same object. Every other field is a distinct descendant of that root.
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

public final class ItemTrendProfileBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout praiseCommentLayout;

  /**
   * Same instance as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ETADLayout etadLayout;

  @NonNull
  public final LinearLayout commentLayout;

  /**
   * A ConstraintLayout nested under the root, found by the trendV2RootCl id. It is a separate view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  public ItemTrendProfileBinding(@NonNull ETADLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout praiseCommentLayout, @NonNull ETADLayout etadLayout,
      @NonNull LinearLayout commentLayout, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull TextView dateText, @NonNull LinearLayout timeLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.contentLayout = contentLayout;
    this.praiseCommentLayout = praiseCommentLayout;
    this.etadLayout = etadLayout;
    this.commentLayout = commentLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.dateText = dateText;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  /**
   * Returns the root typed as ETADLayout so callers need no cast.
   */
  @NonNull
  public ETADLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only through the addView below, and
    // only when requested.
    View root = inflater.inflate(R.layout.item_trend_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendProfileBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Each null lookup breaks here with id holding the failed id, so the thrown message names that
    // view. A missing trend_list_comment_ll is reported even if later ids are also absent.
    missingId: {
      id = R.id.fl_image;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.item_trend_content_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_trend_praise_comment_ll;
      LinearLayout praiseCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (praiseCommentLayout == null) {
        break missingId;
      }

      // The root is used directly because it is not a child of itself. The cast runs after the
      // first three lookups, so a missing fl_image is reported before a root of the wrong type
      // throws ClassCastException.
      ETADLayout etadLayout = (ETADLayout) rootView;

      id = R.id.trend_list_comment_ll;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.trendV2RootCl;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.user_trend_list_date_tv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The time row and its text are looked up separately, so the layout must give both the
      // container and the TextView their own ids.
      id = R.id.user_trend_list_time_ll;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.user_trend_list_time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This second cast of the root repeats the earlier one, so rootView and etadLayout end up
      // identical.
      return new ItemTrendProfileBinding((ETADLayout) rootView, imageContainer, contentLayout,
          praiseCommentLayout, etadLayout, commentLayout, rootConstraintLayout, dateText, timeLayout,
          timeText);
    }
    // getResourceName turns the failed int id into a readable package:id/entry string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
