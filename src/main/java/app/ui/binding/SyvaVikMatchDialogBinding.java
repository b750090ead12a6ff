/*
 * Binds the dialog_crush_call_match layout: two SVGAImageView animations, a background view, a
 * close icon, two text views and a top image, all under a ConstraintLayout root. The inflate
 * overloads inflate that layout and pass the root to bind. bind looks up the seven IDs in a fixed
 * order, builds the binding when all are present, and otherwise throws a NullPointerException with
 * the resource name of the first ID that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SyvaVikMatchDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView avatarSvga;

  /**
   * Typed as plain View, so any view class in the layout satisfies this ID. Code using it gets
   * only the View API.
   */
  @NonNull
  public final View bgLayout;

  @NonNull
  public final SVGAImageView callSvga;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView topBgIv;

  public SyvaVikMatchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarSvga, @NonNull View bgLayout, @NonNull SVGAImageView callSvga,
      @NonNull ImageView closeIv, @NonNull TextView descTv, @NonNull TextView timeTv,
      @NonNull ImageView topBgIv) {
    this.rootView = rootView;
    this.avatarSvga = avatarSvga;
    this.bgLayout = bgLayout;
    this.callSvga = callSvga;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.timeTv = timeTv;
    this.topBgIv = topBgIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SyvaVikMatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent or layout params from one, and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvaVikMatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, it is used only for layout params during inflation. The view is
    // added afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_crush_call_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvaVikMatchDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the missing view in id.
    int id;
    missingId: {
      // Lookups run in field order. An absent avatarSvga is reported before any later ID is
      // examined.
      id = R.id.avatarSvga;
      SVGAImageView avatarSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarSvga == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      // bgLayout cannot fail on type, because it is declared as View. The other lookups throw a
      // ClassCastException if the layout uses an unrelated class for their ID.
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.callSvga;
      SVGAImageView callSvga = ViewBindings.findChildViewById(rootView, id);
      if (callSvga == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topBgIv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, and this cast throws only after all seven children
      // have been found.
      return new SyvaVikMatchDialogBinding((ConstraintLayout) rootView, avatarSvga, bgLayout,
          callSvga, closeIv, descTv, timeTv, topBgIv);
    }
    // id still holds the value set just before the failing lookup, for example timeTv, so
    // getResourceName returns its "package:id/timeTv" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
