/*
 * Binds the user profile float model layout to its single SVGA animation view, under a FrameLayout
 * root. inflate creates the tree from view_user_profile_float_model and passes it to bind. bind
 * finds the SVGAImageView by id below the root and builds the binding. Otherwise it throws a
 * NullPointerException whose message carries the missing id's resource name. Code that already
 * holds the inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserProfileFloatModelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SVGAImageView floatModelSvga;

  public UserProfileFloatModelBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView floatModelSvga) {
    this.rootView = rootView;
    this.floatModelSvga = floatModelSvga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileFloatModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileFloatModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes the root's LayoutParams, and
    // attachToParent true requires that parent.
    View root = inflater.inflate(R.layout.view_user_profile_float_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileFloatModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floatModelSvga;
      // findChildViewById returns a generic type, so the cast to SVGAImageView happens at this
      // assignment. A view of another class under this id throws ClassCastException, not the
      // NullPointerException below.
      SVGAImageView floatModelSvga = ViewBindings.findChildViewById(rootView, id);
      if (floatModelSvga == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a different root type fails only after the child
      // lookup has succeeded.
      return new UserProfileFloatModelBinding((FrameLayout) rootView, floatModelSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
