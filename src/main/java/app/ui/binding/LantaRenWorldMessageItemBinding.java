/*
 * Binds the item_voice_room_message_world_out layout, a ConstraintLayout row with an avatar, a
 * gradient nickname view, message and time texts, several images and a Lottie animation view.
 * inflate creates the row and passes it to bind. bind checks each child id in turn and throws on
 * the first one absent; otherwise it passes all views to the constructor. worldMessageRootCl is
 * the root itself.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lannenia.work.view.gradient.GradientMultiView;

/**
 * Binding 类，用于访问布局文件中的视图。
 */
public final class LantaRenWorldMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cjwj_iv. bind checks it first, so a layout missing several ids reports
   * this one before any other.
   */
  @NonNull
  public final ImageView cjwjIv;

  @NonNull
  public final ImageView genderBgImg;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RoundedImageView worldMessageAvatarIv;

  @NonNull
  public final TextView worldMessageContentTxt;

  /**
   * Typed GradientMultiView rather than TextView; bind casts whatever view carries
   * world_message_nike_name_txt to that class.
   */
  @NonNull
  public final GradientMultiView worldMessageNikeNameTxt;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout worldMessageRootCl;

  @NonNull
  public final ImageView worldMessageTypeIv;

  /**
   * Stores each argument unchanged; when called from bind, rootView and worldMessageRootCl arrive
   * as the same instance.
   */
  public LantaRenWorldMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cjwjIv, @NonNull ImageView genderBgImg,
      @NonNull LottieAnimationView lottieView, @NonNull TextView timeTv,
      @NonNull RoundedImageView worldMessageAvatarIv, @NonNull TextView worldMessageContentTxt,
      @NonNull GradientMultiView worldMessageNikeNameTxt,
      @NonNull ConstraintLayout worldMessageRootCl, @NonNull ImageView worldMessageTypeIv) {
    this.rootView = rootView;
    this.cjwjIv = cjwjIv;
    this.genderBgImg = genderBgImg;
    this.lottieView = lottieView;
    this.timeTv = timeTv;
    this.worldMessageAvatarIv = worldMessageAvatarIv;
    this.worldMessageContentTxt = worldMessageContentTxt;
    this.worldMessageNikeNameTxt = worldMessageNikeNameTxt;
    this.worldMessageRootCl = worldMessageRootCl;
    this.worldMessageTypeIv = worldMessageTypeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenWorldMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenWorldMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply only layout parameters. The next step attaches the
    // row, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_room_message_world_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenWorldMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cjwj_iv;
      ImageView cjwjIv = ViewBindings.findChildViewById(rootView, id);
      if (cjwjIv == null) {
        break missingId;
      }

      id = R.id.genderBgImg;
      ImageView genderBgImg = ViewBindings.findChildViewById(rootView, id);
      if (genderBgImg == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // Assigned straight to LottieAnimationView through findChildViewById's generic return; a
      // view of a different class under this id throws ClassCastException.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.world_message_avatar_iv;
      RoundedImageView worldMessageAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageAvatarIv == null) {
        break missingId;
      }

      id = R.id.world_message_content_txt;
      TextView worldMessageContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageContentTxt == null) {
        break missingId;
      }

      id = R.id.world_message_nike_name_txt;
      GradientMultiView worldMessageNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageNikeNameTxt == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, because findChildViewById searches the root's
      // children, not the root. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout worldMessageRootCl = (ConstraintLayout) rootView;

      id = R.id.world_message_type_iv;
      ImageView worldMessageTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageTypeIv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every @NonNull field is filled.
      return new LantaRenWorldMessageItemBinding((ConstraintLayout) rootView, cjwjIv, genderBgImg,
          lottieView, timeTv, worldMessageAvatarIv, worldMessageContentTxt, worldMessageNikeNameTxt,
          worldMessageRootCl, worldMessageTypeIv);
    }
    // id holds the lookup that broke out of the block, for example world_message_avatar_iv if that
    // view was absent. getResourceName turns it into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
