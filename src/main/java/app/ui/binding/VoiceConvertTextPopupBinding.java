/*
 * Binds the layout_voice_convert_text_popup layout, a ConstraintLayout root with one required
 * TextView, foldTv. inflate creates the tree, adds it to parent only when attachToParent is true,
 * and calls bind. bind throws a NullPointerException naming foldTv's id if that child is absent.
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

public final class VoiceConvertTextPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView foldTv;

  /**
   * Holds the root view again under a second name; bind passes the same object for this field and
   * for rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public VoiceConvertTextPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView foldTv, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.foldTv = foldTv;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceConvertTextPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceConvertTextPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the root; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_voice_convert_text_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceConvertTextPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foldTv;
      TextView foldTv = ViewBindings.findChildViewById(rootView, id);
      if (foldTv == null) {
        break missingId;
      }

      // The cast happens only after foldTv is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new VoiceConvertTextPopupBinding((ConstraintLayout) rootView, foldTv, rootLayout);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
