/*
 * Inflates the nameplate fight item layout and binds its ConstraintLayout root and five child
 * views into final fields. Both inflate overloads end in bind, which casts the root first, then
 * looks up the five children in a fixed order and throws naming the first missing id. The root is
 * passed twice to the constructor, so layout and container refer to the same view, the one getRoot
 * and getLayout return.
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

import cn.lannenia.sweet.R;

public final class SpaceItemFightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Holds the root view again, not a separate child; changes made through container also affect
   * layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView bearIcon;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final ImageView nameplateIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public static SpaceItemFightBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceItemFightBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root; a given parent only shapes
    // its LayoutParams.
    final View root = inflater.inflate(R.layout.contract_detail_fragment_space_item_fight, parent, false);
    // A true flag with a null parent fails on addView, so a parent is needed whenever attaching is
    // asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SpaceItemFightBinding(@NonNull final ConstraintLayout layout,
      @NonNull final ConstraintLayout container, @NonNull final ImageView bearIcon,
      @NonNull final ImageView bgIcon, @NonNull final TextView dateTimeText,
      @NonNull final ImageView nameplateIcon, @NonNull final TextView nameText) {
    this.layout = layout;
    this.container = container;
    this.bearIcon = bearIcon;
    this.bgIcon = bgIcon;
    this.dateTimeText = dateTimeText;
    this.nameplateIcon = nameplateIcon;
    this.nameText = nameText;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @NonNull
  public static SpaceItemFightBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child id is missing.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nameplateBearIv;
      // The generic lookup result is cast here, so an id naming a non-ImageView throws
      // ClassCastException instead of returning null.
      ImageView bearIcon = ViewBindings.findChildViewById(rootView, id);
      if (bearIcon == null) {
        break missingId;
      }

      id = R.id.nameplateBgIv;
      ImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.nameplateDateTimeTxt;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.nameplateIconIv;
      ImageView nameplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameplateIcon == null) {
        break missingId;
      }

      id = R.id.nameplateNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root reaches the constructor both through this cast and through container, which is
      // why the two fields are identical.
      return new SpaceItemFightBinding((ConstraintLayout) rootView, container, bearIcon, bgIcon, dateTimeText, nameplateIcon, nameText);
    }
    // id still holds the failed lookup. For example, if nameplateBgIv and nameplateNameTxt are
    // both absent, the message names nameplateBgIv, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return layout;
  }
}
