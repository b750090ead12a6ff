/*
 * Binds the gift_wall_progress_view layout: a LinearLayout root with two text views, one of them
 * the project's TypeFontTextView. inflate creates the tree and passes it to bind. bind resolves
 * both children by id and either builds the binding or throws a NullPointerException naming the id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class PrinoLiaProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView progressHintTxt;

  @NonNull
  public final TypeFontTextView progressTxt;

  public PrinoLiaProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView progressHintTxt,
      @NonNull TypeFontTextView progressTxt) {
    this.rootView = rootView;
    this.progressHintTxt = progressHintTxt;
    this.progressTxt = progressTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params have nothing to be resolved against and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create matching layout
    // params. Attaching is a separate addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.gift_wall_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // giftProgressHintTxt is checked first, so if both views are missing only its id name appears
    // in the message.
    missingId: {
      id = R.id.giftProgressHintTxt;
      TextView progressHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressHintTxt == null) {
        break missingId;
      }

      id = R.id.giftProgressTxt;
      TypeFontTextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here, after both
      // lookups succeed.
      return new PrinoLiaProgressBinding((LinearLayout) rootView, progressHintTxt, progressTxt);
    }
    // Converts the failing id to its package:type/entry name, so the thrown message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
