/*
 * Binds local_emoji_view_panel, whose root view is itself a RecyclerView with no children looked
 * up by ID. bind casts the root and stores the same object in both fields, so rootView and panel
 * always refer to one view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.im.R;

public final class LocalEmojiViewPanelBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView panel;

  /**
   * Both parameters receive the same instance from bind; a caller building one directly may pass
   * distinct views.
   */
  public LocalEmojiViewPanelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView panel) {
    this.rootView = rootView;
    this.panel = panel;
  }

  @NonNull
  public RecyclerView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalEmojiViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalEmojiViewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the RecyclerView and not the parent; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.local_emoji_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalEmojiViewPanelBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check turns a null
    // argument into a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView panel = (RecyclerView) rootView;
    return new LocalEmojiViewPanelBinding(panel, panel);
  }
}
