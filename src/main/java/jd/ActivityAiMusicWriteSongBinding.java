/*
 * Gives typed access to the writing page's layout. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up the three children by id in order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id, and the root must be a LinearLayout, as bind casts it.
 */
package jd;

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
 * Typed references to R.layout.activity_ai_music_write_song, the AI song writing page: the status
 * bar spacer, the back button and the entrance to the AI music page, above the writing fragment.
 */
public final class ActivityAiMusicWriteSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type placed under this id in the layout is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView myProductionTv;

  private ActivityAiMusicWriteSongBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull ImageView backIv, @NonNull TextView myProductionTv) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.myProductionTv = myProductionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicWriteSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicWriteSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_ai_music_write_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicWriteSongBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.my_production_tv;
      TextView myProductionTv = ViewBindings.findChildViewById(rootView, id);
      if (myProductionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other type than LinearLayout.
      return new ActivityAiMusicWriteSongBinding((LinearLayout) rootView, statusBarView, backIv, myProductionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
