/*
 * Inflates the sollatix record head layout and binds its FrameLayout root, a constraint layout, a
 * trumpet icon and its text into final fields. Both inflate overloads end in bind, which checks
 * the three children in a fixed order and throws naming the first absent one. It casts the root
 * only once all three are found, so the constructor receives exactly the views bind located.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Holds the views of layout_sollatix_record_head. The root must be a FrameLayout, and clInform must
 * be a ConstraintLayout below it.
 */
public final class SollatixRecordHeadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ConstraintLayout clInform;

  @NonNull
  public final ImageView trumpetIcon;

  @NonNull
  public final TextView trumpetText;

  @NonNull
  public static SollatixRecordHeadBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent gives the root no parent LayoutParams and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollatixRecordHeadBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; a non-null parent only shapes its
    // LayoutParams.
    final View root = inflater.inflate(R.layout.layout_sollatix_record_head, parent, false);
    // Requesting attachment with a null parent fails on addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SollatixRecordHeadBinding(@NonNull final FrameLayout layout,
      @NonNull final ConstraintLayout clInform, @NonNull final ImageView trumpetIcon,
      @NonNull final TextView trumpetText) {
    this.layout = layout;
    this.clInform = clInform;
    this.trumpetIcon = trumpetIcon;
    this.trumpetText = trumpetText;
  }

  @NonNull
  public FrameLayout getLayout() {
    return layout;
  }

  @NonNull
  public static SollatixRecordHeadBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cl_inform;
      ConstraintLayout clInform = ViewBindings.findChildViewById(rootView, id);
      if (clInform == null) {
        break missingId;
      }

      id = R.id.iv_hint_trumpet;
      ImageView trumpetIcon = ViewBindings.findChildViewById(rootView, id);
      if (trumpetIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint_trumpet;
      TextView trumpetText = ViewBindings.findChildViewById(rootView, id);
      if (trumpetText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type raises ClassCastException only
      // when cl_inform, iv_hint_trumpet and tv_hint_trumpet all exist.
      return new SollatixRecordHeadBinding((FrameLayout) rootView, clInform, trumpetIcon, trumpetText);
    }
    // Only reached by a break, so id holds the first id whose lookup returned null, resolved to
    // its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return layout;
  }
}
