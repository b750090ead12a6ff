/*
 * Binds the AI music page's layout to typed fields. inflate creates the view without attaching it
 * and adds the root to parent only when asked. bind finds each required child by id, in the order
 * of the fields, and stops with a NullPointerException at the first that is missing. The root is
 * cast to LinearLayout, so the layout must have one at its top.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_ai_music_creation, the AI music page: the status bar
 * spacer, the back button, the entrance to my timbres, the function grid, the count of my works with
 * the generating mark, and the works list's container.
 */
public final class ActivityAiMusicCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under status_bar_view is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView meTimbreTv;

  @NonNull
  public final RecyclerView functionRv;

  @NonNull
  public final TextView meWorksTv;

  @NonNull
  public final ImageView aiGenSongIv;

  private ActivityAiMusicCreationBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull ImageView backIv, @NonNull TextView meTimbreTv, @NonNull RecyclerView functionRv, @NonNull TextView meWorksTv, @NonNull ImageView aiGenSongIv) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.meTimbreTv = meTimbreTv;
    this.functionRv = functionRv;
    this.meWorksTv = meWorksTv;
    this.aiGenSongIv = aiGenSongIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent here, so the caller must attach it, for instance with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_music_creation, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this line needs it non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicCreationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after a failed lookup names the right view.
    int id;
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

      id = R.id.me_timbre_tv;
      TextView meTimbreTv = ViewBindings.findChildViewById(rootView, id);
      if (meTimbreTv == null) {
        break missingId;
      }

      // function_rv must be a RecyclerView; a view of another class here throws ClassCastException
      // when assigned.
      id = R.id.function_rv;
      RecyclerView functionRv = ViewBindings.findChildViewById(rootView, id);
      if (functionRv == null) {
        break missingId;
      }

      id = R.id.me_works_tv;
      TextView meWorksTv = ViewBindings.findChildViewById(rootView, id);
      if (meWorksTv == null) {
        break missingId;
      }

      id = R.id.ai_gen_song_iv;
      ImageView aiGenSongIv = ViewBindings.findChildViewById(rootView, id);
      if (aiGenSongIv == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new ActivityAiMusicCreationBinding((LinearLayout) rootView, statusBarView, backIv, meTimbreTv, functionRv, meWorksTv, aiGenSongIv);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
