/*
 * Binds the notice_item_hot_song layout: a LinearLayoutCompat root holding a NetImageView and a
 * TextView. inflate builds the tree and passes the root to bind. bind looks up banner_icon, then
 * content_tv, and throws a NullPointerException naming the first id that is missing before it
 * casts the root.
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

public final class NoticeItemHotSongBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NetImageView bannerIcon;

  @NonNull
  public final TextView contentTv;

  public NoticeItemHotSongBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NetImageView bannerIcon, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.contentTv = contentTv;
  }

  @NonNull
  public LinearLayoutCompat root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemHotSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the inflated root, which bind needs, while parent
    // supplies layout parameters. A true attachToParent then calls addView on parent, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.notice_item_hot_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemHotSongBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.banner_icon;
      NetImageView bannerIcon = ViewBindings.findChildViewById(rootView, R.id.banner_icon);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
      if (contentTv == null) {
        break missingId;
      }

      return new NoticeItemHotSongBinding((LinearLayoutCompat) rootView, bannerIcon, contentTv);
    }
    // getResourceName turns the numeric id into the resource's full package:type/entry name, so
    // the message identifies the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
