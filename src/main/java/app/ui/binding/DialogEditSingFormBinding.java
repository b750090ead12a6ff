/*
 * Binds the dialog_edit_sing_form layout: a LinearLayout root holding a TextView used as the save
 * control and an EditText. bind looks up those two by id and throws NullPointerException naming
 * the first missing one. The root is not looked up; it is cast and stored in two fields.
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

public final class DialogEditSingFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText editText;

  /**
   * Refers to the same LinearLayout as rootLayout, not a separate child view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public DialogEditSingFormBinding(@NonNull LinearLayout rootLayout, @NonNull TextView saveButton,
      @NonNull EditText editText, @NonNull LinearLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.editText = editText;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogEditSingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind gets the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_edit_sing_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSingFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks only
      // at rootView's descendants and would not find the root's own id.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new DialogEditSingFormBinding((LinearLayout) rootView, saveButton, editText,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
