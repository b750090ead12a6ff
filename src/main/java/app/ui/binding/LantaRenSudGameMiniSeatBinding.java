/*
 * Binds the voice_room_sud_game_mini_seat layout, a LinearLayout root holding one required
 * LinearLayout, and bind fails fast if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenSudGameMiniSeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.sudMiniSeatAvatarLl.
   */
  @NonNull
  public final LinearLayout sudMiniSeatAvatar;

  public LantaRenSudGameMiniSeatBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout sudMiniSeatAvatar) {
    this.rootLayout = rootLayout;
    this.sudMiniSeatAvatar = sudMiniSeatAvatar;
  }

  @NonNull
  public LinearLayout getRootLayout() {
  return rootLayout;
}

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LantaRenSudGameMiniSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSudGameMiniSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.voice_room_sud_game_mini_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child to find, no labeled block is needed. The id appears directly in both the
   * lookup and the error message, so both must change together if the id is renamed. The root is
   * cast to LinearLayout only after the child is found.
   */
  @NonNull
  public static LantaRenSudGameMiniSeatBinding bind(@NonNull View rootView) {
    LinearLayout sudMiniSeatAvatar = ViewBindings.findChildViewById(rootView, R.id.sudMiniSeatAvatarLl);
    if (sudMiniSeatAvatar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sudMiniSeatAvatarLl);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LantaRenSudGameMiniSeatBinding((LinearLayout) rootView, sudMiniSeatAvatar);
  }
}
