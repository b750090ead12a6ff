/*
 * Binds the R.layout.popup_gift_unlock layout. inflate builds the tree, and bind checks for three
 * child views by id before building the binding. The container field is never looked up: bind
 * fills it with the root view itself, so rootLayout and container refer to the same LinearLayout.
 * A missing child makes bind throw a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GiftUnlockPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final ImageView arrowUpIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootLayout, so changes made through one show through the other.
   */
  @NonNull
  public final LinearLayout container;

  public GiftUnlockPopupBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView arrowDownIcon, @NonNull ImageView arrowUpIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout container) {
    this.rootLayout = rootLayout;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowUpIcon = arrowUpIcon;
    this.contentLayout = contentLayout;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftUnlockPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the layout root. When attachToParent is true, parent
   * must be non-null, because addView is called on it afterwards.
   */
  @NonNull
  public static GiftUnlockPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_gift_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftUnlockPopupBinding bind(@NonNull View rootView) {
    int id;
    // The first missing arrow or content view breaks out with id still set to its id. For example,
    // if giftPopupArrowUpIv is absent, the content lookup is skipped and the message names the
    // arrow-up id.
    missingId: {
      id = R.id.giftPopupArrowDownIv;
      ImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.giftPopupArrowUpIv;
      ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.giftPopupContentLl;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view is bound a second time as the container.
      LinearLayout container = (LinearLayout) rootView;

      // rootView is cast to LinearLayout here and for container, so a root of another type gets
      // through the three lookups and then throws ClassCastException.
      return new GiftUnlockPopupBinding((LinearLayout) rootView, arrowDownIcon, arrowUpIcon,
          contentLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
