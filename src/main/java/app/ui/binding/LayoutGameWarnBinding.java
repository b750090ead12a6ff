/*
 * Binds the layout_game_warn layout, a ConstraintLayout root with a NetImageView background and a
 * warning TextView. inflate creates the tree and hands it to bind, which finds both children by id
 * and throws NullPointerException naming the first missing id. A binding returned by bind
 * therefore never holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class LayoutGameWarnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bg_game_warn_iv must be a NetImageView or a subclass; any other view class under that id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final NetImageView bgImage;

  @NonNull
  public final TextView warnText;

  public LayoutGameWarnBinding(@NonNull ConstraintLayout rootLayout, @NonNull NetImageView bgImage,
      @NonNull TextView warnText) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.warnText = warnText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutGameWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_game_warn_iv;
      NetImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.game_warn_tv;
      TextView warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      // Reached once both lookups succeed. The cast makes a root of any class other than
      // ConstraintLayout fail here.
      return new LayoutGameWarnBinding((ConstraintLayout) rootView, bgImage, warnText);
    }
    // Resolves the failed id to its full resource name; for example, it names game_warn_tv when
    // the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
