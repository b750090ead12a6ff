/*
 * Binds the views of the item_anchor_auth layout into one holder. inflate builds the tree and
 * passes its root to bind, which looks up six required child views by ID, casts the root to
 * ConstraintLayout and stores everything in public final fields. The root is stored twice, as
 * rootView and as layout.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AnchorAuthBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authHintTv;

  @NonNull
  public final RoundedImageView authStatusIv;

  @NonNull
  public final TextView authStatusTv;

  @NonNull
  public final RoundedImageView authTypeIv;

  @NonNull
  public final TextView authTypeTv;

  @NonNull
  public final RoundedImageView bgIv;

  /**
   * Same object as rootView, because bind fills both from one cast of the root, so a change
   * through either field shows in both.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Stores the views as given without checking them; only bind ensures that each one was really
   * found.
   */
  public AnchorAuthBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView authHintTv,
      @NonNull RoundedImageView authStatusIv, @NonNull TextView authStatusTv,
      @NonNull RoundedImageView authTypeIv, @NonNull TextView authTypeTv,
      @NonNull RoundedImageView bgIv, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.authHintTv = authHintTv;
    this.authStatusIv = authStatusIv;
    this.authStatusTv = authStatusTv;
    this.authTypeIv = authTypeIv;
    this.authTypeTv = authTypeTv;
    this.bgIv = bgIv;
    this.layout = layout;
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
  public static AnchorAuthBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorAuthBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false builds layout params from the parent
    // without attaching the view. Attaching happens below only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_anchor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorAuthBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id at the
    // first required view that was not found.
    missingId: {
      id = R.id.auth_hint_tv;
      TextView authHintTv = ViewBindings.findChildViewById(rootView, id);
      if (authHintTv == null) {
        break missingId;
      }

      id = R.id.auth_status_iv;
      RoundedImageView authStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (authStatusIv == null) {
        break missingId;
      }

      id = R.id.auth_status_tv;
      TextView authStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (authStatusTv == null) {
        break missingId;
      }

      id = R.id.auth_type_iv;
      RoundedImageView authTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (authTypeIv == null) {
        break missingId;
      }

      id = R.id.auth_type_tv;
      TextView authTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (authTypeTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      RoundedImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new AnchorAuthBinding2((ConstraintLayout) rootView, authHintTv, authStatusIv,
          authStatusTv, authTypeIv, authTypeTv, bgIv, layout);
    }
    // Turns the numeric ID into its full resource name, e.g. a missing auth_status_iv leaves id
    // equal to R.id.auth_status_iv and the message ends with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
