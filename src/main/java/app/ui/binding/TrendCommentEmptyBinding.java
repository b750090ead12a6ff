/*
 * Binds the trend_comment_empty layout: a title TextView, an EmptyView whose ID comes from another
 * module's R class, and the root itself exposed a second time as containerLayout. Inflating and
 * binding an existing view both end in bind, which throws on the first missing child and otherwise
 * hands all views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class TrendCommentEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commentTitleText;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  public TrendCommentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentTitleText, @NonNull EmptyView emptyView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.commentTitleText = commentTitleText;
    this.emptyView = emptyView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TrendCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached then attaches by hand; parent, when given, still shapes the layout params,
    // and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.trend_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendCommentEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.comment_title_tv;
      TextView commentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleText == null) {
        break missingId;
      }

      // This ID comes from the cn.dorlalin.rtc R class, not cn.lannenia.sweet.R. If no view with it is
      // found, it is reported like any other missing view.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call, to the same ConstraintLayout;
      // either cast throws ClassCastException for another root type, after both lookups succeeded.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new TrendCommentEmptyBinding((ConstraintLayout) rootView, commentTitleText, emptyView,
          containerLayout);
    }
    // id is R.id.comment_title_tv or the other module's empty_view ID, whichever was assigned
    // last; getResourceName includes the package, so the message shows which module the missing ID
    // belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
