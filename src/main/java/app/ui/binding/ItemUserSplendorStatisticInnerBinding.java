/*
 * Binds the item_user_splendor_statistic_inner layout, a ConstraintLayout root with a number shown
 * in a TypeFontTextView and plain title and unit text views. inflate produces the tree and bind
 * resolves the three children by id. A binding is returned only when all three are present.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ItemUserSplendorStatisticInnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TypeFontTextView numberText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  public ItemUserSplendorStatisticInnerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TypeFontTextView numberText, @NonNull TextView titleText,
      @NonNull TextView unitText) {
    this.rootLayout = rootLayout;
    this.numberText = numberText;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemUserSplendorStatisticInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to anything, and its XML layout_ attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSplendorStatisticInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return value is this layout's root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_user_splendor_statistic_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSplendorStatisticInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is tv_number, tv_title, tv_unit; if tv_number is missing, the error names it
      // even when the other two are missing too.
      id = R.id.tv_number;
      TypeFontTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The lookup uses the id constant from cn.dorlalin.rtc.R, not the app's R, so the title view in
      // the layout must carry that id.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemUserSplendorStatisticInnerBinding((ConstraintLayout) rootView, numberText,
          titleText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing unit view the message reads Missing required view with ID: followed by the
    // package-qualified name ending in id/tv_unit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
