/*
 * Wraps the layout_effect_template_item_video layout, exposing its ConstraintLayout root, a
 * CardView, an exomedia VideoView, a RoundedImageView and two text views. inflate builds the tree
 * and calls bind. bind finds each child by id, four through cn.lannenia.sweet.R and the title
 * through another package's ids, and throws naming the first one missing. The returned binding
 * holds every view; getRoot and getRootLayout give the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class EffectTemplateVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView useTemplateButton;

  @NonNull
  public final CardView cardContainer;

  /**
   * Typed as the exomedia VideoView, so the view with effect_video_view must be that class; an
   * android.widget.VideoView there would fail the assignment with ClassCastException.
   */
  @NonNull
  public final VideoView effectVideoView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static EffectTemplateVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectTemplateVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. The addView below attaches the view
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_effect_template_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public EffectTemplateVideoItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView useTemplateButton, @NonNull CardView cardContainer,
      @NonNull VideoView effectVideoView, @NonNull RoundedImageView coverImage,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.useTemplateButton = useTemplateButton;
    this.cardContainer = cardContainer;
    this.effectVideoView = effectVideoView;
    this.coverImage = coverImage;
    this.titleText = titleText;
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

  @NonNull
  public static EffectTemplateVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ids are checked in field order, and the block exits at the first null with id left on that
    // entry. A layout missing iv_cover reports iv_cover and never tries the title lookup.
    missingId: {
      id = R.id.btn_use_template;;
      TextView useTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateButton == null) {
        break missingId;
      }

      id = R.id.card_container;;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.effect_video_view;;
      VideoView effectVideoView = ViewBindings.findChildViewById(rootView, id);
      if (effectVideoView == null) {
        break missingId;
      }

      id = R.id.iv_cover;;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R. The title view in the layout must
      // carry exactly that id, or this lookup returns null and bind throws.
      id = cn.dorlalin.rtc.R.id.tv_title;;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EffectTemplateVideoItemBinding((ConstraintLayout) rootView, useTemplateButton,
          cardContainer, effectVideoView, coverImage, titleText);
    }
    // Turns the int id of the failed lookup into its resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
