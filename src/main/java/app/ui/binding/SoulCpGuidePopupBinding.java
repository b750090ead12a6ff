/*
 * Binds the soul-cp guide popup layout, whose ConstraintLayout root contains a single required
 * image view. inflate creates the view tree from the layout resource and passes it to bind, which
 * finds that view by id and throws if it is absent. Three fields end up pointing at the same root
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class SoulCpGuidePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RendaLorImageView pagView;

  @NonNull
  public final ConstraintLayout root;

  public SoulCpGuidePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RendaLorImageView pagView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    // rootLayout, root and rootView all refer to one object. rootLayout copies the first
    // constructor argument, and bind passes the same cast root as root.
    this.rootLayout = rootView;
    this.pagView = pagView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoulCpGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoulCpGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached below when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.popup_window_guide_soul_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoulCpGuidePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pagView;
      RendaLorImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // root needs no search because it is the top view itself. The cast throws if that view is
      // not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SoulCpGuidePopupBinding((ConstraintLayout) rootView, pagView, root);
    }
    // Reached only when pagView is missing, since it is the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
