/*
 * Holds typed references to the views of the fragment_cancel_account_conditions layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind resolves ten child views by id in a fixed order. On success it builds one instance whose
 * final fields point at those views. On the first missing id it throws instead. getRoot and
 * getRootLayout both return the same root ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CancelAccountConditionsBinding implements ViewBinding {

  /**
   * The layout's top-level view. bind casts the given root to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView conditionsRv;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView notUpgradeSelectIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout subAccountsLayout;

  @NonNull
  public final ConstraintLayout subAccountsNotUpgradeLayout;

  @NonNull
  public final RecyclerView subAccountsNotUpgradeRv;

  @NonNull
  public final RecyclerView subAccountsUpgradeRv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nextText;

  /**
   * With no parent, the root's own layout params from the XML are not turned into LayoutParams,
   * and the view is not attached. Use the three-argument form when parent-derived sizing is
   * needed.
   */
  @NonNull
  public static CancelAccountConditionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent, addView is
   * called on null and throws NullPointerException after inflation.
   */
  @NonNull
  public static CancelAccountConditionsBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies the root's LayoutParams. Passing true
    // here would make inflate return the parent instead of the new view, and bind would then
    // search the wrong tree. Attaching is done separately by addView below.
    View root = layoutInflater.inflate(R.layout.fragment_cancel_account_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores the given views as they are and checks nothing. The non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public CancelAccountConditionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView conditionsRv, @NonNull ImageView hintIcon,
      @NonNull ImageView notUpgradeSelectIcon, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout subAccountsLayout,
      @NonNull ConstraintLayout subAccountsNotUpgradeLayout,
      @NonNull RecyclerView subAccountsNotUpgradeRv, @NonNull RecyclerView subAccountsUpgradeRv,
      @NonNull TextView titleText, @NonNull TextView nextText) {
    this.rootLayout = rootLayout;
    this.conditionsRv = conditionsRv;
    this.hintIcon = hintIcon;
    this.notUpgradeSelectIcon = notUpgradeSelectIcon;
    this.scrollView = scrollView;
    this.subAccountsLayout = subAccountsLayout;
    this.subAccountsNotUpgradeLayout = subAccountsNotUpgradeLayout;
    this.subAccountsNotUpgradeRv = subAccountsNotUpgradeRv;
    this.subAccountsUpgradeRv = subAccountsUpgradeRv;
    this.titleText = titleText;
    this.nextText = nextText;
  }

  @NonNull
  public static CancelAccountConditionsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is named in the error if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw, and later ids are never searched. Example: if conditions_rv is found
    // but hint_iv is not, id stays at R.id.hint_iv and the error names hint_iv, even if later
    // views are missing too.
    missingId: {
      id = R.id.conditions_rv;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. A root that is not a ViewGroup makes every lookup return null.
      RecyclerView conditionsRv = ViewBindings.findChildViewById(rootView, id);
      if (conditionsRv == null) {
        break missingId;
      }

      id = R.id.hint_iv;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.not_upgrade_select_iv;
      ImageView notUpgradeSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (notUpgradeSelectIcon == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_accounts_ll;
      LinearLayout subAccountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subAccountsLayout == null) {
        break missingId;
      }

      id = R.id.sub_accounts_not_upgrade_cl;
      ConstraintLayout subAccountsNotUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subAccountsNotUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.sub_accounts_not_upgrade_rv;
      RecyclerView subAccountsNotUpgradeRv = ViewBindings.findChildViewById(rootView, id);
      if (subAccountsNotUpgradeRv == null) {
        break missingId;
      }

      id = R.id.sub_accounts_upgrade_rv;
      RecyclerView subAccountsUpgradeRv = ViewBindings.findChildViewById(rootView, id);
      if (subAccountsUpgradeRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the layout's top element is
      // a ConstraintLayout.
      return new CancelAccountConditionsBinding((ConstraintLayout) rootView, conditionsRv, hintIcon,
          notUpgradeSelectIcon, scrollView, subAccountsLayout, subAccountsNotUpgradeLayout,
          subAccountsNotUpgradeRv, subAccountsUpgradeRv, titleText, nextText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Gives the same object as getRoot, typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Meets the ViewBinding contract, which types the root as a plain View.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
