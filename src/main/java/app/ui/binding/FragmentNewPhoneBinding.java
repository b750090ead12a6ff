/*
 * Binds the new-phone fragment layout. inflate creates the tree from fragment_new_phone and hands
 * the root to bind. bind looks up eight child views by id and, only if all are found, casts the
 * root to ConstraintLayout and builds the binding. Every field is final and set once by the
 * constructor, and getRoot and getRootLayout return the same root. A missing child stops
 * construction with a NullPointerException that names that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FragmentNewPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final LinearLayout llTipRoot;

  @NonNull
  public final TextView modifyTxt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final EditText verifyEdt;

  @NonNull
  public final TextView verifyTxt;

  public FragmentNewPhoneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView countryCodeTv, @NonNull LinearLayout llTipRoot,
      @NonNull TextView modifyTxt, @NonNull EditText phoneEt, @NonNull LinearLayout topContent,
      @NonNull TextView tvTipContent, @NonNull EditText verifyEdt, @NonNull TextView verifyTxt) {
    this.rootLayout = rootLayout;
    this.countryCodeTv = countryCodeTv;
    this.llTipRoot = llTipRoot;
    this.modifyTxt = modifyTxt;
    this.phoneEt = phoneEt;
    this.topContent = topContent;
    this.tvTipContent = tvTipContent;
    this.verifyEdt = verifyEdt;
    this.verifyTxt = verifyTxt;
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
  public static FragmentNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false gives the inflated root correct layout params but
    // leaves it detached. It is added below only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block holds the success path. Any null lookup breaks out past the return,
    // leaving id at the failing view, and later lookups are skipped. For example, if phone_et is
    // absent, the country code, tip root and modify lookups succeed, id is R.id.phone_et, and the
    // exception names that view.
    missingId: {
      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.ll_tip_root;
      LinearLayout llTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTipRoot == null) {
        break missingId;
      }

      id = R.id.modify_txt;
      TextView modifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyTxt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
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

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new FragmentNewPhoneBinding((ConstraintLayout) rootView, countryCodeTv, llTipRoot,
          modifyTxt, phoneEt, topContent, tvTipContent, verifyEdt, verifyTxt);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
