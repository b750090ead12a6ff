/*
 * Binds layout_mbti_persona_tag, a ConstraintLayout root with one GradientDepictTextView child.
 * inflate produces the tree and calls bind, which finds the text view by id and wraps it with the
 * root. Without that child, bind throws instead of returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.GradientDepictTextView;
import cn.lannenia.sweet.R;

public final class MbtiPersonaTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GradientDepictTextView tagTv;

  public MbtiPersonaTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientDepictTextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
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
  public static MbtiPersonaTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbtiPersonaTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never attaching through the inflater keeps the returned view equal to the
    // layout root. The optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mbti_persona_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbtiPersonaTagBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always reports the resource name of tagTv.
    missingId: {
      id = R.id.tagTv;
      GradientDepictTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new MbtiPersonaTagBinding((ConstraintLayout) rootView, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
