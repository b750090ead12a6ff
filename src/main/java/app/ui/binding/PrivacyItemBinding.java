/*
 * Gives typed access to the root, a NetImageView and a text view of the layout_privacy_item
 * layout. inflate builds the tree and hands it to bind. bind resolves both children before it
 * constructs the binding, and throws a NullPointerException naming the first id it cannot find.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class PrivacyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView circle;

  @NonNull
  public final TextView content;

  public PrivacyItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView circle,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.circle = circle;
    this.content = content;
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
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent layout params; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_privacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_circle;
      // The circle view is looked up first, so when both views are absent the error reports
      // iv_circle.
      NetImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // This id comes from the cn.dorlalin.rtc package's R class, not from this package's R.
      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Both children are non-null here; the cast throws ClassCastException if the layout's root
      // is another type.
      return new PrivacyItemBinding((ConstraintLayout) rootView, circle, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
