/*
 * Builds typed handles for fragment_old_phone. inflate loads the layout and passes the root to
 * bind. bind finds the children by ID in order, then casts the root to LinearLayout. A missing
 * child throws NullPointerException with that ID's name, so an instance built through bind holds
 * no nulls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Typed handles to the five child views of the fragment_old_phone layout: the current number, the
 * code input, the send-code and submit buttons and the "number unusable" link.
 */
public final class OldPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final EditText verifyEdt;

  @NonNull
  public final TextView verifyTxt;

  @NonNull
  public final TextView modifyTxt;

  @NonNull
  public final TextView phoneUnusableTv;

  /**
   * Public; building an instance here bypasses bind, and the passed views are stored unchecked.
   */
  public OldPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneTv,
      @NonNull EditText verifyEdt, @NonNull TextView verifyTxt, @NonNull TextView modifyTxt,
      @NonNull TextView phoneUnusableTv) {
    this.rootView = rootView;
    this.phoneTv = phoneTv;
    this.verifyEdt = verifyEdt;
    this.verifyTxt = verifyTxt;
    this.modifyTxt = modifyTxt;
    this.phoneUnusableTv = phoneUnusableTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Declared to return View, so a caller that needs LinearLayout methods uses the rootView field
    // instead; both refer to the same object.
    return rootView;
  }

  @NonNull
  public static OldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_old_phone, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The order runs from phone_tv to phone_unusable_tv. With two IDs missing, only the earlier
    // one appears in the message.
    missingId: {
      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.verify_edt;
      EditText verifyEdt = ViewBindings.findChildViewById(rootView, id);
      if (verifyEdt == null) {
        break missingId;
      }

      id = R.id.verify_txt;
      TextView verifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (verifyTxt == null) {
        break missingId;
      }

      id = R.id.modify_txt;
      TextView modifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyTxt == null) {
        break missingId;
      }

      id = R.id.phone_unusable_tv;
      TextView phoneUnusableTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneUnusableTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, after all five lookups have
      // passed.
      return new OldPhoneBinding((LinearLayout) rootView, phoneTv, verifyEdt, verifyTxt, modifyTxt,
          phoneUnusableTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
