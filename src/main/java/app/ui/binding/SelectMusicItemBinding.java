/*
 * Binds the layout_item_select_music layout to typed fields: title and description text, a
 * selection icon and a Lottie animation view. Each instance goes through inflate and then bind,
 * which resolves four required views in order and constructs the binding only when all are
 * present. Because the fields are final, a binding stays tied to the single view tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SelectMusicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a LottieAnimationView, so the view at icon_upload_music_iv must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView iconUploadMusicIv;

  @NonNull
  public final TextView musicDescTv;

  @NonNull
  public final ImageView musicSelectIconIv;

  @NonNull
  public final TextView musicTitleTv;

  public SelectMusicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView iconUploadMusicIv, @NonNull TextView musicDescTv,
      @NonNull ImageView musicSelectIconIv, @NonNull TextView musicTitleTv) {
    this.rootView = rootView;
    this.iconUploadMusicIv = iconUploadMusicIv;
    this.musicDescTv = musicDescTv;
    this.musicSelectIconIv = musicSelectIconIv;
    this.musicTitleTv = musicTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_item_select_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMusicItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view stops the chain with id set to its id. icon_upload_music_iv is checked first,
    // so it is the one named whenever it is absent.
    missingId: {
      id = R.id.icon_upload_music_iv;
      LottieAnimationView iconUploadMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (iconUploadMusicIv == null) {
        break missingId;
      }

      id = R.id.music_desc_tv;
      TextView musicDescTv = ViewBindings.findChildViewById(rootView, id);
      if (musicDescTv == null) {
        break missingId;
      }

      id = R.id.music_select_icon_iv;
      ImageView musicSelectIconIv = ViewBindings.findChildViewById(rootView, id);
      if (musicSelectIconIv == null) {
        break missingId;
      }

      id = R.id.music_title_tv;
      TextView musicTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (musicTitleTv == null) {
        break missingId;
      }

      return new SelectMusicItemBinding((ConstraintLayout) rootView, iconUploadMusicIv, musicDescTv,
          musicSelectIconIv, musicTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
