/*
 * Binds queue_assistants_view_input_guide. inflate creates the tree, and bind resolves four
 * required children under the FrameLayout root, throwing a NullPointerException that names the
 * first id not found. Two of them, inputTarget and maskView, are typed only as View, so any view
 * class at those ids satisfies the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class VeltaRiaInputGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * TypeFontTextView child under veltaRiaGuideHintTxt; a view of a different class there fails the
   * cast in bind.
   */
  @NonNull
  public final TypeFontTextView guideHint;

  /**
   * Typed as View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View inputTarget;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatImageView pointerIcon;

  @NonNull
  public static VeltaRiaInputGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static VeltaRiaInputGuideBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not allowed to attach, so it returns this layout's root; attachToParent true then
    // requires a non-null parent.
    View root = layoutInflater.inflate(R.layout.queue_assistants_view_input_guide, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public VeltaRiaInputGuideBinding(@NonNull FrameLayout rootLayout,
      @NonNull TypeFontTextView guideHint, @NonNull View inputTarget, @NonNull View maskView,
      @NonNull AppCompatImageView pointerIcon) {
      this.rootLayout = rootLayout;
      this.guideHint = guideHint;
      this.inputTarget = inputTarget;
      this.maskView = maskView;
      this.pointerIcon = pointerIcon;
  }

  @NonNull
  public static VeltaRiaInputGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        // Lookups run hint, input target, mask, then pointer; the first one that comes back null
        // decides the id in the error message.
        id = R.id.veltaRiaGuideHintTxt;
      TypeFontTextView guideHint = ViewBindings.findChildViewById(rootView, id);
      if (guideHint == null) {
        break missingId;
      }

        id = R.id.veltaRiaGuideInputTargetView;
      View inputTarget = ViewBindings.findChildViewById(rootView, id);
      if (inputTarget == null) {
        break missingId;
      }

        id = R.id.veltaRiaGuideMaskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

        id = R.id.veltaRiaGuidePointerIv;
      AppCompatImageView pointerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointerIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException otherwise.
      return new VeltaRiaInputGuideBinding((FrameLayout) rootView, guideHint, inputTarget,
          maskView, pointerIcon);
    }
    // Reached only after a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
