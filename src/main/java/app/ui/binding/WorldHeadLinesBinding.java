/*
 * Wraps layout_world_head_lines, a ConstraintLayout root with fourteen children: images, text
 * views, an animation view, a frame layout, a nested ConstraintLayout and a gradient view. inflate
 * builds the tree. bind looks up each child by id in a fixed order and returns them with the root
 * in final fields, or throws a NullPointerException naming the first id it cannot find. When bind
 * builds the binding, the root fills both rootView and rootLayout, so those two fields refer to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.lannenia.work.view.gradient.GradientMultiView;

public final class WorldHeadLinesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * A ConstraintLayout, bound from the id bgWorldHeadIv.
   */
  @NonNull
  public final ConstraintLayout bgWorldHeadLayout;

  @NonNull
  public final ImageView entranceImg;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Bound from marquee_layout as a FrameLayout. Any other view class under that id throws a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout marqueeLayout;

  @NonNull
  public final View topLeftBgView;

  @NonNull
  public final ImageView vipTagView;

  @NonNull
  public final RoundedImageView worldHeadAvatarImg;

  @NonNull
  public final TextView worldHeadContentTxt;

  @NonNull
  public final TypeFontTextView worldHeadDiamondsTxt;

  @NonNull
  public final ImageView worldHeadGrabImg;

  /**
   * A GradientMultiView, not a TextView, bound from the id world_head_nike_name_txt.
   */
  @NonNull
  public final GradientMultiView worldHeadNickNameTxt;

  @NonNull
  public final TextView worldHeadTimerTxt;

  /**
   * The last constructor argument. Unlike the other children, bind does not look it up by id but
   * takes it from the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments after rootView follow bind's lookup order, with rootLayout last. Several share a
   * type, such as ImageView or TextView, so a swapped pair compiles yet stores the wrong views.
   */
  public WorldHeadLinesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull ConstraintLayout bgWorldHeadLayout, @NonNull ImageView entranceImg,
      @NonNull TextView indexTv, @NonNull LottieAnimationView lottieView,
      @NonNull FrameLayout marqueeLayout, @NonNull View topLeftBgView,
      @NonNull ImageView vipTagView, @NonNull RoundedImageView worldHeadAvatarImg,
      @NonNull TextView worldHeadContentTxt, @NonNull TypeFontTextView worldHeadDiamondsTxt,
      @NonNull ImageView worldHeadGrabImg, @NonNull GradientMultiView worldHeadNickNameTxt,
      @NonNull TextView worldHeadTimerTxt, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgWorldHeadLayout = bgWorldHeadLayout;
    this.entranceImg = entranceImg;
    this.indexTv = indexTv;
    this.lottieView = lottieView;
    this.marqueeLayout = marqueeLayout;
    this.topLeftBgView = topLeftBgView;
    this.vipTagView = vipTagView;
    this.worldHeadAvatarImg = worldHeadAvatarImg;
    this.worldHeadContentTxt = worldHeadContentTxt;
    this.worldHeadDiamondsTxt = worldHeadDiamondsTxt;
    this.worldHeadGrabImg = worldHeadGrabImg;
    this.worldHeadNickNameTxt = worldHeadNickNameTxt;
    this.worldHeadTimerTxt = worldHeadTimerTxt;
    this.rootLayout = rootLayout;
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
  public static WorldHeadLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false, the only case that needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldHeadLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this layout's root instead of the parent, and bind
    // requires that root.
    View root = inflater.inflate(R.layout.layout_world_head_lines, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldHeadLinesBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgWorldHeadIv;
      // The lookup goes through the root's children in turn and returns the first match found
      // below them. The assignment then casts it, so a view with this id that is not a
      // ConstraintLayout throws a ClassCastException.
      ConstraintLayout bgWorldHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgWorldHeadLayout == null) {
        break missingId;
      }

      id = R.id.entranceImg;
      ImageView entranceImg = ViewBindings.findChildViewById(rootView, id);
      if (entranceImg == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // Shows how the order works: if lottie_view is missing, id holds lottie_view when the block
      // breaks. The message names that id, and marquee_layout and the later ids are never checked.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.marquee_layout;
      FrameLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.topLeftBgView;
      View topLeftBgView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBgView == null) {
        break missingId;
      }

      id = R.id.vipTagView;
      ImageView vipTagView = ViewBindings.findChildViewById(rootView, id);
      if (vipTagView == null) {
        break missingId;
      }

      id = R.id.world_head_avatar_iv;
      RoundedImageView worldHeadAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadAvatarImg == null) {
        break missingId;
      }

      id = R.id.world_head_content_txt;
      TextView worldHeadContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadContentTxt == null) {
        break missingId;
      }

      id = R.id.world_head_diamonds_txt;
      TypeFontTextView worldHeadDiamondsTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadDiamondsTxt == null) {
        break missingId;
      }

      id = R.id.world_head_grab_iv;
      ImageView worldHeadGrabImg = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadGrabImg == null) {
        break missingId;
      }

      id = R.id.world_head_nike_name_txt;
      GradientMultiView worldHeadNickNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadNickNameTxt == null) {
        break missingId;
      }

      id = R.id.world_head_timer_txt;
      TextView worldHeadTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadTimerTxt == null) {
        break missingId;
      }

      // Taken from the root only after every lookup succeeds. This cast and the one below throw a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new WorldHeadLinesBinding((ConstraintLayout) rootView, bgView, bgWorldHeadLayout,
          entranceImg, indexTv, lottieView, marqueeLayout, topLeftBgView, vipTagView,
          worldHeadAvatarImg, worldHeadContentTxt, worldHeadDiamondsTxt, worldHeadGrabImg,
          worldHeadNickNameTxt, worldHeadTimerTxt, rootLayout);
    }
    // getResourceName produces the full package:id/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
