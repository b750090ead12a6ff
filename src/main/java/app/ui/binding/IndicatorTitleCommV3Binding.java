/*
 * Binds a layout whose root is a FrameLayout to its single required TextView child. inflate builds
 * the tree and delegates to bind, which finds the child or throws with the id's name.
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

/** A view binding for {@link cn.lannenia.sweet.R.layout#indicator_title_comm_v3}. */
public final class IndicatorTitleCommV3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView commTitleV3Txt;

  public IndicatorTitleCommV3Binding(@NonNull FrameLayout root,
      @NonNull TextView commTitleV3Txt) {
    this.root = root;
    this.commTitleV3Txt = commTitleV3Txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static IndicatorTitleCommV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleCommV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.indicator_title_comm_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleCommV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break from this block can only mean commTitleV3Txt was not found.
      id = R.id.commTitleV3Txt;
      TextView commTitleV3Txt = ViewBindings.findChildViewById(rootView, id);
      if (commTitleV3Txt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a FrameLayout.
      return new IndicatorTitleCommV3Binding((FrameLayout) rootView, commTitleV3Txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
