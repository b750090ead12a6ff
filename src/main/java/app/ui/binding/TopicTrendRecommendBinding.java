/*
 * Binds the fragment_topic_trend_recommend layout, exposing its ConstraintLayout root and one
 * RecyclerView. inflate builds the tree and calls bind. bind resolves the RecyclerView by id and
 * throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TopicTrendRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView trendRecycler;

  public TopicTrendRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView trendRecycler) {
    this.rootView = rootView;
    this.trendRecycler = trendRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTrendRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicTrendRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so attachToRoot stays false. A true
    // attachToParent needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_topic_trend_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicTrendRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // With a single lookup, any exit from this block means rv_trend_list was not found.
    missingId: {
      id = R.id.rv_trend_list;
      RecyclerView trendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trendRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TopicTrendRecommendBinding((ConstraintLayout) rootView, trendRecycler);
    }
    // The message carries the resource name of rv_trend_list rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
