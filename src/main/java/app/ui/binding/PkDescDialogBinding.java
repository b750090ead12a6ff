/*
 * Binds a dialog layout whose ConstraintLayout root contains a description text, a close icon, a
 * confirm text and a title icon, each looked up by ID. Both inflate overloads inflate the layout
 * and pass its root to bind. bind searches the IDs in a fixed order and throws on the first one it
 * cannot find, so it returns only when all four are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PkDescDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Refers to the same object as rootLayout, since bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public static PkDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDescDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first missing view: a layout lacking
    // pk_desc_confirm_tv reports that ID even though desc_tv and pk_desc_close_iv were found, and
    // pk_desc_title_iv is never searched.
    missingId: {
      id = R.id.desc_tv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.pk_desc_close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.pk_desc_confirm_tv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.pk_desc_title_iv;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // No lookup here; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new PkDescDialogBinding((ConstraintLayout) rootView, descText, closeIcon, confirmText,
          titleIcon, contentLayout);
    }
    // The message uses the resource name resolved from id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public PkDescDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView descText,
      @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull ImageView titleIcon,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.descText = descText;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.titleIcon = titleIcon;
    this.contentLayout = contentLayout;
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
}
