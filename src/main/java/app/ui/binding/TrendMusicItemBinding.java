/*
 * Binds the background-music row of a trend item: a LinearLayout root with an icon and a text
 * view. bind looks up bgMusicIv, then casts the root into bgMusicLl, then looks up bgMusicTextTv.
 * It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendMusicItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bgMusicIv;

  /**
   * Same object as rootView; bind takes it from the root rather than searching the children.
   */
  @NonNull
  public final LinearLayout bgMusicLl;

  @NonNull
  public final TextView bgMusicTextTv;

  public TrendMusicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgMusicIv,
      @NonNull LinearLayout bgMusicLl, @NonNull TextView bgMusicTextTv) {
    this.rootView = rootView;
    this.bgMusicIv = bgMusicIv;
    this.bgMusicLl = bgMusicLl;
    this.bgMusicTextTv = bgMusicTextTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row root even when a parent is given; the
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_trend_content_bg_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendMusicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgMusicIv;
      ImageView bgMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicIv == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before bgMusicTextTv is checked.
      LinearLayout bgMusicLl = (LinearLayout) rootView;

      id = R.id.bgMusicTextTv;
      TextView bgMusicTextTv = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicTextTv == null) {
        break missingId;
      }

      return new TrendMusicItemBinding((LinearLayout) rootView, bgMusicIv, bgMusicLl,
          bgMusicTextTv);
    }
    // Example: if bgMusicTextTv is absent, the block breaks with id set to R.id.bgMusicTextTv and
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
