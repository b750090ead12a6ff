/*
 * Binds the item_voice_room_list_medal layout: a FrameLayout root holding a NetImageView and an
 * SVGAImageView, and both are required. inflate creates the tree and calls bind, which looks up
 * the two children and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ItemLantaRenListMedalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetImageView medalIv;

  @NonNull
  public final SVGAImageView medalSvga;

  public ItemLantaRenListMedalBinding(@NonNull FrameLayout rootView,
      @NonNull NetImageView medalIv, @NonNull SVGAImageView medalSvga) {
    this.rootView = rootView;
    this.medalIv = medalIv;
    this.medalSvga = medalSvga;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLantaRenListMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLantaRenListMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_voice_room_list_medal without attaching; when attachToParent is true, addView
    // does the attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_voice_room_list_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLantaRenListMedalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // medal_iv is checked first, so if both children are missing the message names medal_iv.
      id = R.id.medal_iv;
      NetImageView medalIv = ViewBindings.findChildViewById(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.medal_svga;
      SVGAImageView medalSvga = ViewBindings.findChildViewById(rootView, id);
      if (medalSvga == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemLantaRenListMedalBinding((FrameLayout) rootView, medalIv, medalSvga);
    }
    // Reached only by a break out of missingId; id then holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
