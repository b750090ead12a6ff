/*
 * Holds typed references to the views of a sing naming choice item layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds twelve children by id in a fixed
 * order and throws an exception naming the first one that is absent. A returned instance therefore
 * has every field set. Several children use the RoundedImageView and TypeFontTextView classes, and
 * the view found under each id must be of its field's class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class SingNamingChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView giftImage;

  /**
   * Typed as TypeFontTextView; if the view under namingGiftNumIv is another class, bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final TypeFontTextView giftNumText;

  @NonNull
  public final RoundedImageView namingImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView pickText;

  @NonNull
  public final TextView robText;

  @NonNull
  public final LinearLayout singNameLayout;

  @NonNull
  public final TextView singNameText;

  @NonNull
  public final RoundedImageView bgImage;

  /**
   * A Space widget; it is looked up and required like the others even though it draws nothing.
   */
  @NonNull
  public final Space space;

  public SingNamingChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView giftImage, @NonNull TypeFontTextView giftNumText,
      @NonNull RoundedImageView namingImage, @NonNull TextView timeText,
      @NonNull RoundedImageView userAvatar, @NonNull TextView userNameText,
      @NonNull TextView pickText, @NonNull TextView robText, @NonNull LinearLayout singNameLayout,
      @NonNull TextView singNameText, @NonNull RoundedImageView bgImage, @NonNull Space space) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftNumText = giftNumText;
    this.namingImage = namingImage;
    this.timeText = timeText;
    this.userAvatar = userAvatar;
    this.userNameText = userNameText;
    this.pickText = pickText;
    this.robText = robText;
    this.singNameLayout = singNameLayout;
    this.singNameText = singNameText;
    this.bgImage = bgImage;
    this.space = space;
  }

  /**
   * Returns the root as a LinearLayout; getRoot hands out the same object as a View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingNamingChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingNamingChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root itself rather than the
    // parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.item_sing_naming_choose, parent, false);
    if (attachToParent) {
      // Manual attach, reached only when attachToParent is true; that case therefore needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingNamingChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view; a missing robTv, for example,
    // leaves singNameLl, singNameTv, singNamingBgIv and space unsearched, and the message names
    // robTv.
    missingId: {
      id = R.id.namingGiftIv;
      RoundedImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.namingGiftNumIv;
      TypeFontTextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.namingIv;
      RoundedImageView namingImage = ViewBindings.findChildViewById(rootView, id);
      if (namingImage == null) {
        break missingId;
      }

      id = R.id.namingTimeTv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.namingUserAvatarIv;
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.namingUserNameTv;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.pick_tv;
      TextView pickText = ViewBindings.findChildViewById(rootView, id);
      if (pickText == null) {
        break missingId;
      }

      id = R.id.robTv;
      TextView robText = ViewBindings.findChildViewById(rootView, id);
      if (robText == null) {
        break missingId;
      }

      id = R.id.singNameLl;
      LinearLayout singNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (singNameLayout == null) {
        break missingId;
      }

      id = R.id.singNameTv;
      TextView singNameText = ViewBindings.findChildViewById(rootView, id);
      if (singNameText == null) {
        break missingId;
      }

      id = R.id.singNamingBgIv;
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the inflated root has another type.
      return new SingNamingChooseBinding((LinearLayout) rootView, giftImage, giftNumText,
          namingImage, timeText, userAvatar, userNameText, pickText, robText, singNameLayout,
          singNameText, bgImage, space);
    }
    // getResourceName turns the int id into its full package:type/entry name; an id unknown to
    // these resources makes it throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
