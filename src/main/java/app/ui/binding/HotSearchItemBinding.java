/*
 * Binds one hot-search list item under a LinearLayout root. The views are an avatar, a name, an
 * image and text pair (noImage, noText), room and user sub-layouts with a cover image, and an
 * in-room animation with a spacer. inflate builds the tree and hands it to bind, which checks the
 * nine children one by one and constructs the binding only after every lookup succeeds. The first
 * absent ID ends the search with a NullPointerException naming it. The binding holds references
 * only and sets nothing on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class HotSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TypeFontTextView noText;

  @NonNull
  public final ConstraintLayout roomLayout;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final LottieAnimationView inRoomLottie;

  @NonNull
  public final View inRoomSpace;

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not applied as layout params,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so bind always gets the layout's root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.search_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public HotSearchItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nameText,
      @NonNull ImageView noImage, @NonNull TypeFontTextView noText,
      @NonNull ConstraintLayout roomLayout, @NonNull RoundedImageView coverImage,
      @NonNull ConstraintLayout userLayout, @NonNull LottieAnimationView inRoomLottie,
      @NonNull View inRoomSpace) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.noImage = noImage;
    this.noText = noText;
    this.roomLayout = roomLayout;
    this.coverImage = coverImage;
    this.userLayout = userLayout;
    this.inRoomLottie = inRoomLottie;
    this.inRoomSpace = inRoomSpace;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HotSearchItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // The nine lookups run in declaration order. When several views are missing, the error names
    // the earliest of them; for example, hotSearchAvatarIv is reported before hotSearchNameTxt.
    missingId: {
      id = R.id.hotSearchAvatarIv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.hotSearchNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.hotSearchNoIv;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.hotSearchNoTxt;
      TypeFontTextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.hotSearchRoomCl;
      ConstraintLayout roomLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomLayout == null) {
        break missingId;
      }

      id = R.id.hotSearchRoomCoverTv;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.hotSearchUserCl;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userInRoomLottie;
      LottieAnimationView inRoomLottie = ViewBindings.findChildViewById(rootView, id);
      if (inRoomLottie == null) {
        break missingId;
      }

      id = R.id.userInRoomSpace;
      // Typed as plain View, so any view class carrying this ID satisfies the check.
      View inRoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (inRoomSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, since only the
      // children are checked above.
      return new HotSearchItemBinding((LinearLayout) rootView, avatarImage, nameText, noImage,
          noText, roomLayout, coverImage, userLayout, inRoomLottie, inRoomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
