/*
 * Holds typed references to the six required views of the highlight time fragment layout under a
 * ConstraintLayout root: three ImageViews, a RecyclerView, a title TextView and a plain View,
 * stateBarView. inflate creates the tree and hands it to bind. bind resolves the IDs in a fixed
 * order and either returns a binding with every field set or throws, naming the first ID it could
 * not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class HighlightTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickLikeIv;

  @NonNull
  public final ImageView goBackIv;

  @NonNull
  public final ImageView highlightTimeBgIv;

  @NonNull
  public final RecyclerView highlightTimeRv;

  @NonNull
  public final TextView highlightTimeTitleTxt;

  @NonNull
  public final View stateBarView;

  public HighlightTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clickLikeIv,
      @NonNull ImageView goBackIv, @NonNull ImageView highlightTimeBgIv,
      @NonNull RecyclerView highlightTimeRv, @NonNull TextView highlightTimeTitleTxt,
      @NonNull View stateBarView) {
    this.rootView = rootView;
    this.clickLikeIv = clickLikeIv;
    this.goBackIv = goBackIv;
    this.highlightTimeBgIv = highlightTimeBgIv;
    this.highlightTimeRv = highlightTimeRv;
    this.highlightTimeTitleTxt = highlightTimeTitleTxt;
    this.stateBarView = stateBarView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent provide layout params while the
    // view stays detached. The add below is then done only on request.
    View root = inflater.inflate(R.layout.highlight_time_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id set to the view that failed.
    // Checks run top to bottom, so if both goBackIv and highlightTimeRv are missing, only goBackIv
    // is reported.
    missingId: {
      id = R.id.clickLikeIv;
      ImageView clickLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (clickLikeIv == null) {
        break missingId;
      }

      id = R.id.goBackIv;
      ImageView goBackIv = ViewBindings.findChildViewById(rootView, id);
      if (goBackIv == null) {
        break missingId;
      }

      id = R.id.highlightTimeBgIv;
      ImageView highlightTimeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeBgIv == null) {
        break missingId;
      }

      id = R.id.highlightTimeRv;
      RecyclerView highlightTimeRv = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeRv == null) {
        break missingId;
      }

      id = R.id.highlightTimeTitleTxt;
      TextView highlightTimeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeTitleTxt == null) {
        break missingId;
      }

      id = R.id.stateBarView;
      // stateBarView is typed as plain View, so any view class carrying this ID in the layout
      // satisfies the lookup.
      View stateBarView = ViewBindings.findChildViewById(rootView, id);
      if (stateBarView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById skips the view it is given.
      // If the layout's root is no longer a ConstraintLayout, this throws ClassCastException.
      return new HighlightTimeBinding((ConstraintLayout) rootView, clickLikeIv, goBackIv,
          highlightTimeBgIv, highlightTimeRv, highlightTimeTitleTxt, stateBarView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
