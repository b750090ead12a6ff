/*
 * Holds direct references to the views of the view_stub_fans_button layout: a level icon and a
 * join tip text under a LinearLayoutCompat root. inflate builds the tree and passes it to bind.
 * bind looks up each child by ID in a fixed order and throws a NullPointerException naming the
 * first one absent. rootLayout and rootCopy are the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class FansButtonStubBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat rootCopy;

  @NonNull
  public final NetImageView levelIcon;

  @NonNull
  public final TextView joinTipText;

  @NonNull
  public static FansButtonStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansButtonStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards means bind gets the inflated root rather than
    // the parent. If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.view_stub_fans_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FansButtonStubBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat rootCopy, @NonNull NetImageView levelIcon,
      @NonNull TextView joinTipText) {
    this.rootLayout = rootLayout;
    this.rootCopy = rootCopy;
    this.levelIcon = levelIcon;
    this.joinTipText = joinTipText;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  /**
   * Narrows the return type from View to LinearLayoutCompat, so callers get the root's real type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FansButtonStubBinding bind(@NonNull View rootView) {
    LinearLayoutCompat rootCopy = (LinearLayoutCompat) rootView;
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.fans_level_icon;
      // findChildViewById returns null rather than throwing when no descendant has this ID, and
      // the break below relies on that.
      NetImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.join_tip_tv;
      TextView joinTipText = ViewBindings.findChildViewById(rootView, id);
      if (joinTipText == null) {
        break missingId;
      }

      return new FansButtonStubBinding((LinearLayoutCompat) rootView, rootCopy, levelIcon,
          joinTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
