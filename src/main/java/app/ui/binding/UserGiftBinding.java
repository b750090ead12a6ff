/*
 * Wraps one inflated layout in a binding that exposes its scrolling root and a single
 * RecyclerView. inflate creates the tree detached, adds it to the parent only when asked, and then
 * calls bind. bind requires the one child id and throws NullPointerException naming it if that
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding for fragment_user_gift, whose root is a NestedScrollView holding rvPrinoLia.
 */
public final class UserGiftBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvPrinoLia;

  public UserGiftBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rvPrinoLia) {
    this.rootView = rootView;
    this.rvPrinoLia = rvPrinoLia;
  }

  @NonNull
  public NestedScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rvPrinoLia;
      // findChildViewById searches the whole subtree under the root, so the RecyclerView need not
      // be a direct child of the scroll view.
      RecyclerView rvPrinoLia = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinoLia == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after the lookup
      // succeeded.
      return new UserGiftBinding((NestedScrollView) rootView, rvPrinoLia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
