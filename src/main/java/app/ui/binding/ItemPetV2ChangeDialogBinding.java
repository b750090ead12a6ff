/*
 * Binds a ConstraintLayout-rooted item with five required children: a plain View, a
 * RoundedImageView, an AppCompatTextView and two NetImageView images. Both inflate overloads end
 * in bind, which resolves the children by id and throws when one is absent, so a returned binding
 * never holds a null view.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code item_pet_v2_change_dialog.xml}.
 */
public final class ItemPetV2ChangeDialogBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; any other root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View borderView;

  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final AppCompatTextView petNameTv;

  @NonNull
  public final NetImageView specialImg;

  @NonNull
  public final NetImageView tagImg;

  /**
   * specialImg and tagImg are both NetImageView, so their order matters: swapping them compiles
   * but binds each field to the other view.
   */
  public ItemPetV2ChangeDialogBinding(@NonNull ConstraintLayout root, @NonNull View borderView,
                                      @NonNull RoundedImageView coverImg,
                                      @NonNull AppCompatTextView petNameTv,
                                      @NonNull NetImageView specialImg, @NonNull NetImageView tagImg) {
    this.root = root;
    this.borderView = borderView;
    this.coverImg = coverImg;
    this.petNameTv = petNameTv;
    this.specialImg = specialImg;
    this.tagImg = tagImg;
  }

  /**
   * Narrower-typed twin of getRoot for callers that need ConstraintLayout methods.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemPetV2ChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetV2ChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Giving parent lets the inflater derive LayoutParams for the root even when it is not
    // attached.
    View root = inflater.inflate(R.layout.item_pet_v2_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks borderView, coverImg, petNameTv, specialImg and tagImg in that order, so a layout
   * lacking both coverImg and tagImg reports coverImg.
   */
  @NonNull
  public static ItemPetV2ChangeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.coverImg;
      RoundedImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.petNameTv;
      AppCompatTextView petNameTv = ViewBindings.findChildViewById(rootView, id);
      if (petNameTv == null) {
        break missingId;
      }

      id = R.id.specialImg;
      NetImageView specialImg = ViewBindings.findChildViewById(rootView, id);
      if (specialImg == null) {
        break missingId;
      }

      id = R.id.tagImg;
      NetImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field of the new binding is non-null.
      return new ItemPetV2ChangeDialogBinding((ConstraintLayout) rootView, borderView, coverImg,
          petNameTv, specialImg, tagImg);
    }
    // id is the one whose lookup failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
