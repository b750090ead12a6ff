/*
 * Wraps the dialog_music_volue layout, whose FrameLayout root must contain a SeekBar with id
 * volume_seek; inflate hands the inflated root to bind, which either builds the binding or throws
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogMusicVolueBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SeekBar volumeSeek;

  public DialogMusicVolueBinding(@NonNull FrameLayout rootView, @NonNull SeekBar volumeSeek) {
    this.rootView = rootView;
    this.volumeSeek = volumeSeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicVolueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicVolueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout params
    // without attaching it; addView then attaches only when asked, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_music_volue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicVolueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.volume_seek;
      SeekBar volumeSeek = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeek == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails here with ClassCastException.
      return new DialogMusicVolueBinding((FrameLayout) rootView, volumeSeek);
    }
    // With one required child the block can break only at the volume_seek check, so the thrown
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
