/*
 * Binds the soul_cp_fragment layout, exposing its root ConstraintLayout under two names along with
 * a CardStackView and an ImageView found by id. inflate creates the tree and calls bind, which
 * looks up both ids in order and either returns the binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.cardstackview.CardStackView;
import cn.lannenia.sweet.R;

public final class SoulCpFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the root parameter in the constructor.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ImageView cpEmptyView;

  public SoulCpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStackView cardStackView, @NonNull ImageView cpEmptyView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.cardStackView = cardStackView;
    this.cpEmptyView = cpEmptyView;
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
  public static SoulCpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoulCpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for that container while leaving
    // attachment to addView, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.soul_cp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoulCpFragmentBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // If card_stack_view is absent the block is left before cpEmptyView is looked up, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.cpEmptyView;
      ImageView cpEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (cpEmptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SoulCpFragmentBinding((ConstraintLayout) rootView, cardStackView, cpEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
