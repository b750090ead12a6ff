/*
 * Wraps the widgets of one ConstraintLayout-rooted layout, a rounded cover image, an animated view
 * and three text views, in typed final fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the five children by id in order and throws a
 * NullPointerException naming the first one absent; otherwise it returns a binding holding the
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrendContentGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView operateText;

  @NonNull
  public final RendaLorImageView progressAnimation;

  @NonNull
  public final TextView scheduleHintText;

  @NonNull
  public final TextView scheduleText;

  /**
   * Stores references without checks; three parameters are TextViews, so swapping them compiles
   * but misassigns widgets.
   */
  public TrendContentGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView operateText,
      @NonNull RendaLorImageView progressAnimation, @NonNull TextView scheduleHintText,
      @NonNull TextView scheduleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.operateText = operateText;
    this.progressAnimation = progressAnimation;
    this.scheduleHintText = scheduleHintText;
    this.scheduleText = scheduleText;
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
  public static TrendContentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendContentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent, while the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_trend_v2_content_generate, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendContentGenerateBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    // Only a break reaches the code after this block, because the block ends in a return.
    missingId: {
      id = R.id.generateContentCoverIv;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.generateOperateTv;
      TextView operateText = ViewBindings.findChildViewById(rootView, id);
      if (operateText == null) {
        break missingId;
      }

      id = R.id.generatePag;
      RendaLorImageView progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.generateScheduleHintTv;
      TextView scheduleHintText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHintText == null) {
        break missingId;
      }

      id = R.id.generateScheduleTv;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five lookups succeeded.
      return new TrendContentGenerateBinding((ConstraintLayout) rootView, coverImage, operateText,
          progressAnimation, scheduleHintText, scheduleText);
    }
    // For example, if only generateScheduleTv is absent, id equals that identifier and the message
    // ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
