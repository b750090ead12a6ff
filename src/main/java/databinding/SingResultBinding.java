/*
 * Binds the sing result layout: a FrameLayout root and the RecyclerView frg, which holds the
 * singers' result rows. inflate creates the hierarchy and calls bind, which rejects a null root,
 * looks frg up with View.findViewById and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.ktv_sing_result_view, the KTV page that lists the
 * singers' results after a song.
 */
public final class SingResultBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The results list, taken from the view with id frg in bind.
   */
  @NonNull
  public final RecyclerView frg;

  private SingResultBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView frg) {
    this.rootView = rootView;
    this.frg = frg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The addView below runs only when attachToParent is true and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.ktv_sing_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingResultBinding bind(@NonNull View rootView) {
    // Guards the null case with the message rootView before any lookup or cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // View.findViewById checks the root itself and then its descendants and returns the first view
    // with id frg. The result is passed to the constructor as it is, and the root is cast to
    // FrameLayout.
    return new SingResultBinding((FrameLayout) rootView, rootView.findViewById(R.id.frg));
  }
}
