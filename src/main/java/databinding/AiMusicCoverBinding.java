/*
 * Binds the cover version page's top bar, a status bar spacer view and the back icon, both found
 * in the inflated root by bind. If either is missing, bind raises an exception naming its id.
 * Otherwise the binding keeps both views with the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.ai_music_cover, the AI song's cover version page: the status bar
 * spacer and the back button above the cover version fragment.
 */
public final class AiMusicCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIcon;

  private AiMusicCoverBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView,
      @NonNull ImageView backIcon) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIcon = backIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMusicCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMusicCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_music_cover, parent, false);
    // A true attachToParent needs a non-null parent, which receives the root only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMusicCoverBinding bind(@NonNull View rootView) {
    int id;
    // status_bar_view is looked up first, so if both views are missing the message names that id.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new AiMusicCoverBinding((LinearLayout) rootView, statusBarView, backIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
