/*
 * Holds the countdown image and the FrameLayout root; bind finds the single child by
 * R.id.ktv_start_count_down and fails with a NullPointerException naming that id when it is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.start_random, the 3-2-1 countdown before a random song starts.
 */
public final class StartRandomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ktvStartCountDown;

  private StartRandomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ktvStartCountDown) {
    this.rootView = rootView;
    this.ktvStartCountDown = ktvStartCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that bind receives the FrameLayout root; with
    // attachToParent true it is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.start_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRandomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ktv_start_count_down;
      // The lookup searches only the root's descendants, so the root cannot itself carry this id;
      // a view that is not an ImageView under it fails the assignment cast.
      ImageView ktvStartCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ktvStartCountDown == null) {
        break missingId;
      }

      // Casting to FrameLayout ties the binding to the layout's root staying a FrameLayout.
      return new StartRandomBinding((FrameLayout) rootView, ktvStartCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
