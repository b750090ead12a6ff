/*
 * Wraps the dialog_land_scape_chat layout in typed view fields. Either inflate overload creates
 * the layout and passes its root to bind, which looks up each required child and builds the
 * instance; bind also works on a view inflated elsewhere. The fields rootView, rootLayout and
 * rootContainer all end up holding the same root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LandscapeChatDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView titleTv;

  public LandscapeChatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerView, @NonNull ConstraintLayout layoutCl,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.containerView = containerView;
    this.layoutCl = layoutCl;
    this.rootContainer = rootContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters resolve against it; attaching
    // happens below, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_land_scape_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeChatDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a view is missing the break leaves id naming that
    // view; for example, with containerView and layout present but titleTv absent, the exception
    // names titleTv.
    missingId: {
      id = R.id.containerView;
      CardView containerView = ViewBindings.findChildViewById(rootView, R.id.containerView);
      if (containerView == null) {
        break missingId;
      }

      // This id belongs to the im module's resource class, not the app's own R.
      id = cn.lannenia.im.R.id.layout;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.layout);
      if (layoutCl == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
      if (titleTv == null) {
        break missingId;
      }

      return new LandscapeChatDialogBinding((ConstraintLayout) rootView, containerView, layoutCl,
          rootContainer, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
