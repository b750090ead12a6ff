/*
 * Wraps layout_ai_create_song, exposing its LinearLayout root and two TextViews, create_song_text
 * and cost_tv. Either inflate path ends in bind, which resolves both children once and throws if
 * either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * The create button of the AI song pages: its text and the song's cost.
 */
public final class LayoutAiCreateSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createSongText;

  @NonNull
  public final TextView costTv;

  private LayoutAiCreateSongBinding(@NonNull LinearLayout rootView, @NonNull TextView createSongText, @NonNull TextView costTv) {
    this.rootView = rootView;
    this.createSongText = createSongText;
    this.costTv = costTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCreateSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCreateSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root, which bind must receive. When
    // attachToParent is true the root is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.layout_ai_create_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCreateSongBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run create_song_text then cost_tv, and the first null breaks out with id naming that
    // view. cost_tv is never searched if create_song_text is missing.
    missingId: {
      id = R.id.create_song_text;
      TextView createSongText = ViewBindings.findChildViewById(rootView, id);
      if (createSongText == null) {
        break missingId;
      }

      id = R.id.cost_tv;
      TextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is ever null.
      return new LayoutAiCreateSongBinding((LinearLayout) rootView, createSongText, costTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
