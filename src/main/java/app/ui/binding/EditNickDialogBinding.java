/*
 * Binds the dialog_edit_nick layout. inflate creates the root, and bind finds four children below
 * it and passes them to the constructor. One child, bottom_button, is not kept as a view but
 * wrapped in a BottomDialogBinding2, so its inner parts are reached through that nested object. A
 * missing child makes bind throw and name the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class EditNickDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This field holds a nested binding rather than a view. The view found under bottom_button is
   * not kept in a field of its own.
   */
  @NonNull
  public final BottomDialogBinding2 bottomButton;

  @NonNull
  public final ConstraintLayout csContainer;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView titleTv;

  public EditNickDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomDialogBinding2 bottomButton, @NonNull ConstraintLayout csContainer,
      @NonNull EditText contentEt, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.bottomButton = bottomButton;
    this.csContainer = csContainer;
    this.contentEt = contentEt;
    this.titleTv = titleTv;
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
  public static EditNickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. A true attachToParent needs a non-null parent, and that parent
    // receives the root before bind runs.
    View root = inflater.inflate(R.layout.dialog_edit_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNickDialogBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.bottom_button;
      // This is looked up as a plain View because it is only handed to BottomDialogBinding2.bind.
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before cs_container and the
      // later ids are checked.
      BottomDialogBinding2 binding_bottomButton = BottomDialogBinding2.bind(bottomButton);

      id = R.id.cs_container;
      ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than the app's R, so the title view in the layout
      // must carry that id name.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a ConstraintLayout.
      return new EditNickDialogBinding((ConstraintLayout) rootView, binding_bottomButton,
          csContainer, contentEt, titleTv);
    }
    // getResourceName gives a package:type/entry string, so a missing et_content yields a message
    // ending in :id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
