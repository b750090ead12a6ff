/*
 * Inflates the gift send dialog layout and holds typed references to its views, so callers can
 * reach them without repeated id lookups. Both inflate overloads lead into bind, which looks up
 * the required child by id and throws if it is absent, so a returned binding always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GiftSendDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentHost;

  @NonNull
  public final FrameLayout panelView;

  public GiftSendDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentHost,
      @NonNull FrameLayout panelView) {
    this.rootView = rootView;
    this.contentHost = contentHost;
    this.panelView = panelView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot stays
    // false so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.dialog_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSendDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.giftPanelContentHost;
      FrameLayout contentHost = ViewBindings.findChildViewById(rootView, id);
      if (contentHost == null) {
        break missingId;
      }

      // panelView is the root itself, not a child, so rootView and panelView point at the same
      // FrameLayout. A root of any other type makes this cast throw ClassCastException.
      FrameLayout panelView = (FrameLayout) rootView;

      return new GiftSendDialogBinding((FrameLayout) rootView, contentHost, panelView);
    }
    // Reached only through the break, so id still holds the lookup that failed and the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
