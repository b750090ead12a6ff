/*
 * Binds the item_song_play layout, whose root must be a FrameLayout, to three required
 * descendants. inflate creates the tree and passes the root to bind, which finds each child by id
 * and builds the binding, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemSongPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView currentIndex;

  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final View selectBg;

  public ItemSongPlayBinding(@NonNull FrameLayout rootView, @NonNull TextView currentIndex,
      @NonNull NetImageView ivIcon, @NonNull View selectBg) {
    this.rootView = rootView;
    this.currentIndex = currentIndex;
    this.ivIcon = ivIcon;
    this.selectBg = selectBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, but typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemSongPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation; when attachToParent is true it
   * must be non-null, because the root is added with addView afterwards.
   */
  @NonNull
  public static ItemSongPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongPlayBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.current_index;
      TextView currentIndex = ViewBindings.findChildViewById(rootView, id);
      if (currentIndex == null) {
        break missingId;
      }

      // This id comes from another package's R class, yet the view must still sit somewhere under
      // this root.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      NetImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.select_bg;
      View selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new ItemSongPlayBinding((FrameLayout) rootView, currentIndex, ivIcon, selectBg);
    }
    // Reached only via break; getResourceName gives the package:type/entry form of the failing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
