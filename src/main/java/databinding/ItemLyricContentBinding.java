/*
 * Binds a single text view, lyricContentTv, inside a FrameLayout root. bind looks it up once and
 * throws with the id's name if it is absent, so a returned binding always has the text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import cn.lannenia.peanut.R;

/**
 * A whole lyric on the AI song detail, or the user's prompt, in one text.
 */
public final class ItemLyricContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lyricContentTv;

  private ItemLyricContentBinding(@NonNull FrameLayout rootView, @NonNull TextView lyricContentTv) {
    this.rootView = rootView;
    this.lyricContentTv = lyricContentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyricContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the layout root itself
    // even when a parent is given.
    View root = inflater.inflate(R.layout.item_lyric_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricContentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here can only mean lyric_content_tv is missing.
    missingId: {
      id = R.id.lyric_content_tv;
      TextView lyricContentTv = ViewBindings.findChildViewById(rootView, id);
      if (lyricContentTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new ItemLyricContentBinding((FrameLayout) rootView, lyricContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
