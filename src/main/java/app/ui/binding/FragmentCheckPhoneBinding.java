/*
 * Binds the fragment_check_phone layout, whose LinearLayout root holds an area-code label, a
 * modify text and an editable phone field. inflate builds the tree, and bind resolves the three
 * children in that order before constructing the binding.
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

public final class FragmentCheckPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView areaCodeTv;

  @NonNull
  public final TextView modifyTxt;

  /**
   * Typed as EditText rather than TextView so callers can read and change user input. A view of
   * another type under phone_tv fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText phoneTv;

  public FragmentCheckPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView areaCodeTv,
      @NonNull TextView modifyTxt, @NonNull EditText phoneTv) {
    this.rootView = rootView;
    this.areaCodeTv = areaCodeTv;
    this.modifyTxt = modifyTxt;
    this.phoneTv = phoneTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately below; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_check_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.area_code_tv;
      TextView areaCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeTv == null) {
        break missingId;
      }

      id = R.id.modify_txt;
      TextView modifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyTxt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      EditText phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root type is.
      return new FragmentCheckPhoneBinding((LinearLayout) rootView, areaCodeTv, modifyTxt, phoneTv);
    }
    // id is the one checked last; for example, with phone_tv absent, the message names phone_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
