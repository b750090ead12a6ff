/*
 * Binds the audition_guide_dialog_user_item layout, whose root is an AuditionGuideUserItemLayout
 * holding an action label, avatar, background and seat images, and a user-name label. inflate
 * creates the views and defers to bind. bind finds the five children by id in a fixed order, stops
 * at the first one missing, and reports that id by its resource name. The resulting object exposes
 * every view as a public final field for the caller to fill in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.lantaren.guide.audition.ui.view.AuditionGuideUserItemLayout;
import cn.lannenia.sweet.R;

public final class AuditionGuideUserItemBinding implements ViewBinding {
  @NonNull
  public final AuditionGuideUserItemLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final TextView userNameText;

  public AuditionGuideUserItemBinding(@NonNull AuditionGuideUserItemLayout rootView,
      @NonNull TextView actionText, @NonNull RoundedImageView avatarImage,
      @NonNull ImageView backgroundImage, @NonNull ImageView seatImage,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.seatImage = seatImage;
    this.userNameText = userNameText;
  }

  /**
   * Returns the root with its concrete AuditionGuideUserItemLayout type; getRoot returns the same
   * object as a plain View to satisfy ViewBinding.
   */
  @NonNull
  public AuditionGuideUserItemLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and its XML
   * layout params have no container to be resolved against.
   */
  @NonNull
  public static AuditionGuideUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditionGuideUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item root instead of parent.
    // The root is then added manually only when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.audition_guide_dialog_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditionGuideUserItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. A break leaves id on the first absent view, so later ids
    // are never checked.
    missingId: {
      id = R.id.auditionGuideActionTxt;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.auditionGuideAvatarIv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.auditionGuideItemBackgroundIv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.auditionGuideSeatIv;
      ImageView seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      id = R.id.auditionGuideUserNameTxt;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // If the inflated root is not an AuditionGuideUserItemLayout, this cast fails with
      // ClassCastException after all child lookups have passed.
      return new AuditionGuideUserItemBinding((AuditionGuideUserItemLayout) rootView, actionText,
          avatarImage, backgroundImage, seatImage, userNameText);
    }
    // Example: with auditionGuideSeatIv absent, the first three lookups succeed and id is
    // R.id.auditionGuideSeatIv when the resource name is fetched for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
