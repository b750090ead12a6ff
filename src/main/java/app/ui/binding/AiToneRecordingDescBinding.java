/*
 * Holds typed references to the views of the dialog_ai_tone_recording_desc layout: its root
 * ConstraintLayout, an action label, close and icon images, and title and content text. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves each child by id in a
 * fixed order and builds the holder, or throws naming the first child it cannot find. Callers then
 * read the public fields and use getRoot to place the view on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.AIRoundedTextView;

public final class AiToneRecordingDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AIRoundedTextView actionText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView titleText;

  public AiToneRecordingDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIRoundedTextView actionText, @NonNull ImageView closeImage,
      @NonNull TextView contentText, @NonNull RoundedImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's XML layout params against,
   * and the view is returned detached.
   */
  @NonNull
  public static AiToneRecordingDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiToneRecordingDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent,
    // while parent still supplies layout params; attaching is then done by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_tone_recording_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiToneRecordingDescBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id; the
    // method returns a binding only when all five lookups succeed.
    missingId: {
      id = R.id.actionTv;
      AIRoundedTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.icon_img;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new AiToneRecordingDescBinding((ConstraintLayout) rootView, actionText, closeImage,
          contentText, iconImage, titleText);
    }
    // Example: if actionTv is found but closeIv is not, id is R.id.closeIv here and the message
    // ends with its full resource name, in the form <package>:id/closeIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
