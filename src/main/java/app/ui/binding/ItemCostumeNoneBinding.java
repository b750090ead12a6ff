/*
 * Binds a layout rooted at a ConstraintLayout to its two required children, a RoundedImageView and
 * a TextView. inflate creates the tree, and bind looks both up by id, building the binding or
 * throwing with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/** A view binding for {@link R.layout#item_costume_none}. */
public final class ItemCostumeNoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView costumeItemBgIv;

  @NonNull
  public final TextView costumeNoneHintTv;

  public ItemCostumeNoneBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView costumeItemBgIv, @NonNull TextView costumeNoneHintTv) {
    this.root = root;
    this.costumeItemBgIv = costumeItemBgIv;
    this.costumeNoneHintTv = costumeNoneHintTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ItemCostumeNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCostumeNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand on the next lines, so the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_costume_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCostumeNoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides what is reported. If both views are missing, only costumeItemBgIv
      // appears in the message, because the first break skips the second search.
      id = R.id.costumeItemBgIv;
      RoundedImageView costumeItemBgIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeItemBgIv == null) {
        break missingId;
      }

      id = R.id.costumeNoneHintTv;
      TextView costumeNoneHintTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeNoneHintTv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemCostumeNoneBinding((ConstraintLayout) rootView, costumeItemBgIv,
          costumeNoneHintTv);
    }
    // id holds whichever of the two ids failed, and getResourceName turns it into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
