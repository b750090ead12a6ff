/*
 * Binds the user_profile_fans_group_view layout: a ConstraintLayout root containing a FrameLayout
 * and two text views, one of them a TypeFontTextView. inflate builds the tree, and bind resolves
 * the three children, also exposing the root under a second field named root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UserProfileWelviLioViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fendeTixLayout;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TypeFontTextView tvFendeTix;

  @NonNull
  public final TextView tvFendeTixDetail;

  /**
   * bind passes the same instance as rootView and root; passing different views here would make
   * the two fields disagree.
   */
  public UserProfileWelviLioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fendeTixLayout, @NonNull ConstraintLayout root,
      @NonNull TypeFontTextView tvFendeTix, @NonNull TextView tvFendeTixDetail) {
    this.rootView = rootView;
    this.fendeTixLayout = fendeTixLayout;
    this.root = root;
    this.tvFendeTix = tvFendeTix;
    this.tvFendeTixDetail = tvFendeTixDetail;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileWelviLioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileWelviLioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and the flag below adds the view; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.user_profile_fans_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileWelviLioViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fendeTixLayout;
      FrameLayout fendeTixLayout = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixLayout == null) {
        break missingId;
      }

      // This cast runs after the first lookup. A root of another type throws ClassCastException
      // before tvFendeTix and tvFendeTixDetail are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvFendeTix;
      // The generic lookup casts to TypeFontTextView, so a plain TextView under tvFendeTix fails
      // with ClassCastException rather than the missing-view error.
      TypeFontTextView tvFendeTix = ViewBindings.findChildViewById(rootView, id);
      if (tvFendeTix == null) {
        break missingId;
      }

      id = R.id.tvFendeTixDetail;
      TextView tvFendeTixDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFendeTixDetail == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, so rootView and
      // root are identical.
      return new UserProfileWelviLioViewBinding((ConstraintLayout) rootView, fendeTixLayout, root,
          tvFendeTix, tvFendeTixDetail);
    }
    // id is the last one assigned. With tvFendeTixDetail absent, the first two lookups have passed
    // and the message names tvFendeTixDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
