/*
 * Wraps the inflated dialog_pet_v2_get_confirm layout and holds direct references to its root and
 * its eight required children, so callers need no repeated view lookups. Callers get an instance
 * from inflate, which builds the view tree from that resource and then calls bind, or from bind on
 * a view tree they already have. bind resolves every child by ID under the root, and the
 * constructor only stores the results. All fields are final and set once, so a binding keeps
 * pointing at the same views for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetGetConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView descTv;

  /**
   * Holds a nested binding built from the included child view rather than the view itself, so that
   * child's own elements are reached through this object.
   */
  @NonNull
  public final PetDialogButtonBinding petDialogButtonLayout;

  @NonNull
  public final RoundedImageView petGetIv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  public PetGetConfirmDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgIv,
      @NonNull LinearLayout btnLl, @NonNull ConstraintLayout contentCl, @NonNull TextView descTv,
      @NonNull PetDialogButtonBinding petDialogButtonLayout, @NonNull RoundedImageView petGetIv,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.bgIv = bgIv;
    this.btnLl = btnLl;
    this.contentCl = contentCl;
    this.descTv = descTv;
    this.petDialogButtonLayout = petDialogButtonLayout;
    this.petGetIv = petGetIv;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PetGetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards with addView, so parent must be
    // non-null whenever attachToParent is true; a non-null parent with false still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.dialog_pet_v2_get_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGetConfirmDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btnLl;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.petDialogButtonLayout;
      View petDialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (petDialogButtonLayout == null) {
        break missingId;
      }
      // Built as soon as the included view is found, so this call runs before the petGetIv,
      // scrollView and titleTv lookups.
      PetDialogButtonBinding binding_petDialogButtonLayout = PetDialogButtonBinding.bind(petDialogButtonLayout);

      id = R.id.petGetIv;
      RoundedImageView petGetIv = ViewBindings.findChildViewById(rootView, id);
      if (petGetIv == null) {
        break missingId;
      }

      // This ID comes from another module's R class rather than this app's, so the layout must use
      // the ID as defined there.
      id = cn.lannenia.im.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new PetGetConfirmDialogBinding((ConstraintLayout) rootView, bgIv, btnLl, contentCl,
          descTv, binding_petDialogButtonLayout, petGetIv, scrollView, titleTv);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null; if bgIv
    // through descTv are found but petDialogButtonLayout is not, the message names
    // petDialogButtonLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
