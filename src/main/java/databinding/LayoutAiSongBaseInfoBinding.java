/*
 * Binds layout_ai_song_base_info, returning its root LinearLayout with six children: two
 * ImageViews, three TextViews and a nested LinearLayout. Inflation and binding are split, so a
 * caller can either create the tree here or pass an already inflated root to bind. bind searches
 * the children in declaration order and throws on the first one it cannot find, so a partly bound
 * instance is never built.
 */
package databinding;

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


import cn.lannenia.peanut.R;

/**
 * The AI song detail's head: the cover with its upload and AI cover buttons, the name with its
 * edit button, and the song's tags.
 */
public final class LayoutAiSongBaseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView songCoverIv;

  @NonNull
  public final TextView uploadCoverTv;

  @NonNull
  public final TextView aiCoverTv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final ImageView editNameIv;

  /**
   * Typed as LinearLayout, so the layout must declare ai_song_tags_ll as one; another view type
   * there surfaces as ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout aiSongTagsLl;

  private LayoutAiSongBaseInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView songCoverIv, @NonNull TextView uploadCoverTv, @NonNull TextView aiCoverTv, @NonNull TextView songNameTv, @NonNull ImageView editNameIv, @NonNull LinearLayout aiSongTagsLl) {
    this.rootView = rootView;
    this.songCoverIv = songCoverIv;
    this.uploadCoverTv = uploadCoverTv;
    this.aiCoverTv = aiCoverTv;
    this.songNameTv = songNameTv;
    this.editNameIv = editNameIv;
    this.aiSongTagsLl = aiSongTagsLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiSongBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiSongBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the inflater still returns the root for bind. attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_song_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiSongBaseInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the id that came
    // back null.
    int id;
    missingId: {
      id = R.id.song_cover_iv;
      ImageView songCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (songCoverIv == null) {
        break missingId;
      }

      id = R.id.upload_cover_tv;
      TextView uploadCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverTv == null) {
        break missingId;
      }

      id = R.id.ai_cover_tv;
      TextView aiCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (aiCoverTv == null) {
        break missingId;
      }

      id = R.id.song_name_tv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      id = R.id.edit_name_iv;
      ImageView editNameIv = ViewBindings.findChildViewById(rootView, id);
      if (editNameIv == null) {
        break missingId;
      }

      id = R.id.ai_song_tags_ll;
      // findChildViewById is generic and casts to the assigned type, so a view of the wrong class
      // with this id fails here rather than returning null.
      LinearLayout aiSongTagsLl = ViewBindings.findChildViewById(rootView, id);
      if (aiSongTagsLl == null) {
        break missingId;
      }

      return new LayoutAiSongBaseInfoBinding((LinearLayout) rootView, songCoverIv, uploadCoverTv, aiCoverTv, songNameTv, editNameIv, aiSongTagsLl);
    }
    // Builds the message from the resource name of the missing id, then throws
    // NullPointerException so no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
