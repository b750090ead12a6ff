/*
 * Binds the teenager-close fragment layout, whose root is a LinearLayout, to its one close
 * control. inflate builds the tree from fragment_teenager_close and hands it to bind. bind finds
 * the close view by id below the root and wraps both. A missing view ends in a
 * NullPointerException naming its resource id.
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

public final class TeenagerCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeBt;

  public TeenagerCloseBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBt) {
    this.rootView = rootView;
    this.closeBt = closeBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attaching waits for the next step, which
    // calls parent.addView and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teenager_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerCloseBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a miss always reports the close_bt resource name, not the field name
    // closeBt.
    missingId: {
      id = R.id.close_bt;
      TextView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException instead of building the binding.
      return new TeenagerCloseBinding((LinearLayout) rootView, closeBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
