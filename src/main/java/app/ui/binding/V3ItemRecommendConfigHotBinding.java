/*
 * Binds the v3_item_recommend_config_hot layout: a cover image, a plain mask View, a
 * RecommendTagView and a LottieAnimationView inside a ConstraintLayout root. inflate builds the
 * view tree and passes it to bind, which looks up the four children in that order and only then
 * constructs the binding, so a binding from inflate or bind holds no null view.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.homev3.recommend.view.RecommendTagView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class V3ItemRecommendConfigHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView hotRecommendCoverImage;

  @NonNull
  public final View hotRecommendMaskView;

  @NonNull
  public final RecommendTagView hotRecommendTagView;

  /**
   * Found under R.id.hotRecommendWaveLottie; the field name swaps Lottie for Animation, so trace
   * it in the layout by that ID.
   */
  @NonNull
  public final LottieAnimationView hotRecommendWaveAnimation;

  public V3ItemRecommendConfigHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView hotRecommendCoverImage, @NonNull View hotRecommendMaskView,
      @NonNull RecommendTagView hotRecommendTagView,
      @NonNull LottieAnimationView hotRecommendWaveAnimation) {
    this.rootView = rootView;
    this.hotRecommendCoverImage = hotRecommendCoverImage;
    this.hotRecommendMaskView = hotRecommendMaskView;
    this.hotRecommendTagView = hotRecommendTagView;
    this.hotRecommendWaveAnimation = hotRecommendWaveAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static V3ItemRecommendConfigHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemRecommendConfigHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent afterwards, so parent's layout params apply;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.v3_item_recommend_config_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRecommendConfigHotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.hotRecommendCoverIv;
      RoundedImageView hotRecommendCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendCoverImage == null) {
        break missingId;
      }

      id = R.id.hotRecommendMaskV;
      View hotRecommendMaskView = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendMaskView == null) {
        break missingId;
      }

      id = R.id.hotRecommendTagView;
      // If a view with this ID exists but is not a RecommendTagView, the generic lookup result is
      // cast on assignment and throws ClassCastException instead of the missing-view exception.
      RecommendTagView hotRecommendTagView = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendTagView == null) {
        break missingId;
      }

      id = R.id.hotRecommendWaveLottie;
      LottieAnimationView hotRecommendWaveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendWaveAnimation == null) {
        break missingId;
      }

      return new V3ItemRecommendConfigHotBinding((ConstraintLayout) rootView,
          hotRecommendCoverImage, hotRecommendMaskView, hotRecommendTagView,
          hotRecommendWaveAnimation);
    }
    // id holds whichever of the four IDs was set just before the break, e.g.
    // R.id.hotRecommendMaskV when the mask lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
