/*
 * Binds layout_indicator, whose ConstraintLayout root holds a Lottie animation view, two Space
 * views and a title TextView. inflate builds the tree and forwards it to bind. bind finds each
 * child beneath the root once, keeps it in a final field and throws if any is absent. Holders of
 * an instance can therefore use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class IndicatorBinding implements ViewBinding {
  /**
   * The root is kept as a ConstraintLayout. getRootLayout returns it with that type, while getRoot
   * satisfies ViewBinding with the plain View type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView indicatorAnim;

  @NonNull
  public final Space spaceHon;

  @NonNull
  public final Space spaceVer;

  @NonNull
  public final TextView titleTv;

  public IndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView indicatorAnim, @NonNull Space spaceHon, @NonNull Space spaceVer,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.indicatorAnim = indicatorAnim;
    this.spaceHon = spaceHon;
    this.spaceVer = spaceVer;
    this.titleTv = titleTv;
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
  public static IndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. With attachToParent true the root is added to parent
    // explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order: animation, the two spaces, then the title. A break leaves
    // id set to the first one not found.
    missingId: {
      id = R.id.indicator_anim;
      LottieAnimationView indicatorAnim = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAnim == null) {
        break missingId;
      }

      id = R.id.space_hon;
      Space spaceHon = ViewBindings.findChildViewById(rootView, id);
      if (spaceHon == null) {
        break missingId;
      }

      id = R.id.space_ver;
      Space spaceVer = ViewBindings.findChildViewById(rootView, id);
      if (spaceVer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type
      // surfaces as ClassCastException.
      return new IndicatorBinding((ConstraintLayout) rootView, indicatorAnim, spaceHon, spaceVer,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
