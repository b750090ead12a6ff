/*
 * Binds the dialog_send_lucky_red_package layout: three text inputs, their three LinearLayout
 * rows, a close image, a label, a send label and a title, all under a FrameLayout root. inflate
 * creates the view tree and passes it to bind. bind finds each of the ten children in a fixed
 * order and returns a binding only when all of them exist; otherwise it throws and names the first
 * missing id. Every field is final and set once in the constructor, so a binding keeps pointing at
 * the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogSendLuckyRedPackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etDiamond;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etPackageCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each view as passed; nothing here checks for null, which is why bind is the usual
   * entry point.
   */
  public DialogSendLuckyRedPackageBinding(@NonNull FrameLayout rootView, @NonNull EditText etDiamond,
      @NonNull EditText etMessage, @NonNull EditText etPackageCount, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDiamond, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llPackage, @NonNull TextView tvDiamond, @NonNull TextView tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDiamond = etDiamond;
    this.etMessage = etMessage;
    this.etPackageCount = etPackageCount;
    this.ivClose = ivClose;
    this.llDiamond = llDiamond;
    this.llMessage = llMessage;
    this.llPackage = llPackage;
    this.tvDiamond = tvDiamond;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Gives the same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogSendLuckyRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root starts without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendLuckyRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_send_lucky_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendLuckyRedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. For example, if etDiamond and etMessage exist but
    // etPackageCount does not, id is R.id.etPackageCount at the break and the first two results
    // are discarded.
    missingId: {
      id = R.id.etDiamond;
      EditText etDiamond = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDiamond == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etPackageCount;
      EditText etPackageCount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPackageCount == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      LinearLayout llDiamond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llPackage;
      LinearLayout llPackage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im module's R class, not cn.lannenia.sweet. The title in the
      // layout must carry that id or this lookup returns null and bind throws.
      id = cn.lannenia.im.R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all ten lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DialogSendLuckyRedPackageBinding((FrameLayout) rootView, etDiamond, etMessage,
          etPackageCount, ivClose, llDiamond, llMessage, llPackage, tvDiamond, tvSend, tvTitle);
    }
    // The message names whichever id was assigned last, which may be the tvTitle id taken from the
    // im module.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
