/*
 * Binds R.layout.local_emoji_view_panel_title, whose root is itself a TextView; both fields refer
 * to that one view, and bind only null-checks and casts it.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.im.R;

public final class LocalEmojiViewPanelTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView, since bind passes the single root to both constructor parameters.
   */
  @NonNull
  public final TextView tvTitle;

  public LocalEmojiViewPanelTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root already typed as TextView, the same object getRoot returns as View.
   */
  @NonNull
  public TextView getRootText() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalEmojiViewPanelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalEmojiViewPanelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_emoji_view_panel_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalEmojiViewPanelTitleBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this check stops a null root, which a cast would let
    // through, from reaching the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView rootView1 = (TextView) rootView;

    return new LocalEmojiViewPanelTitleBinding(rootView1, rootView1);
  }
}
