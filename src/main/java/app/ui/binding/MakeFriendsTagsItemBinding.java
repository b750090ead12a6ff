/*
 * Binds one item of the layout_make_friends_tags_item layout. It exposes the ConstraintLayout
 * root, which also serves as contentLayout, and a label TextView found by id. bind casts the root,
 * looks up the label, and throws a NullPointerException naming the id if the label is absent.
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

import cn.lannenia.sweet.R;

public final class MakeFriendsTagsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvLabel;

  /**
   * contentLayout is a separate parameter, yet bind passes the root for both it and rootView.
   */
  public MakeFriendsTagsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvLabel = tvLabel;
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
  public static MakeFriendsTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendsTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned is the layout root because attachToRoot is false. When parent is given, it
    // only supplies LayoutParams unless attachToParent adds the root to it, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_make_friends_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendsTagsItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the content layout.
    int id;
    missingId: {
      // This cast happens before any lookup. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException instead of the missing-id message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new MakeFriendsTagsItemBinding((ConstraintLayout) rootView, contentLayout, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
