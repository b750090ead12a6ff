/*
 * Wraps layout_cancel_account_hint in typed, final references to its root ConstraintLayout and six
 * descendants, among them a CheckBox and text views for the next step and the protocol. inflate
 * inflates detached, adds the root to the parent only when asked, and delegates to bind. bind
 * fetches each child by id in declaration order. The first id that yields no view ends the
 * lookups, and bind throws NullPointerException with that id's resource name, so no partly filled
 * binding is ever built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CancelAccountHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout cancelHintLl;

  @NonNull
  public final TextView cancelHintTitleTv;

  @NonNull
  public final TextView cancelHintTv;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProtocol;

  public CancelAccountHintBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout cancelHintLl, @NonNull TextView cancelHintTitleTv,
      @NonNull TextView cancelHintTv, @NonNull CheckBox cbChoose, @NonNull TextView tvNext,
      @NonNull TextView tvProtocol) {
    this.rootLayout = rootLayout;
    this.cancelHintLl = cancelHintLl;
    this.cancelHintTitleTv = cancelHintTitleTv;
    this.cancelHintTv = cancelHintTv;
    this.cbChoose = cbChoose;
    this.tvNext = tvNext;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CancelAccountHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the layout parameters from the XML be resolved
    // against it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_cancel_account_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountHintBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_hint_ll;
      // findChildViewById searches the root's descendants only, and the result is cast to the
      // declared type at assignment. A view with this id but another class therefore throws
      // ClassCastException rather than breaking out.
      LinearLayout cancelHintLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelHintLl == null) {
        break missingId;
      }

      id = R.id.cancel_hint_title_tv;
      TextView cancelHintTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelHintTitleTv == null) {
        break missingId;
      }

      id = R.id.cancel_hint_tv;
      TextView cancelHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelHintTv == null) {
        break missingId;
      }

      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Arguments are positional and four of them are TextViews, so swapping tvNext and tvProtocol
      // here would compile and silently bind the wrong views.
      return new CancelAccountHintBinding((ConstraintLayout) rootView, cancelHintLl,
          cancelHintTitleTv, cancelHintTv, cbChoose, tvNext, tvProtocol);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
