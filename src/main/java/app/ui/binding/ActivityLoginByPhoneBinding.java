/*
 * Holds typed references to each view the phone-login layout needs, so callers use fields instead
 * of looking views up by id. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each required child in a fixed order and stops at the first one it cannot
 * find. Only a root with all twenty child views present produces a binding; otherwise bind throws
 * with the resource name of the missing id. Every field is final and is set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot without
 * knowing this concrete class.
 */
public final class ActivityLoginByPhoneBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it receives to ConstraintLayout only after every child
   * is found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeTxt;

  /**
   * codeEdit1 through codeEdit4 map one to one to the ids et_code_1 through et_code_4 and are
   * looked up in that order.
   */
  @NonNull
  public final EditText codeEdit1;

  @NonNull
  public final EditText codeEdit2;

  @NonNull
  public final EditText codeEdit3;

  @NonNull
  public final EditText codeEdit4;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final IconButtonTextView backBtn;

  @NonNull
  public final IconButtonTextView helpBtn;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound from phone_number_cs. Several field names here differ from their ids, so find the id in
   * bind before renaming either side.
   */
  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  /**
   * Bound from rv_other_login.
   */
  @NonNull
  public final RecyclerView otherLoginList;

  @NonNull
  public final TextView belowLoginTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TypeFontTextView mainTipTv;

  @NonNull
  public final TextView otherLoginTv;

  @NonNull
  public final TextView regainTv;

  @NonNull
  public final TextView subTipTv;

  /**
   * codeLayout and topLayout are bound from vg_code and vg_top.
   */
  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Assigns the views as given, with no checks. Only bind verifies that each one was found under
   * the root, so a caller constructing the binding directly must supply the views itself.
   */
  public ActivityLoginByPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeTxt, @NonNull EditText codeEdit1, @NonNull EditText codeEdit2,
      @NonNull EditText codeEdit3, @NonNull EditText codeEdit4, @NonNull EditText passwordEdit,
      @NonNull EditText phoneEdit, @NonNull IconButtonTextView backBtn,
      @NonNull IconButtonTextView helpBtn, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout phoneNumberLayout, @NonNull RecyclerView otherLoginList,
      @NonNull TextView belowLoginTv, @NonNull TextView loginTv,
      @NonNull TypeFontTextView mainTipTv, @NonNull TextView otherLoginTv,
      @NonNull TextView regainTv, @NonNull TextView subTipTv, @NonNull ConstraintLayout codeLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.countryCodeTxt = countryCodeTxt;
    this.codeEdit1 = codeEdit1;
    this.codeEdit2 = codeEdit2;
    this.codeEdit3 = codeEdit3;
    this.codeEdit4 = codeEdit4;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.backBtn = backBtn;
    this.helpBtn = helpBtn;
    this.loadingView = loadingView;
    this.phoneNumberLayout = phoneNumberLayout;
    this.otherLoginList = otherLoginList;
    this.belowLoginTv = belowLoginTv;
    this.loginTv = loginTv;
    this.mainTipTv = mainTipTv;
    this.otherLoginTv = otherLoginTv;
    this.regainTv = regainTv;
    this.subTipTv = subTipTv;
    this.codeLayout = codeLayout;
    this.topLayout = topLayout;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout rather than as View.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. It is the same as
   * calling inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.activity_login_by_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each child by id in a fixed order. The first null ends the labeled block while id
   * still holds that child's id. For example, if et_password is absent, the six lookups before it
   * succeed, the break happens with id equal to R.id.et_password, and the exception names that id.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // can be used in the message.
    int id;
    missingId: {
      id = R.id.countryCodeTxt;
      TextView countryCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTxt == null) {
        break missingId;
      }

      id = R.id.et_code_1;
      EditText codeEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit1 == null) {
        break missingId;
      }

      id = R.id.et_code_2;
      EditText codeEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit2 == null) {
        break missingId;
      }

      id = R.id.et_code_3;
      EditText codeEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit3 == null) {
        break missingId;
      }

      id = R.id.et_code_4;
      EditText codeEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit4 == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than the app's R, unlike every other id here. The
      // layout must use the id that module declares.
      id = cn.lannenia.im.R.id.iv_back;
      IconButtonTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_help;
      IconButtonTextView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.phone_number_cs;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.rv_other_login;
      RecyclerView otherLoginList = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginList == null) {
        break missingId;
      }

      id = R.id.tv_below_login;
      TextView belowLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (belowLoginTv == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.tv_main_tip;
      TypeFontTextView mainTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTipTv == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView otherLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginTv == null) {
        break missingId;
      }

      id = R.id.tv_regain;
      TextView regainTv = ViewBindings.findChildViewById(rootView, id);
      if (regainTv == null) {
        break missingId;
      }

      id = R.id.tv_sub_tip;
      TextView subTipTv = ViewBindings.findChildViewById(rootView, id);
      if (subTipTv == null) {
        break missingId;
      }

      id = R.id.vg_code;
      ConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.vg_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast of rootView is the final check and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLoginByPhoneBinding((ConstraintLayout) rootView, countryCodeTxt,
          codeEdit1, codeEdit2, codeEdit3, codeEdit4, passwordEdit, phoneEdit, backBtn, helpBtn,
          loadingView, phoneNumberLayout, otherLoginList, belowLoginTv, loginTv, mainTipTv,
          otherLoginTv, regainTv, subTipTv, codeLayout, topLayout);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
