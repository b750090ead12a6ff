/*
 * Inflates layout_dialog_bottom, or wraps an existing view tree, and holds its ConstraintLayout
 * root plus two required TextViews. Both inflate overloads end in bind, which checks the two
 * buttons in order and throws on the first one that is absent.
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

import cn.lannenia.sweet.R;

public final class BottomDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * rootView and container are separate parameters, but bind passes the same ConstraintLayout for
   * both, so the two fields name one view.
   */
  public BottomDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView cancel, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.container = container;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, while the
    // parent still supplies layout params. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding2 bind(@NonNull View rootView) {
    // Holds the ID being checked. After a break it names the view that was missing, for example
    // tv_cancel if the first lookup fails, and getResourceName turns it into a resource name for
    // the exception.
    int id;
    missingId: {
      // The root layout is also the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Both button IDs come from cn.lannenia.im.R rather than this app's R. The layout must use those
      // same IDs or the lookups fail.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      return new BottomDialogBinding2(container, container, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
