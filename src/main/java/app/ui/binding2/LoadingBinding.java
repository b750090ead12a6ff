/*
 * Binds the loading layout: a LinearLayout root that also serves as the content layout, holding a
 * hint TextView and a Lottie animation view. inflate builds the layout and calls bind, which
 * checks both children by id and throws naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView loadHintText;

  @NonNull
  public final LottieAnimationView loadingLottie;

  public LoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView loadHintText, @NonNull LottieAnimationView loadingLottie) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadHintText = loadHintText;
    this.loadingLottie = loadingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here so the returned view is the layout root that bind works on.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // contentLayout is the root itself, not a child, so it needs no lookup and cannot be
      // missing; a root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.loadHintTxt;
      TextView loadHintText = ViewBindings.findChildViewById(rootView, id);
      if (loadHintText == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      return new LoadingBinding((LinearLayout) rootView, contentLayout, loadHintText, loadingLottie);
    }
    // Only the hint text or the animation view id can end up reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
