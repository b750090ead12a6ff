/*
 * Builds a binding for layout_ai_cover_info that holds the root LinearLayout and five child views:
 * two ImageViews and three TextViews. The inflate overloads create the view tree and hand it to
 * bind, which finds each child by id in a fixed order. bind fails on the first child absent, so a
 * binding that exists always has all five fields set.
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
 * A cover version's name and cover: the cover image, the name with its edit button, and the upload and AI cover buttons.
 */
public final class LayoutAiCoverInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView songName;

  @NonNull
  public final ImageView editName;

  @NonNull
  public final TextView uploadCover;

  @NonNull
  public final TextView generateCover;

  private LayoutAiCoverInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage, @NonNull TextView songName, @NonNull ImageView editName, @NonNull TextView uploadCover, @NonNull TextView generateCover) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.songName = songName;
    this.editName = editName;
    this.uploadCover = uploadCover;
    this.generateCover = generateCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCoverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCoverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation so the result is the layout root rather than parent.
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.layout_ai_cover_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCoverInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name whichever view was not
    // found.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.edit_name;
      ImageView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.upload_cover;
      TextView uploadCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadCover == null) {
        break missingId;
      }

      id = R.id.generate_cover;
      TextView generateCover = ViewBindings.findChildViewById(rootView, id);
      if (generateCover == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutAiCoverInfoBinding((LinearLayout) rootView, coverImage, songName, editName, uploadCover, generateCover);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message. For
    // example, a missing edit_name reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
