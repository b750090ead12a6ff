/*
 * Binds the layout_union_call_entry layout, whose LinearLayout root is itself the entry. bind
 * looks up only the call status text and exposes the root under three fields. With only one lookup
 * that can fail, bind throws directly instead of using a labeled block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionCallEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The only child that bind looks up; every other field refers to the root.
   */
  @NonNull
  public final TextView callStatusTv;

  /**
   * Same object as rootLayout and unionCallMiniEntry, so a change made through any of the three
   * fields affects one view.
   */
  @NonNull
  public final LinearLayout entryLayout;

  /** The root, under its id union_call_mini_entry, by which the room finds the entry. */
  @NonNull
  public final LinearLayout unionCallMiniEntry;

  public UnionCallEntryBinding(@NonNull LinearLayout rootLayout, @NonNull TextView callStatusTv,
      @NonNull LinearLayout entryLayout) {
    this.rootLayout = rootLayout;
    this.callStatusTv = callStatusTv;
    this.entryLayout = entryLayout;
    // Taken from the constructor's rootLayout argument rather than passed in separately, so it
    // always matches getRoot().
    this.unionCallMiniEntry = rootLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UnionCallEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionCallEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_union_call_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionCallEntryBinding bind(@NonNull View rootView) {
    // The lookup searches the root's descendants, so the root's own ID does not satisfy it.
    TextView callStatusTv = ViewBindings.findChildViewById(rootView, R.id.call_status_tv);
    if (callStatusTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.call_status_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is also exposed as the entry layout.
    LinearLayout entryLayout = (LinearLayout) rootView;

    // entryLayout and the root argument are the same instance cast twice; a root that is not a
    // LinearLayout throws ClassCastException before the constructor runs.
    return new UnionCallEntryBinding((LinearLayout) rootView, callStatusTv, entryLayout);
  }
}
