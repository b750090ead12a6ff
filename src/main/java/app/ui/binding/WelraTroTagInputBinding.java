/*
 * Inflates dialog_ai_avatar_tag_input, or wraps an existing tree, and binds its LinearLayout root,
 * a TextView and an EditText to final fields. bind checks the two children in order and throws,
 * naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class WelraTroTagInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText input;

  public WelraTroTagInputBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.input = input;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelraTroTagInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroTagInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind, while the parent
    // still shapes its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_avatar_tag_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroTagInputBinding bind(@NonNull View rootView) {
    // After a break, id holds the failed ID: if btn_confirm is found but et_tag_input is not, the
    // message names et_tag_input.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_tag_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root is cast rather than found, since findChildViewById looks only below it; a root
      // that is not a LinearLayout throws ClassCastException.
      return new WelraTroTagInputBinding((LinearLayout) rootView, confirm, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
