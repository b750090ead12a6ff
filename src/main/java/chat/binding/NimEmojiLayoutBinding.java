/*
 * Binds the nim_emoji_layout layout: a ConstraintLayout root, also exposed as contentLayout, that
 * contains a GridView. inflate builds the tree detached, attaches it on request and calls bind.
 * bind requires grid_view and throws naming it when it is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class NimEmojiLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up under the ID grid_view; the field name does not follow the ID.
   */
  @NonNull
  public final GridView emojiGridView;

  public NimEmojiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull GridView emojiGridView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emojiGridView = emojiGridView;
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
  public static NimEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it.
    View root = inflater.inflate(R.layout.nim_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimEmojiLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before grid_view is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.grid_view;
      GridView emojiGridView = ViewBindings.findChildViewById(rootView, id);
      if (emojiGridView == null) {
        break missingId;
      }

      return new NimEmojiLayoutBinding((ConstraintLayout) rootView, contentLayout, emojiGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
