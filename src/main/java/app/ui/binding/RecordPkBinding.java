/*
 * Binds the item_record_pk layout, a ConstraintLayout root holding two TextViews found by
 * record_time_tv and record_tv. inflate builds the view and hands it to bind, which finds both
 * children before constructing the binding.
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

public final class RecordPkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public static RecordPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a parent and stays detached;
    // the caller must add it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RecordPkBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView recordTimeText,
      @NonNull TextView recordText) {
    this.rootLayout = rootLayout;
    this.recordTimeText = recordTimeText;
    this.recordText = recordText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
    return rootLayout;
  }

  @NonNull
  public static RecordPkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.record_time_tv;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.record_tv;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      return new RecordPkBinding((ConstraintLayout) rootView, recordTimeText, recordText);
    }
    // If record_time_tv exists but record_tv does not, id is R.id.record_tv here. getResourceName
    // turns it into the readable name that goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
