/*
 * Binds the include_hot_song_banner layout, whose root is a MotionLayout holding two
 * RecyclerViews. bind looks up both lists by id and then reuses the root itself as the
 * motionLayout field, so rootLayout and motionLayout refer to the same object when the binding is
 * built by bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class HotSongBannerBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final RecyclerView entryExpandRv;

  @NonNull
  public final RecyclerView entryFoldRv;

  /**
   * Filled by bind with the root view, not a child lookup; anything driving transitions through
   * this field acts on the root.
   */
  @NonNull
  public final MotionLayout motionLayout;

  public HotSongBannerBinding(@NonNull MotionLayout rootLayout, @NonNull RecyclerView entryExpandRv,
      @NonNull RecyclerView entryFoldRv, @NonNull MotionLayout motionLayout) {
    this.rootLayout = rootLayout;
    this.entryExpandRv = entryExpandRv;
    this.entryFoldRv = entryFoldRv;
    this.motionLayout = motionLayout;
  }

  @NonNull
  public MotionLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HotSongBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSongBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_hot_song_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSongBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Only the two RecyclerView ids can be missing; if entry_expand_rv is found and entry_fold_rv
    // is not, the error names entry_fold_rv.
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

      // No id lookup happens for the MotionLayout; the root is cast, so a non-MotionLayout root
      // throws ClassCastException here before the constructor runs.
      MotionLayout motionLayout = (MotionLayout) rootView;

      return new HotSongBannerBinding((MotionLayout) rootView, entryExpandRv, entryFoldRv,
          motionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
