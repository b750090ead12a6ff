/*
 * Binds the item_union_user_manager_list layout, holding its ConstraintLayout root and eight
 * children found by id. The children include a constraint Barrier and two tag containers of
 * different classes, a LinearLayoutCompat and a plain LinearLayout. inflate builds the tree and
 * passes it to bind. bind resolves each child and stops at the first absent id with an exception
 * naming it; otherwise it builds the binding, storing the root twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UnionUserManagerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier actionStartBarrier;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final ImageView permanentBanIcon;

  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final ImageView userTagIcon;

  @NonNull
  public final LinearLayout userTagsLayout;

  /**
   * Inflates without a parent; use the three-argument form to get layout params from a container.
   */
  @NonNull
  public static UnionUserManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return UnionUserManagerItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static UnionUserManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params that match that parent's
    // type. The root is then added here only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_union_user_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UnionUserManagerItemBinding.bind(root);
  }

  @NonNull
  public static UnionUserManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the id of the failed lookup to the throw. For example, a layout lacking both
    // avatar_iv and name_tv reports avatar_iv, because it is tried first.
    missingId: {
      id = R.id.action_start_barrier;
      // The Barrier is looked up like any child view, so the layout must declare it with this id
      // or binding fails.
      Barrier actionStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionStartBarrier == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.operation_tv;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.permanent_ban_iv;
      ImageView permanentBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (permanentBanIcon == null) {
        break missingId;
      }

      // The root cast runs after six lookups; a root that is not a ConstraintLayout throws
      // ClassCastException before user_tag_iv and userTagsLl are checked.
      ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

      id = R.id.user_tag_iv;
      ImageView userTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTagIcon == null) {
        break missingId;
      }

      // The found view is cast to LinearLayout when it is assigned, so a view of an unrelated type
      // with this id throws ClassCastException rather than taking the missing-id path.
      id = R.id.userTagsLl;
      LinearLayout userTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagsLayout == null) {
        break missingId;
      }

      // rootLayoutAlias is passed as both the first and the eighth argument, so the two root
      // fields are one object.
      return new UnionUserManagerItemBinding(rootLayoutAlias, actionStartBarrier, avatarImage,
          tagsLayout, nameText, operationText, permanentBanIcon, rootLayoutAlias, userTagIcon,
          userTagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public UnionUserManagerItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier actionStartBarrier, @NonNull RoundedImageView avatarImage,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull TextView nameText,
      @NonNull TextView operationText, @NonNull ImageView permanentBanIcon,
      @NonNull ConstraintLayout rootLayoutAlias, @NonNull ImageView userTagIcon,
      @NonNull LinearLayout userTagsLayout) {
    this.rootLayout = rootLayout;
    this.actionStartBarrier = actionStartBarrier;
    this.avatarImage = avatarImage;
    this.tagsLayout = tagsLayout;
    this.nameText = nameText;
    this.operationText = operationText;
    this.permanentBanIcon = permanentBanIcon;
    this.rootLayoutAlias = rootLayoutAlias;
    this.userTagIcon = userTagIcon;
    this.userTagsLayout = userTagsLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
