/*
 * Holds typed references to the root and four child views of the family_message_tab_recommend_item
 * layout. Both inflate methods end in bind, and bind calls the constructor only after it has found
 * every child by ID, so each field of a binding returned by them points at a real view. The fields
 * are final and set once.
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

public final class FamilyMessageTabRecommendItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot and getRootView return this same object, and the latter
   * is typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final RoundedImageView familyAvatarImage;

  @NonNull
  public final TextView familyNameText;

  @NonNull
  public final ImageView familyTagImage;

  /**
   * Stores the views without checks; the non-null guarantee comes from bind, which calls this only
   * after all lookups succeeded.
   */
  public FamilyMessageTabRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull RoundedImageView familyAvatarImage,
      @NonNull TextView familyNameText, @NonNull ImageView familyTagImage) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.familyAvatarImage = familyAvatarImage;
    this.familyNameText = familyNameText;
    this.familyTagImage = familyTagImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FamilyMessageTabRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMessageTabRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the view by hand; passing parent still lets
    // the inflater create matching layout params. A true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.family_message_tab_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMessageTabRecommendItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.familyAvatarIv;
      RoundedImageView familyAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatarImage == null) {
        break missingId;
      }

      id = R.id.familyNameTxt;
      TextView familyNameText = ViewBindings.findChildViewById(rootView, id);
      if (familyNameText == null) {
        break missingId;
      }

      id = R.id.familyTagIv;
      ImageView familyTagImage = ViewBindings.findChildViewById(rootView, id);
      if (familyTagImage == null) {
        break missingId;
      }

      return new FamilyMessageTabRecommendItemBinding((ConstraintLayout) rootView, bgView,
          familyAvatarImage, familyNameText, familyTagImage);
    }
    // After a break, id still holds the ID whose lookup failed, e.g. R.id.familyNameTxt when the
    // name view is absent, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
