/*
 * Inflates or wraps item_new_trend_praise_animation and holds the root together with the single
 * praise animation view. Both inflate overloads delegate to bind, which resolves the view and
 * throws a NullPointerException carrying the resource name when it is missing. Only after that
 * check does bind construct the binding.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * Binding for item_new_trend_praise_animation. The root must be a ConstraintLayout holding a
 * RendaLorImageView with id praisePagView.
 */
public final class ItemNewTrendPraiseAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from the praisePagView id, not from an id matching this field's name.
   */
  @NonNull
  public final RendaLorImageView praiseAnimationView;

  @NonNull
  public static ItemNewTrendPraiseAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTrendPraiseAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps attaching under this method's control. parent supplies layout
    // params only, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_new_trend_praise_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTrendPraiseAnimationBinding bind(@NonNull View rootView) {
    // The lookup is cast to RendaLorImageView here, so a view of another class under this id throws
    // ClassCastException before the null check.
    RendaLorImageView view = ViewBindings.findChildViewById(rootView, R.id.praisePagView);
    if (view == null) {
      // Resolves the id to its full package:type/entry name so the message names the exact missing
      // resource.
      String missingId = rootView.getResources().getResourceName(R.id.praisePagView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemNewTrendPraiseAnimationBinding((ConstraintLayout) rootView, view);
  }

  public ItemNewTrendPraiseAnimationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RendaLorImageView praiseAnimationView) {
    this.rootLayout = rootLayout;
    this.praiseAnimationView = praiseAnimationView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
