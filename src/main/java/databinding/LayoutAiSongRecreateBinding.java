/*
 * Wraps layout_ai_song_recreate, handing back its LinearLayout root and three TextViews: title_tv,
 * cost_tv and cost_tip_tv. inflate creates the tree and bind resolves the three children once,
 * throwing if any is absent.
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
 * The button that makes the AI song again: its title, its cost and the cost's tip.
 */
public final class LayoutAiSongRecreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView costTipTv;

  private LayoutAiSongRecreateBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView costTv, @NonNull TextView costTipTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.costTv = costTv;
    this.costTipTv = costTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiSongRecreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiSongRecreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the layout root, not the parent, is what bind receives.
    // Attaching follows only when requested.
    View root = inflater.inflate(R.layout.layout_ai_song_recreate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiSongRecreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and a null result jumps past the constructor with that id
    // kept. For example, a missing cost_tip_tv reports cost_tip_tv.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The search is confined to rootView's descendants, so a view with this same id elsewhere on
      // screen is not picked up.
      id = R.id.cost_tv;
      TextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.cost_tip_tv;
      TextView costTipTv = ViewBindings.findChildViewById(rootView, id);
      if (costTipTv == null) {
        break missingId;
      }

      return new LayoutAiSongRecreateBinding((LinearLayout) rootView, titleTv, costTv, costTipTv);
    }
    // Resolves the id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
