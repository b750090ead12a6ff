/*
 * Binds the bottom-dialog layout: inflate builds it, bind resolves four required children by id in
 * a fixed order, and the constructor keeps them with the ConstraintLayout root. A missing child
 * stops binding at once with a NullPointerException that names its resource. The cancel text id
 * comes from a different resource class than the other three ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView cancelText;

  public BottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContent, @NonNull FrameLayout flTopContainer,
      @NonNull LinearLayout llContent, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.csContent = csContent;
    this.flTopContainer = flTopContainer;
    this.llContent = llContent;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters; the
    // optional addView that follows is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and reaches the throw with id set to the lookup
    // that just failed. For example, a missing ll_content is reported by that resource name, and
    // the cancel text is never checked.
    missingId: {
      id = R.id.cs_content;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails if the layout root is not a
      // ConstraintLayout.
      return new BottomDialogBinding((ConstraintLayout) rootView, csContent, flTopContainer,
          llContent, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
