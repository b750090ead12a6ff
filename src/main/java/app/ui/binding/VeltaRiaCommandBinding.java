/*
 * Binds queue_assistants_dialog_command, a LinearLayout root holding a cancel TextView and a
 * RecyclerView. Both inflate methods end in bind. bind checks the two ids in order and either
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VeltaRiaCommandBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The field names drop their ids' prefix: cancelTxt is found under veltaRiaCommandCancelTxt and
   * listRv under veltaRiaCommandListRv.
   */
  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final RecyclerView listRv;

  public VeltaRiaCommandBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cancelTxt, @NonNull RecyclerView listRv) {
    this.rootLayout = rootLayout;
    this.cancelTxt = cancelTxt;
    this.listRv = listRv;
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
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
  public static VeltaRiaCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attaching is done below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.queue_assistants_dialog_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaCommandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If veltaRiaCommandCancelTxt is absent, the block exits before the list lookup runs.
    missingId: {
      id = R.id.veltaRiaCommandCancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaCommandListRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new VeltaRiaCommandBinding((LinearLayout) rootView, cancelTxt, listRv);
    }
    // Names whichever of the two ids returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
