/*
 * Binds the drawer popup layout. The root is a PopupDrawerLayout and must contain a FrameLayout
 * child used as the drawer content container. inflate builds and optionally attaches the tree.
 * bind looks up that one child and reuses the root as drawerLayout, throwing with the ID's
 * resource name if the child is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.PopupDrawerLayout;

public final class DrawerPopupBinding implements ViewBinding {
  @NonNull
  public final PopupDrawerLayout rootView;

  @NonNull
  public final FrameLayout drawerContentContainer;

  @NonNull
  public final PopupDrawerLayout drawerLayout;

  public DrawerPopupBinding(@NonNull PopupDrawerLayout rootView,
      @NonNull FrameLayout drawerContentContainer, @NonNull PopupDrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerContentContainer = drawerContentContainer;
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public PopupDrawerLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._xpopup_drawer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is searched; drawerLayout needs no lookup because it is the root.
      id = R.id.drawerContentContainer;
      FrameLayout drawerContentContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerContentContainer == null) {
        break missingId;
      }

      // drawerLayout and rootView end up as the same object. The cast throws ClassCastException if
      // the root is not a PopupDrawerLayout.
      PopupDrawerLayout drawerLayout = (PopupDrawerLayout) rootView;

      return new DrawerPopupBinding((PopupDrawerLayout) rootView, drawerContentContainer,
          drawerLayout);
    }
    // With a single lookup, reaching this line always means drawerContentContainer was not found
    // beneath the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
