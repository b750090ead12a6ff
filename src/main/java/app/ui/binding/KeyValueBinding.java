/*
 * Binds the activity_key_value layout: a ConstraintLayout root, a LinearLayout under key_parent_ll
 * and an included title bar under key_title_in, which is wrapped in a TitleBarBinding. Both
 * inflate paths end in bind, so they go through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

public final class KeyValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout keyParentLayout;

  /**
   * Created from the included title view during bind, so it exists only if key_title_in was found.
   */
  @NonNull
  public final TitleBarBinding keyTitleBinding;

  @NonNull
  public static KeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public KeyValueBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout keyParentLayout, @NonNull TitleBarBinding keyTitleBinding) {
    this.rootLayout = rootLayout;
    this.keyParentLayout = keyParentLayout;
    this.keyTitleBinding = keyTitleBinding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static KeyValueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.key_parent_ll;
      LinearLayout keyParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyParentLayout == null) {
        break missingId;
      }

      id = R.id.key_title_in;
      View keyTitleIn = ViewBindings.findChildViewById(rootView, id);
      if (keyTitleIn == null) {
        break missingId;
      }
      // The include is located first as a plain View and only then handed on. A missing include is
      // therefore reported here under key_title_in, before TitleBarBinding.bind is ever called.
      TitleBarBinding keyTitleBinding = TitleBarBinding.bind(keyTitleIn);

      return new KeyValueBinding((ConstraintLayout) rootView, keyParentLayout, keyTitleBinding);
    }
    // Reached only through a break, with id holding the failing lookup. For example, with
    // key_parent_ll present and key_title_in absent, the message ends in key_title_in's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
