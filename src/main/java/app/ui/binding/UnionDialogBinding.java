/*
 * Binds the dialog_union layout: a ConstraintLayout root, four TextViews and a plain View. inflate
 * builds the tree and passes its root to bind. bind finds cancel_tv, confirm_tv, content_tv,
 * title_tv and view in that order, throwing a NullPointerException with the resource name of the
 * first one it cannot find. The root is cast and the binding created only after all five are
 * present.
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

public final class UnionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view;

  public UnionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull TextView titleTv,
      @NonNull View view) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, which bind needs, with parent
    // used only for layout parameters. addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_union, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, R.id.confirm_tv);
      if (confirmTv == null) {
        break missingId;
      }

      // Lookups search only the tree under rootView. The content_tv id also used by
      // NoticeItemHotSongBinding resolves to whichever view carries it in this layout.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root cast follows all five lookups. A root that is not a ConstraintLayout throws
      // ClassCastException rather than reaching the missing-view message.
      return new UnionDialogBinding((ConstraintLayout) rootView, cancelTv, confirmTv, contentTv,
          titleTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
