/*
 * Binds the dialog_cp_toggle layout to typed fields. inflate() builds the view tree and hands its
 * root to bind(), which looks up the action button and the flow icon by ID and keeps them together
 * with the root. bind() can also wrap a tree inflated elsewhere, as long as its root is a
 * ConstraintLayout and both child views are present.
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

public final class CpToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView flowIcon;

  public CpToggleBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView actionButton,
      @NonNull ImageView flowIcon) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.flowIcon = flowIcon;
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
  public static CpToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks for attachment, so the parent
    // only supplies layout params here; the root is added by hand on the next lines.
    final View root = inflater.inflate(R.layout.dialog_cp_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpToggleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; if actionBt is found but cpFlowIv is not, the exception names cpFlowIv.
    missingId: {
      id = R.id.actionBt;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cpFlowIv;
      ImageView flowIcon = ViewBindings.findChildViewById(rootView, id);
      if (flowIcon == null) {
        break missingId;
      }

      return new CpToggleBinding((ConstraintLayout) rootView, actionButton, flowIcon);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
