/*
 * Binds the pet_v2_popup_drink layout, whose root is a single TextView, so root and text are the
 * same object and bind does no child lookups.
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

public final class PetV2PopupDrinkBinding implements ViewBinding {
  @NonNull public final TextView root;

  @NonNull public final TextView text;

  public PetV2PopupDrinkBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @NonNull
  public TextView getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PetV2PopupDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetV2PopupDrinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pet_v2_popup_drink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetV2PopupDrinkBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time; a null
    // view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the text view.
    TextView text__ = (TextView) rootView;
    // Passing the one view twice is what makes root and text identical. The cast above throws
    // ClassCastException if the layout root is not a TextView.
    return new PetV2PopupDrinkBinding(text__, text__);
  }
}
