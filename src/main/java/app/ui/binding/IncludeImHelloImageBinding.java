/*
 * Binds the include_im_hello_image layout: inflate builds the view tree, attaches it to a parent
 * only when asked, and passes the root to bind. bind finds the single required RecyclerView by ID
 * and wraps it with the LinearLayout root in a holder whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IncludeImHelloImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView helloImageRv;

  public IncludeImHelloImageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helloImageRv) {
    this.rootView = rootView;
    this.helloImageRv = helloImageRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImHelloImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImHelloImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params sized for that parent, but attach is always
    // false here. The root is added below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_im_hello_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImHelloImageBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break jumps to the error path with id still set to the missing ID.
    // A root that is not a LinearLayout fails at the cast with ClassCastException instead.
    missingId: {
      id = R.id.hello_image_rv;
      RecyclerView helloImageRv = ViewBindings.findChildViewById(rootView, id);
      if (helloImageRv == null) {
        break missingId;
      }

      return new IncludeImHelloImageBinding((LinearLayout) rootView, helloImageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
