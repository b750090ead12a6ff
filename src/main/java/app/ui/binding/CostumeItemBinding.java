/*
 * Gives typed access to a costume list item built from R.layout.item_costume_common: a
 * ConstraintLayout root plus two RoundedImageViews and two TextViews. Both inflate overloads build
 * the view tree and pass it to bind, which finds every child by ID and stops at the first one that
 * is absent; bind can also wrap a view that is already inflated.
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

public final class CostumeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RoundedImageView wearImage;

    @NonNull
    public static CostumeItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CostumeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, so here parent only supplies layout params;
      // attaching happens just below, and parent must be non-null whenever attachToParent is true
      // or addView throws.
      View root = inflater.inflate(R.layout.item_costume_common, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CostumeItemBinding bind(@NonNull View rootView) {
      int id;
      // A null lookup records its ID and leaves this block, so only the first missing view is
      // reported: if costumeNameTv and costumeWearIv are both absent, the message names
      // costumeNameTv.
      missingId: {
        RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.costumeItemIv);
        if (avatarImage == null) {
          id = R.id.costumeItemIv;
          break missingId;
        }

        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.costumeNameTv);
        if (nameText == null) {
          id = R.id.costumeNameTv;
          break missingId;
        }

        TextView timeText = ViewBindings.findChildViewById(rootView, R.id.costumeTimeTv);
        if (timeText == null) {
          id = R.id.costumeTimeTv;
          break missingId;
        }

        RoundedImageView wearImage = ViewBindings.findChildViewById(rootView, R.id.costumeWearIv);
        if (wearImage == null) {
          id = R.id.costumeWearIv;
          break missingId;
        }

        // The cast requires the layout's top element to be a ConstraintLayout; any other root
        // throws ClassCastException here, only after all four children were found.
        return new CostumeItemBinding((ConstraintLayout) rootView, avatarImage, nameText, timeText,
            wearImage);
      }
      // getResourceName turns the numeric ID into its "package:type/entry" name for the exception
      // text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CostumeItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull RoundedImageView avatarImage, @NonNull TextView nameText,
        @NonNull TextView timeText, @NonNull RoundedImageView wearImage) {
      this.rootLayout = rootLayout;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
      this.timeText = timeText;
      this.wearImage = wearImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
      return rootLayout;
    }

    /**
     * Same object as getRootLayout, typed as View to meet the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
      return rootLayout;
    }
}
