/*
 * Gives typed access to the avatar image and two text views of the item_union_pet_feed_record
 * layout under its ConstraintLayout root. Either inflate overload leads to bind, which resolves
 * the three children by ID and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemUnionPetFeedRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  /**
   * Typed as AppCompatTextView, so the view at feedNumTv must be that class or a subclass;
   * anything else throws ClassCastException on assignment in bind.
   */
  @NonNull
  public final AppCompatTextView feedNumTv;

  @NonNull
  public final AppCompatTextView feedTypeTv;

  public ItemUnionPetFeedRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull AppCompatTextView feedNumTv,
      @NonNull AppCompatTextView feedTypeTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.feedNumTv = feedNumTv;
    this.feedTypeTv = feedTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnionPetFeedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnionPetFeedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_union_pet_feed_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnionPetFeedRecordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break id names the missing child. avatarImg is checked
    // first, then feedNumTv, then feedTypeTv.
    int id;
    missingId: {
      id = R.id.avatarImg;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.feedNumTv;
      AppCompatTextView feedNumTv = ViewBindings.findChildViewById(rootView, id);
      if (feedNumTv == null) {
        break missingId;
      }

      id = R.id.feedTypeTv;
      AppCompatTextView feedTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (feedTypeTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast, not looked up.
      return new ItemUnionPetFeedRecordBinding((ConstraintLayout) rootView, avatarImg, feedNumTv,
          feedTypeTv);
    }
    // getResourceName gives the full name, for example one ending in id/feedTypeTv, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
