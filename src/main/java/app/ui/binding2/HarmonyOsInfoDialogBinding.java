/*
 * Holds typed references to the views of an info dialog layout: a title, a summary, a content text
 * and close, copy and refresh buttons, all TextViews under a LinearLayout root. inflate creates
 * the layout and passes its root to bind; bind can also be called on a root inflated elsewhere.
 * bind resolves the six children in order and throws on the first id it cannot find, so a partly
 * bound object is never returned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

public final class HarmonyOsInfoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final TextView summaryTxt;

  @NonNull
  public final TextView titleTxt;

  public HarmonyOsInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn,
      @NonNull TextView contentTxt, @NonNull TextView copyBtn, @NonNull TextView refreshBtn,
      @NonNull TextView summaryTxt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentTxt = contentTxt;
    this.copyBtn = copyBtn;
    this.refreshBtn = refreshBtn;
    this.summaryTxt = summaryTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarmonyOsInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarmonyOsInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the dialog's own root, which bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_harmony_os_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarmonyOsInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one
      // checked, starting with closeBtn, is named in the error.
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.summaryTxt;
      TextView summaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (summaryTxt == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new HarmonyOsInfoDialogBinding((LinearLayout) rootView, closeBtn, contentTxt, copyBtn,
          refreshBtn, summaryTxt, titleTxt);
    }
    // id here is the one whose lookup returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
