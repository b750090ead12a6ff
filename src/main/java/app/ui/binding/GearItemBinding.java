/*
 * Gives typed access to the views of the include_union_pet_feed_gear_item layout. inflate builds
 * the view and passes it to bind, which resolves five children by id in a fixed order and casts
 * each to its field type. The instance is constructed only when all five are present; otherwise
 * bind throws naming the first absent id. getRoot returns the ConstraintLayout root under which
 * those views live.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class GearItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final AppCompatImageView contentImage;

  /**
   * Typed as TypeFontTextView, not AppCompatTextView like indexText, so the view with id
   * diamondNumTv must be of that class or bind's cast throws a ClassCastException.
   */
  @NonNull
  public final TypeFontTextView diamondNumText;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final AppCompatImageView tagImage;

  /**
   * Stores the given views without any runtime check; a caller other than bind must pass the
   * matching children of rootView in this parameter order itself.
   */
  public GearItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkImage, @NonNull AppCompatImageView contentImage,
      @NonNull TypeFontTextView diamondNumText, @NonNull AppCompatTextView indexText,
      @NonNull AppCompatImageView tagImage) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.contentImage = contentImage;
    this.diamondNumText = diamondNumText;
    this.indexText = indexText;
    this.tagImage = tagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_union_pet_feed_gear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GearItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id it is about to look up before searching, so after any break id is
    // that lookup's id; e.g. with checkImg and contentImg present and diamondNumTv absent, the
    // message names diamondNumTv, and indexTv and tagImg are never searched.
    missingId: {
      id = R.id.checkImg;
      AppCompatImageView checkImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.contentImg;
      AppCompatImageView contentImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.diamondNumTv;
      TypeFontTextView diamondNumText = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.indexTv;
      AppCompatTextView indexText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.tagImg;
      AppCompatImageView tagImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      return new GearItemBinding((ConstraintLayout) rootView, checkImage, contentImage,
          diamondNumText, indexText, tagImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
