/*
 * Binds the refresh header layout, which has a LinearLayout root and one required child, a Lottie
 * animation view. inflate creates the layout and calls bind; bind returns the binding when the
 * child is found and otherwise throws with the child's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public final class RefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView refreshLottie;

  public RefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView refreshLottie) {
    this.rootView = rootView;
    this.refreshLottie = refreshLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate returns the header root itself for bind.
    View root = inflater.inflate(R.layout.layout_refresh_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_lottie_refresh;
      LottieAnimationView refreshLottie = ViewBindings.findChildViewById(rootView, id);
      if (refreshLottie == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new RefreshHeaderBinding((LinearLayout) rootView, refreshLottie);
    }
    // The only id that can be reported here is view_lottie_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
