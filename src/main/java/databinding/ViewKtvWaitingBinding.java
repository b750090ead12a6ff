/*
 * A one-child binding: bind finds the waiting image by R.id.waiting_image under the FrameLayout
 * root and builds the instance, or throws a NullPointerException naming that id.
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
 * Typed references to the views of R.layout.view_ktv_waiting, the KTV page shown while waiting for a singer.
 */
public final class ViewKtvWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView waitingImage;

  private ViewKtvWaitingBinding(@NonNull FrameLayout rootView, @NonNull ImageView waitingImage) {
    this.rootView = rootView;
    this.waitingImage = waitingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKtvWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root rather than parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_ktv_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKtvWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waiting_image;
      ImageView waitingImage = ViewBindings.findChildViewById(rootView, id);
      if (waitingImage == null) {
        break missingId;
      }

      return new ViewKtvWaitingBinding((FrameLayout) rootView, waitingImage);
    }
    // Only reached by the break above, with id still naming the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
