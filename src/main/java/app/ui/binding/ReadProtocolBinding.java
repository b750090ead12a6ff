/*
 * Wraps the dialog_read_protocol layout, holding its ConstraintLayout root and six child views,
 * one of them a web view. inflate creates the tree and hands the root to bind, which resolves the
 * children in a fixed order and throws NullPointerException naming the first absent one. Four of
 * the six ids come from R classes of other packages, so the layout must use those exact ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

/**
 * Every field refers into one inflated tree rooted at rootView, and instances are built by bind
 * once all six children are found.
 */
public final class ReadProtocolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkboxView;

  @NonNull
  public final LinearLayout csContent;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final DorlalinWebView webView;

  public ReadProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkboxView, @NonNull LinearLayout csContent,
      @NonNull ImageView cancelIv, @NonNull TextView confirmTv, @NonNull TextView titleTv,
      @NonNull DorlalinWebView webView) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.csContent = csContent;
    this.cancelIv = cancelIv;
    this.confirmTv = confirmTv;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ReadProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated detached and attached afterwards, so bind always sees the inflated root;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ReadProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_read_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadProtocolBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in this order and the first absent one ends the block; later ids are not
    // checked.
    missingId: {
      id = R.id.checkbox_view;
      LinearLayout checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.cs_content;
      LinearLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im R class. The view carrying it must be an ImageView, or
      // the assignment throws ClassCastException.
      id = cn.lannenia.im.R.id.tv_cancel;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      // Also from the R class used for tv_cancel; the view carrying this id must be a TextView.
      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // This id comes from the cn.dorlalin.rtc R class. The view carrying it must be a TextView.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The view carrying this id must be a DorlalinWebView, or the assignment throws
      // ClassCastException.
      id = cn.lannenia.im.R.id.webView;
      DorlalinWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ReadProtocolBinding((ConstraintLayout) rootView, checkboxView, csContent, cancelIv,
          confirmTv, titleTv, webView);
    }
    // For example, if the web view is absent after the five other lookups succeed, id holds the
    // webView id and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
