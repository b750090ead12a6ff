/*
 * Binds one instance of the queue_assistants_dialog_command_item layout: a LinearLayout root
 * holding name and description texts and an AppCompatRadioButton. inflate creates it detached,
 * optionally adds it to a parent, and passes it to bind. bind looks up the three children and
 * throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VeltaRiaCommandItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatRadioButton selectedRadio;

  @NonNull
  public static VeltaRiaCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. With false, the parent only supplies layout
    // params and the caller is left to add the view.
    View root = inflater.inflate(R.layout.queue_assistants_dialog_command_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaCommandItemBinding bind(@NonNull View rootView) {
    // Lookups run description, name, then radio, and a break leaves id at the failing one. For
    // example, id holds the name text's ID when only the description is found.
    int id;
    missingId: {
      id = R.id.veltaRiaCommandDescTxt;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.veltaRiaCommandNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.veltaRiaCommandSelectedRadio;
      AppCompatRadioButton selectedRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectedRadio == null) {
        break missingId;
      }

      // The root must be a LinearLayout. That cast is checked only after all three children are
      // found.
      return new VeltaRiaCommandItemBinding((LinearLayout) rootView, descText, nameText,
          selectedRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public VeltaRiaCommandItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView descText, @NonNull TextView nameText,
      @NonNull AppCompatRadioButton selectedRadio) {
    this.rootLayout = rootLayout;
    this.descText = descText;
    this.nameText = nameText;
    this.selectedRadio = selectedRadio;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
