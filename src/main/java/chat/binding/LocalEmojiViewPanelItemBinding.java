/*
 * Binds local_emoji_view_panel_item, whose root view is a single ImageView. bind casts the root
 * and stores the same object as both rootView and image, so no child lookup can fail; only a null
 * or wrongly typed root stops it.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.im.R;

public final class LocalEmojiViewPanelItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  public LocalEmojiViewPanelItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public ImageView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalEmojiViewPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalEmojiViewPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated ImageView rather than the parent because attachToRoot is false. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.local_emoji_view_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalEmojiViewPanelItemBinding bind(@NonNull View rootView) {
    // Guards against a null argument at run time, since the @NonNull annotation does not enforce
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the item layout's root is not an ImageView; the cast result
    // then fills both constructor arguments.
    ImageView image = (ImageView) rootView;
    return new LocalEmojiViewPanelItemBinding(image, image);
  }
}
