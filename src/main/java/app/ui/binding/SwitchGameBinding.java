/*
 * Binds include_switch_game, a LinearLayout root holding a TextView with ID desc_tv and a
 * ProgressBar with ID progressbar. inflate builds the tree and calls bind. bind resolves both
 * views, desc_tv first, and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SwitchGameBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView descTv;

  /**
   * Found by ID progressbar, written all in lower case, unlike the field name.
   */
  @NonNull public final ProgressBar progressBar;

  /**
   * Plain assignment; views passed here are not checked, unlike those found by bind.
   */
  public SwitchGameBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the step below, where parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_switch_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchGameBinding bind(@NonNull View rootView) {
    int id;
    // If desc_tv is missing, the block exits before progressbar is searched, so only desc_tv is
    // reported.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SwitchGameBinding((LinearLayout) rootView, descTv, progressBar);
    }
    // Resolves the ID still held in id, naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
