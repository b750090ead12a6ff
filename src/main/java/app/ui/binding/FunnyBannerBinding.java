/*
 * Binds a banner layout whose ConstraintLayout root holds a RecyclerView, a SimpleMediaView and a
 * TextView. Either inflate overload creates the tree and passes its root to bind. bind resolves
 * the three children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.SimpleMediaView;
import cn.lannenia.sweet.R;

public final class FunnyBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final SimpleMediaView smv;

  @NonNull
  public final TextView tvDesc;

  public FunnyBannerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAvatar,
      @NonNull SimpleMediaView smv, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rvAvatar = rvAvatar;
    this.smv = smv;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. Attaching is done by
   * addView after inflation, so bind always receives the layout's root and never parent.
   */
  @NonNull
  public static FunnyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_funny_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if smv is absent, rv_avatar is found first, id is then set to R.id.smv, the break
    // fires, and tv_desc is never looked up.
    missingId: {
      id = R.id.rv_avatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.smv;
      SimpleMediaView smv = ViewBindings.findChildViewById(rootView, id);
      if (smv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout. Otherwise
      // this throws ClassCastException instead of the missing-view error.
      return new FunnyBannerBinding((ConstraintLayout) rootView, rvAvatar, smv, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
