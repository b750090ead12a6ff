/*
 * Gives typed access to the item_contract_wall_profile layout: a RoundedImageView avatar, an
 * SVGAImageView icon, and the ConstraintLayout root, which is also exposed as contentLayout.
 * inflate builds the layout detached, optionally adds it to the parent, then calls bind. bind
 * finds the two children by ID or throws a NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ItemValneVoProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * Not found by ID: bind sets it to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SVGAImageView contractIcon;

  /**
   * The parameter order (contractIcon, then contentLayout) differs from the field order; the two
   * types differ, so swapping them fails to compile rather than binding silently.
   */
  public ItemValneVoProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull SVGAImageView contractIcon,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentLayout = contentLayout;
    this.contractIcon = contractIcon;
  }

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
  public static ItemValneVoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValneVoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is item_contract_wall_profile, which differs from the class name; attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_contract_wall_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValneVoProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // Looked up after avatar_iv, so if both are missing, the message names avatar_iv.
      id = R.id.contract_icon;
      SVGAImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      // The root cast reused as contentLayout; a root that is not a ConstraintLayout throws
      // ClassCastException here, after both lookups succeed.
      ConstraintLayout ContentLayout
          = (ConstraintLayout) rootView;

      return new ItemValneVoProfileBinding((ConstraintLayout) rootView, avatarIv, contractIcon, ContentLayout);
    }
    // Reached only on a failed lookup; the ID is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
