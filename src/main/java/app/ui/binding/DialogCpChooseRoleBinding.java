/*
 * Binds the dialog_cp_choose_role layout, a LinearLayout root holding three required TextViews, to
 * typed final fields. Both inflate methods end in bind, which looks up the views in a fixed order
 * and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogCpChooseRoleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftRoleNameTxt;

  @NonNull
  public final TextView rightRoleNameTxt;

  @NonNull
  public final TextView titleTxt;

  /**
   * Assigns the views as given, with no checks; bind calls this only after all three lookups
   * succeed.
   */
  public DialogCpChooseRoleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftRoleNameTxt, @NonNull TextView rightRoleNameTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.leftRoleNameTxt = leftRoleNameTxt;
    this.rightRoleNameTxt = rightRoleNameTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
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
  public static DialogCpChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when asked for, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_choose_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpChooseRoleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order leftRoleNameTxt, rightRoleNameTxt, titleTxt decides which id is reported
    // when several are absent. If both the left and the title views are missing, only the left id
    // is named.
    missingId: {
      id = R.id.leftRoleNameTxt;
      TextView leftRoleNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftRoleNameTxt == null) {
        break missingId;
      }

      id = R.id.rightRoleNameTxt;
      TextView rightRoleNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleNameTxt == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than the app's R, so the layout must use that
      // declared id.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogCpChooseRoleBinding((LinearLayout) rootView, leftRoleNameTxt,
          rightRoleNameTxt, titleTxt);
    }
    // id holds the id of the lookup that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
