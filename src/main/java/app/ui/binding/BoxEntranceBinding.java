/*
 * Binds the layout_box_entrance layout, a FrameLayout root with a count-down label and a number
 * label. inflate creates the tree and calls bind. bind takes the root as the container and then
 * looks up the two labels by id, failing on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class BoxEntranceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView numberText;

  /**
   * When built by bind, rootView and containerLayout are the same object.
   */
  public BoxEntranceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerLayout,
      @NonNull TextView countDownText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.countDownText = countDownText;
    this.numberText = numberText;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but not attached by the inflater; it
    // is added only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_box_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxEntranceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so it is taken by cast rather than looked up and cannot
      // be reported missing. A root that is not a FrameLayout throws ClassCastException here,
      // before any lookup.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.count_down_tv;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new BoxEntranceBinding((FrameLayout) rootView, containerLayout, countDownText,
          numberText);
    }
    // Example: if count_down_tv exists but number_tv does not, id still holds R.id.number_tv, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
