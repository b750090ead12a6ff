/*
 * Wraps a popup layout whose root is a single TextView, so there are no child views to look up.
 * Both inflate overloads end in bind, which only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class AiUnlockSuccessPopupBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public AiUnlockSuccessPopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiUnlockSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiUnlockSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent's layout params apply while adding is left to
    // the next step. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_ai_unlock_success_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUnlockSuccessPopupBinding bind(@NonNull View rootView) {
    // Since no child lookup runs here, this explicit check is what turns a null root into a
    // NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given root is not a TextView.
    return new AiUnlockSuccessPopupBinding((TextView) rootView);
  }
}
