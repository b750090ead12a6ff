/*
 * Binds the item_union_list layout to typed fields: the root ConstraintLayout plus twelve more
 * fields. The contentLayout field is not a child but the root itself, cast to ConstraintLayout
 * before any lookup. The inflate overloads inflate the layout and delegate to bind, which resolves
 * eleven children by id in a fixed order. bind either returns a binding whose fields are all
 * non-null or throws with the resource name of the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ItemUnionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Only located here; which children it holds and when it flips between them are set up
   * elsewhere.
   */
  @NonNull
  public final ViewFlipper descFlipper;

  @NonNull
  public final ImageView enterImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RendaLorImageView petView;

  /**
   * Holds the points figure, while pointsText is a separate plain TextView next to it in the
   * layout.
   */
  @NonNull
  public final TypeFontTextView pointsNumText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final RoundedImageView tagImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView userNumText;

  @NonNull
  public final TextView userTagText;

  /**
   * The parameter order must match the call at the end of bind. Several parameters share a type
   * (two RoundedImageView, several TextView), so a swap still compiles but binds the wrong views.
   */
  public ItemUnionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView avatarImage,
      @NonNull ViewFlipper descFlipper, @NonNull ImageView enterImage, @NonNull TextView nameText,
      @NonNull RendaLorImageView petView, @NonNull TypeFontTextView pointsNumText,
      @NonNull TextView pointsText, @NonNull RoundedImageView tagImage,
      @NonNull LinearLayout tagLayout, @NonNull TextView userNumText,
      @NonNull TextView userTagText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.descFlipper = descFlipper;
    this.enterImage = enterImage;
    this.nameText = nameText;
    this.petView = petView;
    this.pointsNumText = pointsNumText;
    this.pointsText = pointsText;
    this.tagImage = tagImage;
    this.tagLayout = tagLayout;
    this.userNumText = userNumText;
    this.userTagText = userTagText;
  }

  /**
   * Returns the root with its ConstraintLayout type, identical to getRoot.
   */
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
  public static ItemUnionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachment is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_union_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnionListBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException even when child ids are also missing, and that cast failure is reported
      // instead of the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here each null result breaks out of the block with id left on the failed lookup. For
      // example, if union_avatar_iv is present but unionDescVf is not, the message names
      // unionDescVf.
      id = R.id.union_avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.unionDescVf;
      ViewFlipper descFlipper = ViewBindings.findChildViewById(rootView, id);
      if (descFlipper == null) {
        break missingId;
      }

      id = R.id.union_enter_iv;
      ImageView enterImage = ViewBindings.findChildViewById(rootView, id);
      if (enterImage == null) {
        break missingId;
      }

      id = R.id.union_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The id unionPetPagView is used as it stands, and the view bound to it is a
      // RendaLorImageView.
      id = R.id.unionPetPagView;
      RendaLorImageView petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.union_points_num_tv;
      TypeFontTextView pointsNumText = ViewBindings.findChildViewById(rootView, id);
      if (pointsNumText == null) {
        break missingId;
      }

      id = R.id.union_points_tv;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.union_tag_iv;
      RoundedImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      // The container and the tag image inside it are looked up separately, so both need their own
      // ids in the layout.
      id = R.id.union_tag_ll;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.union_user_num_tv;
      TextView userNumText = ViewBindings.findChildViewById(rootView, id);
      if (userNumText == null) {
        break missingId;
      }

      id = R.id.unionUserTagTxt;
      TextView userTagText = ViewBindings.findChildViewById(rootView, id);
      if (userTagText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast again here and passed as
      // both rootView and contentLayout.
      return new ItemUnionListBinding((ConstraintLayout) rootView, contentLayout, avatarImage,
          descFlipper, enterImage, nameText, petView, pointsNumText, pointsText, tagImage, tagLayout,
          userNumText, userTagText);
    }
    // The message is built from the id left by the failed lookup, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
