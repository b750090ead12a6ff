/*
 * Binds the dialog_graffiti_choose_mc layout, whose root is a LinearLayout holding a RecyclerView
 * of seats, a button TextView, a plain top View and a header ImageView. inflate() produces the
 * tree, and bind() looks up those four children in order, returning a binding only when all of
 * them are present. bind() also accepts a tree inflated by other means, provided its root is a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GraffitiChooseMcBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView seatsList;

  @NonNull
  public final TextView toGraffitiButton;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView truthHeaderIcon;

  public GraffitiChooseMcBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView seatsList, @NonNull TextView toGraffitiButton,
      @NonNull View topView, @NonNull ImageView truthHeaderIcon) {
    this.rootLayout = rootLayout;
    this.seatsList = seatsList;
    this.toGraffitiButton = toGraffitiButton;
    this.topView = topView;
    this.truthHeaderIcon = truthHeaderIcon;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GraffitiChooseMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraffitiChooseMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_graffiti_choose_mc, parent, false);
    // When attaching, the caller must pass a non-null parent; the single-argument inflate() passes
    // false, so this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraffitiChooseMcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seats_rv;
      RecyclerView seatsList = ViewBindings.findChildViewById(rootView, id);
      if (seatsList == null) {
        break missingId;
      }

      id = R.id.toGraffitiBt;
      TextView toGraffitiButton = ViewBindings.findChildViewById(rootView, id);
      if (toGraffitiButton == null) {
        break missingId;
      }

      // top_view is typed as a plain View, so any widget with that ID satisfies the lookup.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.truthHeaderIv;
      ImageView truthHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (truthHeaderIcon == null) {
        break missingId;
      }

      // Casting the root here means a root of another type fails with ClassCastException rather
      // than with the missing-view message.
      return new GraffitiChooseMcBinding((LinearLayout) rootView, seatsList, toGraffitiButton,
          topView, truthHeaderIcon);
    }
    // Reached only by a break, with id still holding the ID that failed; getResourceName turns it
    // into the package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
