/*
 * Wraps a layout whose root is itself a TextView and exposes that one view under two field names.
 * The inflate overloads create the view and pass it to bind. bind only rejects null and casts the
 * root, so it never looks up a child by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class DialogFilterGameBinding implements ViewBinding {
  @NonNull
  public final TextView rootTxt;

  @NonNull
  public final TextView filterGameTxt;

  public DialogFilterGameBinding(@NonNull TextView rootTxt, @NonNull TextView filterGameTxt) {
    this.rootTxt = rootTxt;
    this.filterGameTxt = filterGameTxt;
  }

  @NonNull
  public TextView getRootTxt() {
    return rootTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootTxt;
  }

  @NonNull
  public static DialogFilterGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater returns the new view itself, which bind expects, while
    // the parent still supplies layout params. Attaching happens afterwards through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v3_item_dialog_filter_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterGameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields name the same root object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView filterGameTxt = (TextView) rootView;

    return new DialogFilterGameBinding((TextView) rootView, filterGameTxt);
  }
}
