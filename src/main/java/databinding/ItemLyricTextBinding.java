/*
 * Wraps a lyric text view under a FrameLayout root. bind looks up lyric_text once. If it is
 * absent, bind throws NullPointerException with the id's resource name; otherwise it returns a
 * binding holding both views.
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
 * A lyric shown as one text.
 */
public final class ItemLyricTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lyricText;

  private ItemLyricTextBinding(@NonNull FrameLayout rootView, @NonNull TextView lyricText) {
    this.rootView = rootView;
    this.lyricText = lyricText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyricTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lyric_text, parent, false);
    // A true attachToParent needs a non-null parent; the root is added only after inflation so
    // bind still gets the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricTextBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup; reaching the block's end means lyric_text was found.
    missingId: {
      id = R.id.lyric_text;
      TextView lyricText = ViewBindings.findChildViewById(rootView, id);
      if (lyricText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException.
      return new ItemLyricTextBinding((FrameLayout) rootView, lyricText);
    }
    // The name is resolved through the root's resources, so it carries the package that defines
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
