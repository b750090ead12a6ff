/*
 * Wraps the inflated layout_item_announcement_union view, giving typed access to its root
 * ConstraintLayout and description TextView. The inflate overloads create the view and delegate to
 * bind, which resolves the single required child, fails loudly when it is absent, and otherwise
 * returns a binding holding both views.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class AnnouncementUnionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  public AnnouncementUnionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText) {
    this.rootView = rootView;
    this.descText = descText;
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
  public static AnnouncementUnionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementUnionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false keeps the parent's layout params while
    // deferring attachment to the explicit addView below; attachToParent true with a null parent
    // would fail at that addView.
    View root = inflater.inflate(R.layout.layout_item_announcement_union, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementUnionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      id = R.id.unionAnnouncementDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // rootView is cast, not searched, so the layout's root must be a ConstraintLayout or this
      // throws ClassCastException.
      return new AnnouncementUnionBinding((ConstraintLayout) rootView, descText);
    }
    // Reached only through the break, so id holds unionAnnouncementDesc; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
