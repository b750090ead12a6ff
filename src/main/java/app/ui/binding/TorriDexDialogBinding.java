/*
 * Inflates the dialog_truth_rule layout and exposes four of its children and the ConstraintLayout
 * root as final fields. bind looks up truthCloseIv, truthDescTxt, torriDexBgIv and truthTitleTxt
 * in that order and throws, naming the first one absent, so every built instance holds all four.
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

public final class TorriDexDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView truthCloseIv;

  @NonNull
  public final TextView truthDescTxt;

  @NonNull
  public final ImageView torriDexBgIv;

  @NonNull
  public final TextView truthTitleTxt;

  @NonNull
  public static TorriDexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorriDexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_truth_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorriDexDialogBinding bind(@NonNull View rootView) {
    int id;
    // Example: if truthDescTxt is missing, the first lookup succeeds, id becomes
    // R.id.truthDescTxt, the break skips torriDexBgIv and truthTitleTxt, and the exception names
    // truthDescTxt.
    missingId: {
      id = R.id.truthCloseIv;
      ImageView truthCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (truthCloseIv == null) {
        break missingId;
      }

      id = R.id.truthDescTxt;
      TextView truthDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthDescTxt == null) {
        break missingId;
      }

      id = R.id.torriDexBgIv;
      ImageView torriDexBgIv = ViewBindings.findChildViewById(rootView, id);
      if (torriDexBgIv == null) {
        break missingId;
      }

      id = R.id.truthTitleTxt;
      TextView truthTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthTitleTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The two ImageView and two TextView
      // arguments are positional, so swapping a same-typed pair compiles but binds the wrong
      // views.
      return new TorriDexDialogBinding((ConstraintLayout) rootView, truthCloseIv, truthDescTxt,
          torriDexBgIv, truthTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public TorriDexDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView truthCloseIv,
      @NonNull TextView truthDescTxt, @NonNull ImageView torriDexBgIv,
      @NonNull TextView truthTitleTxt) {
    this.rootLayout = rootView;
    this.truthCloseIv = truthCloseIv;
    this.truthDescTxt = truthDescTxt;
    this.torriDexBgIv = torriDexBgIv;
    this.truthTitleTxt = truthTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
