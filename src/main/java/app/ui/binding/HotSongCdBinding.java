/*
 * Binds the layout_hot_song_cd views directly under a caller's parent. inflate adds the layout's
 * content to parent and then binds parent itself, so rootView is the caller's container rather
 * than a view created here. bind needs both RecyclerView ids to be present under whatever root it
 * is given, checking entry_expand_rv first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class HotSongCdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView entryExpandRv;

  @NonNull
  public final RecyclerView entryFoldRv;

  public HotSongCdBinding(@NonNull View rootView, @NonNull RecyclerView entryExpandRv,
      @NonNull RecyclerView entryFoldRv) {
    this.rootView = rootView;
    this.entryExpandRv = entryExpandRv;
    this.entryFoldRv = entryFoldRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSongCdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.entry_expand_rv;
      RecyclerView entryExpandRv = ViewBindings.findChildViewById(rootView, id);
      if (entryExpandRv == null) {
        break missingId;
      }

      id = R.id.entry_fold_rv;
      RecyclerView entryFoldRv = ViewBindings.findChildViewById(rootView, id);
      if (entryFoldRv == null) {
        break missingId;
      }

      return new HotSongCdBinding(rootView, entryExpandRv, entryFoldRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HotSongCdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required even though annotated NonNull; a null is reported as a
    // NullPointerException with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, which
    // is why bind is then called on parent and not on a returned view.
    inflater.inflate(R.layout.layout_hot_song_cd, parent);
    return bind(parent);
  }
}
