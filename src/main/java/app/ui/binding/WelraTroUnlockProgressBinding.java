/*
 * Binds the adapter_ai_avatar_unlock_progress layout. inflate builds the tree, and bind casts its
 * root to ConstraintLayout and finds three TextViews: two by the app's R ids and one by an id from
 * cn.lannenia.im.R. If any is missing, bind throws with the name of the first id it cannot find.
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

import cn.lannenia.sweet.R;

public final class WelraTroUnlockProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.tv_expand; progressText and timeText come from tv_progress and tv_time.
   */
  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView timeText;

  public WelraTroUnlockProgressBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView expandText, @NonNull TextView progressText, @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.expandText = expandText;
    this.progressText = progressText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getBindingRoot() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WelraTroUnlockProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroUnlockProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true needs a non-null parent for addView,
    // and a bind failure leaves the root already attached.
    View root = inflater.inflate(R.layout.adapter_ai_avatar_unlock_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroUnlockProgressBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null one breaks to the throw, so a layout missing
    // both tv_progress and tv_time reports only tv_progress.
    missingId: {
      id = R.id.tv_expand;
      TextView expandText = ViewBindings.findChildViewById(rootView, R.id.tv_expand);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, R.id.tv_progress);
      if (progressText == null) {
        break missingId;
      }

      // tv_time is read from cn.lannenia.im.R rather than the app's R. If that value differs from the
      // id in this layout, the lookup returns null and bind throws naming tv_time.
      id = cn.lannenia.im.R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.tv_time);
      if (timeText == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, else ClassCastException after
      // all three lookups pass.
      return new WelraTroUnlockProgressBinding((ConstraintLayout) rootView, expandText,
          progressText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
