/*
 * Holds typed references to the root FrameLayout and its two image views, so callers need no
 * repeated findViewById calls. Both inflate overloads end in bind, which looks up each child by ID
 * in a fixed order. It either builds the binding or throws, naming the first ID it could not find.
 * Every field is final and set once in the constructor, so a binding always reflects one inflated
 * view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/** ViewBinding for {@code R.layout.layout_voice_room_sud_game_interactive_float}. */
public final class LantaRenSudGameInteractiveFloatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RoundedImageView interactiveIconIv;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees they come
   * from one inflated tree.
   */
  public LantaRenSudGameInteractiveFloatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull RoundedImageView interactiveIconIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.interactiveIconIv = interactiveIconIv;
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
  public static LantaRenSudGameInteractiveFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSudGameInteractiveFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so parent
    // only supplies layout params for the root and the returned View is the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_voice_room_sud_game_interactive_float, parent,
        false);
    if (attachToParent) {
      // parent is nullable in the signature, but attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSudGameInteractiveFloatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.interactiveIconIv;
      RoundedImageView interactiveIconIv = ViewBindings.findChildViewById(rootView, id);
      if (interactiveIconIv == null) {
        break missingId;
      }

      return new LantaRenSudGameInteractiveFloatBinding((FrameLayout) rootView, closeIv,
          interactiveIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
