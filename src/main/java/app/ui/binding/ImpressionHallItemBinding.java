/*
 * Gives typed access to an item built from R.layout.item_impression_hall: a ConstraintLayout root
 * with background image, checkbox, count, meta and name texts, and a naming section made of an
 * avatar, content layout, empty text, guideline, title and user-name text. The inflate overloads
 * build the tree and pass it to bind, which resolves eleven children by ID in a fixed order and
 * throws on the first absent one. The root view is stored twice, as rootLayout and as
 * namingLayout, so both fields always point at the same object when built by bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ImpressionHallItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView metaText;

    @NonNull
    public final TextView nameText;

    /**
     * Bound from R.id.impressionHallItemNamingAvatarIv; the naming* fields all take their IDs from
     * the impressionHallItemNaming* group.
     */
    @NonNull
    public final RoundedImageView namingAvatarImage;

    /**
     * A ConstraintLayout child looked up by ID, distinct from the root even though both share this
     * type.
     */
    @NonNull
    public final ConstraintLayout namingContentLayout;

    @NonNull
    public final TextView namingEmptyText;

    /**
     * A Guideline is a layout helper inside a ConstraintLayout; it is required here like any other
     * child, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline namingGuideline;

    @NonNull
    public final TextView namingTitleText;

    @NonNull
    public final TextView namingUserNameText;

    /**
     * Not looked up by ID: bind fills it with the root view, so changing its layout params or
     * visibility affects the whole item, exactly as rootLayout does.
     */
    @NonNull
    public final ConstraintLayout namingLayout;

    @NonNull
    public static ImpressionHallItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ImpressionHallItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is always false at inflate time, so parent only provides layout params; when
      // attachToParent is true, parent must be non-null because addView is called on it next.
      View root = inflater.inflate(R.layout.item_impression_hall, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ImpressionHallItemBinding bind(@NonNull View rootView) {
      int id;
      // The first null lookup stores its ID and breaks out; later IDs are not checked, so with
      // both the checkbox and the guideline missing, only impressionHallItemCheckCb is reported.
      missingId: {
        ImageView bgImage = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemBgIv);
        if (bgImage == null) {
          id = R.id.impressionHallItemBgIv;
          break missingId;
        }

        CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemCheckCb);
        if (checkBox == null) {
          id = R.id.impressionHallItemCheckCb;
          break missingId;
        }

        TextView countText = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemCountTv);
        if (countText == null) {
          id = R.id.impressionHallItemCountTv;
          break missingId;
        }

        TextView metaText = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemMetaTv);
        if (metaText == null) {
          id = R.id.impressionHallItemMetaTv;
          break missingId;
        }

        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNameTv);
        if (nameText == null) {
          id = R.id.impressionHallItemNameTv;
          break missingId;
        }

        RoundedImageView namingAvatarImage = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNamingAvatarIv);
        if (namingAvatarImage == null) {
          id = R.id.impressionHallItemNamingAvatarIv;
          break missingId;
        }

        ConstraintLayout namingContentLayout = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNamingContentCl);
        if (namingContentLayout == null) {
          id = R.id.impressionHallItemNamingContentCl;
          break missingId;
        }

        TextView namingEmptyText = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNamingEmptyTv);
        if (namingEmptyText == null) {
          id = R.id.impressionHallItemNamingEmptyTv;
          break missingId;
        }

        Guideline namingGuideline = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNamingGuideline);
        if (namingGuideline == null) {
          id = R.id.impressionHallItemNamingGuideline;
          break missingId;
        }

        TextView namingTitleText = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNamingTitleTv);
        if (namingTitleText == null) {
          id = R.id.impressionHallItemNamingTitleTv;
          break missingId;
        }

        TextView namingUserNameText = ViewBindings.findChildViewById(rootView, R.id.impressionHallItemNamingUserNameTv);
        if (namingUserNameText == null) {
          id = R.id.impressionHallItemNamingUserNameTv;
          break missingId;
        }

        // The root view itself also fills the last slot.
        ConstraintLayout namingLayout = (ConstraintLayout) rootView;

        // The same namingLayout reference is passed as the first and last arguments, making
        // rootLayout and namingLayout identical.
        return new ImpressionHallItemBinding(namingLayout, bgImage, checkBox,
            countText, metaText, nameText, namingAvatarImage, namingContentLayout, namingEmptyText,
            namingGuideline, namingTitleText, namingUserNameText, namingLayout);
      }
      // id is assigned on every break path; getResourceName gives its full resource name so the
      // message identifies the exact view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores arguments as given without checks; only bind guarantees the rootLayout and
     * namingLayout identity described above.
     */
    public ImpressionHallItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView bgImage, @NonNull CheckBox checkBox, @NonNull TextView countText,
        @NonNull TextView metaText, @NonNull TextView nameText,
        @NonNull RoundedImageView namingAvatarImage,
        @NonNull ConstraintLayout namingContentLayout, @NonNull TextView namingEmptyText,
        @NonNull Guideline namingGuideline, @NonNull TextView namingTitleText,
        @NonNull TextView namingUserNameText, @NonNull ConstraintLayout namingLayout) {
      this.rootLayout = rootLayout;
      this.bgImage = bgImage;
      this.checkBox = checkBox;
      this.countText = countText;
      this.metaText = metaText;
      this.nameText = nameText;
      this.namingAvatarImage = namingAvatarImage;
      this.namingContentLayout = namingContentLayout;
      this.namingEmptyText = namingEmptyText;
      this.namingGuideline = namingGuideline;
      this.namingTitleText = namingTitleText;
      this.namingUserNameText = namingUserNameText;
      this.namingLayout = namingLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
      return rootLayout;
    }

    /**
     * Same instance as getRootLayout, typed as View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
      return rootLayout;
    }
}
