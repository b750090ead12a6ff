/*
 * Binds the custom_emoticon_manage_fragment_item layout, which holds two ImageViews and a
 * DynamicImageView under a ConstraintLayout root. Holders come either from inflate, which inflates
 * the layout and optionally attaches it, or from bind on an existing root. bind resolves the three
 * children in a fixed order. It either returns a fully populated holder or throws, naming the
 * first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.sweet.R;

public final class CustomEmoticonManageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView customEmoticonManageAddIv;

  @NonNull
  public final ImageView customEmoticonManageCheckIv;

  @NonNull
  public final DynamicImageView customEmoticonManageImageIv;

  /**
   * Stores the references as given, with no lookup or validation; bind is the path that guarantees
   * the views exist.
   */
  public CustomEmoticonManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customEmoticonManageAddIv, @NonNull ImageView customEmoticonManageCheckIv,
      @NonNull DynamicImageView customEmoticonManageImageIv) {
    this.rootView = rootView;
    this.customEmoticonManageAddIv = customEmoticonManageAddIv;
    this.customEmoticonManageCheckIv = customEmoticonManageCheckIv;
    this.customEmoticonManageImageIv = customEmoticonManageImageIv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEmoticonManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the result is a
    // detached root whose references are already resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmoticonManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_emoticon_manage_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmoticonManageItemBinding bind(@NonNull View rootView) {
    int id;
    // The error path can report one of three IDs. If customEmoticonManageAddIv is present but
    // customEmoticonManageCheckIv is not, the image view is never searched and the check ID is
    // reported.
    missingId: {
      id = R.id.customEmoticonManageAddIv;
      ImageView customEmoticonManageAddIv = ViewBindings.findChildViewById(rootView, id);
      if (customEmoticonManageAddIv == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageCheckIv;
      ImageView customEmoticonManageCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (customEmoticonManageCheckIv == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageImageIv;
      DynamicImageView customEmoticonManageImageIv = ViewBindings.findChildViewById(rootView, id);
      if (customEmoticonManageImageIv == null) {
        break missingId;
      }

      return new CustomEmoticonManageItemBinding((ConstraintLayout) rootView,
          customEmoticonManageAddIv, customEmoticonManageCheckIv, customEmoticonManageImageIv);
    }
    // id here is the ID of the lookup that returned null: each assignment comes right before its
    // lookup, and the block is left right after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
