/*
 * Wraps the dialog_base_not_hint layout, whose root is a LinearLayout that the binding exposes
 * twice, as rootView and as container. bind needs only two child views, an image and a text view,
 * and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class NotHintDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root itself rather than by ID lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView notHintIv;

  @NonNull
  public final TextView notHintTv;

  public NotHintDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView notHintIv, @NonNull TextView notHintTv) {
    this.rootView = rootView;
    this.container = container;
    this.notHintIv = notHintIv;
    this.notHintTv = notHintTv;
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
  public static NotHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attachToParent true needs a non-null parent
    // because the view is added by addView.
    View root = inflater.inflate(R.layout.dialog_base_not_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotHintDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is set, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.notHintIv;
      ImageView notHintIv = ViewBindings.findChildViewById(rootView, id);
      if (notHintIv == null) {
        break missingId;
      }

      id = R.id.notHintTv;
      TextView notHintTv = ViewBindings.findChildViewById(rootView, id);
      if (notHintTv == null) {
        break missingId;
      }

      return new NotHintDialogBinding((LinearLayout) rootView, container, notHintIv, notHintTv);
    }
    // Reached only by a break, so id holds R.id.notHintIv or R.id.notHintTv here, whichever was
    // first found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
