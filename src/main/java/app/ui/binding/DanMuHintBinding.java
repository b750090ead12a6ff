/*
 * Holds typed references to the views of the dialog_dan_mu_hint layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind finds seven required children by ID and
 * constructs the binding, and getRoot and getRootLayout both return the root ConstraintLayout.
 * bind throws if any child is missing, so every field of a constructed instance refers to a found
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DanMuHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Unlike rootLayout, this is a separate child found under the layout_cl ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView noShowAgainIcon;

  @NonNull
  public final TextView noShowAgainText;

  public DanMuHintBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout btnLayout,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
      @NonNull ImageView noShowAgainIcon, @NonNull TextView noShowAgainText) {
    this.rootLayout = rootLayout;
    this.btnLayout = btnLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.noShowAgainIcon = noShowAgainIcon;
    this.noShowAgainText = noShowAgainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DanMuHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanMuHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does, so the value passed to bind stays the inflated
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_dan_mu_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanMuHintBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the ID that was not found. The
    // checks run in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel_bt;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.no_show_again_iv;
      ImageView noShowAgainIcon = ViewBindings.findChildViewById(rootView, id);
      if (noShowAgainIcon == null) {
        break missingId;
      }

      id = R.id.no_show_again_tv;
      TextView noShowAgainText = ViewBindings.findChildViewById(rootView, id);
      if (noShowAgainText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all seven children were found.
      return new DanMuHintBinding((ConstraintLayout) rootView, btnLayout, cancelButton,
          confirmButton, contentLayout, nameText, noShowAgainIcon, noShowAgainText);
    }
    // For example, a layout without name_tv passes the first four lookups and throws with a
    // message ending in id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
