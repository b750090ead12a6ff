/*
 * Binds the contract_fragment_wall layout to typed references to six child views and its
 * NestedScrollView root. inflate builds the view tree without attaching it and then passes the
 * root to bind. bind looks up each child by ID in a fixed order and stops at the first one it
 * cannot find. A binding returned by bind or inflate therefore has every child present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractFragmentWallBinding implements ViewBinding {
  /**
   * The inflated layout root, returned unchanged by both getRootView and getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView contractRv;

  @NonNull
  public final FrameLayout cpContractRelationFl;

  @NonNull
  public final FrameLayout defaultRelationFl;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout limitRelationFl;

  @NonNull
  public final TextView otherTitleTxt;

  public ContractFragmentWallBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView contractRv, @NonNull FrameLayout cpContractRelationFl,
      @NonNull FrameLayout defaultRelationFl, @NonNull LinearLayout layout,
      @NonNull FrameLayout limitRelationFl, @NonNull TextView otherTitleTxt) {
    this.rootView = rootView;
    this.contractRv = contractRv;
    this.cpContractRelationFl = cpContractRelationFl;
    this.defaultRelationFl = defaultRelationFl;
    this.layout = layout;
    this.limitRelationFl = limitRelationFl;
    this.otherTitleTxt = otherTitleTxt;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * Narrows the interface's View return type to NestedScrollView, so callers of getRoot need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractFragmentWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractFragmentWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // that root is what bind needs. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contract_fragment_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractFragmentWallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the ID that failed, so only the first
    // missing view is reported. For example, if cpContractRelationFl is absent, the four lookups
    // after it never run.
    missingId: {
      id = R.id.contractRv;
      RecyclerView contractRv = ViewBindings.findChildViewById(rootView, id);
      if (contractRv == null) {
        break missingId;
      }

      id = R.id.cpContractRelationFl;
      FrameLayout cpContractRelationFl = ViewBindings.findChildViewById(rootView, id);
      if (cpContractRelationFl == null) {
        break missingId;
      }

      id = R.id.defaultRelationFl;
      FrameLayout defaultRelationFl = ViewBindings.findChildViewById(rootView, id);
      if (defaultRelationFl == null) {
        break missingId;
      }

      // This ID comes from a different R class than the other IDs, and it is resolved against
      // rootView in the same way.
      id = cn.lannenia.im.R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.limitRelationFl;
      FrameLayout limitRelationFl = ViewBindings.findChildViewById(rootView, id);
      if (limitRelationFl == null) {
        break missingId;
      }

      id = R.id.otherTitleTxt;
      TextView otherTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherTitleTxt == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. It throws ClassCastException if the root
      // is not a NestedScrollView.
      return new ContractFragmentWallBinding((NestedScrollView) rootView, contractRv,
          cpContractRelationFl, defaultRelationFl, layout, limitRelationFl, otherTitleTxt);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
