/*
 * Binds the contract detail layout, exposing its child views as fields, two of which are nested
 * bindings for a header and an oath view. inflate produces the tree, attaches it if asked, and
 * hands it to bind. bind looks up each id in a fixed order, passes the two nested views to their
 * own bind methods, and builds the binding only after every lookup succeeds. rootView and
 * contractRootCl end up as the same object, because the latter is taken from the root rather than
 * found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ContractDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView contractBgIv;

  @NonNull
  public final ConstraintLayout contractDetailContentCl;

  /**
   * A nested binding built from the view with id contractDetailHeaderView; the header's children
   * are reached through its fields.
   */
  @NonNull
  public final ContractDetailHeaderBinding contractDetailHeader;

  /**
   * The same object as rootView, not a separate view found by id.
   */
  @NonNull
  public final ConstraintLayout contractRootCl;

  @NonNull
  public final ImageView contractLevelBgIv;

  @NonNull
  public final TypeFontTextView contractLevelTxt;

  /**
   * A nested binding built from the view with id contractOathView, reached through its own fields.
   */
  @NonNull
  public final ContractDetailOathViewBinding contractOathView;

  @NonNull
  public final ProgressBar contractProgressBar;

  @NonNull
  public final ConstraintLayout contractProgressCl;

  /**
   * A ConstraintLayout Group, so changing its visibility changes every view it references
   * together.
   */
  @NonNull
  public final Group contractProgressGroup;

  @NonNull
  public final TypeFontTextView contractProgressHintTxt;

  @NonNull
  public final LinearLayout contractTaskLl;

  @NonNull
  public final ImageView contractWhiteSpaceIv;

  @NonNull
  public final TypeFontTextView currentLevelTxt;

  @NonNull
  public final RecyclerView dailyContractTaskRv;

  @NonNull
  public final TextView dailyContractTaskTxt;

  @NonNull
  public final TypeFontTextView nextLevelTxt;

  @NonNull
  public final TextView operatorContractTxt;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View stateBarView;

  /**
   * Stores every argument as given, with no null checks; only bind guarantees they are all
   * present.
   */
  public ContractDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView contractBgIv, @NonNull ConstraintLayout contractDetailContentCl,
      @NonNull ContractDetailHeaderBinding contractDetailHeader,
      @NonNull ConstraintLayout contractRootCl, @NonNull ImageView contractLevelBgIv,
      @NonNull TypeFontTextView contractLevelTxt,
      @NonNull ContractDetailOathViewBinding contractOathView,
      @NonNull ProgressBar contractProgressBar, @NonNull ConstraintLayout contractProgressCl,
      @NonNull Group contractProgressGroup, @NonNull TypeFontTextView contractProgressHintTxt,
      @NonNull LinearLayout contractTaskLl, @NonNull ImageView contractWhiteSpaceIv,
      @NonNull TypeFontTextView currentLevelTxt, @NonNull RecyclerView dailyContractTaskRv,
      @NonNull TextView dailyContractTaskTxt, @NonNull TypeFontTextView nextLevelTxt,
      @NonNull TextView operatorContractTxt, @NonNull View stateBarView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.contractBgIv = contractBgIv;
    this.contractDetailContentCl = contractDetailContentCl;
    this.contractDetailHeader = contractDetailHeader;
    this.contractRootCl = contractRootCl;
    this.contractLevelBgIv = contractLevelBgIv;
    this.contractLevelTxt = contractLevelTxt;
    this.contractOathView = contractOathView;
    this.contractProgressBar = contractProgressBar;
    this.contractProgressCl = contractProgressCl;
    this.contractProgressGroup = contractProgressGroup;
    this.contractProgressHintTxt = contractProgressHintTxt;
    this.contractTaskLl = contractTaskLl;
    this.contractWhiteSpaceIv = contractWhiteSpaceIv;
    this.currentLevelTxt = currentLevelTxt;
    this.dailyContractTaskRv = dailyContractTaskRv;
    this.dailyContractTaskTxt = dailyContractTaskTxt;
    this.nextLevelTxt = nextLevelTxt;
    this.operatorContractTxt = operatorContractTxt;
    this.stateBarView = stateBarView;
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

  @NonNull
  public static ContractDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root rather than the parent,
    // which bind needs. Attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.contract_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.contractBgIv;
      ImageView contractBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contractBgIv == null) {
        break missingId;
      }

      id = R.id.contractDetailContentCl;
      ConstraintLayout contractDetailContentCl = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailContentCl == null) {
        break missingId;
      }

      id = R.id.contractDetailHeaderView;
      // The header is first found as a plain View, so a missing header is reported with this id.
      // Only then does its own bind run, which can throw for a child missing inside the header.
      View contractDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailHeaderView == null) {
        break missingId;
      }
      // This nested bind has its own lookups, so its exception can surface from here with an id
      // that belongs to the header, not to this layout.
      ContractDetailHeaderBinding contractDetailHeader = ContractDetailHeaderBinding.bind(contractDetailHeaderView);

      // Taken from rootView by cast instead of a lookup, so this step never breaks out. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the later ids are
      // checked.
      ConstraintLayout contractRootCl = (ConstraintLayout) rootView;

      id = R.id.contractLevelBgIv;
      ImageView contractLevelBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contractLevelBgIv == null) {
        break missingId;
      }

      id = R.id.contractLevelTxt;
      TypeFontTextView contractLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractLevelTxt == null) {
        break missingId;
      }

      id = R.id.contractOathView;
      View contractOathView = ViewBindings.findChildViewById(rootView, id);
      if (contractOathView == null) {
        break missingId;
      }
      // The trailing underscore keeps this binding apart from the View local declared just above
      // under the bare name; both stay in scope until the block ends.
      ContractDetailOathViewBinding contractOathView_ = ContractDetailOathViewBinding.bind(contractOathView);

      id = R.id.contractProgressBar;
      ProgressBar contractProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressBar == null) {
        break missingId;
      }

      id = R.id.contractProgressCl;
      ConstraintLayout contractProgressCl = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressCl == null) {
        break missingId;
      }

      id = R.id.contractProgressGroup;
      Group contractProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressGroup == null) {
        break missingId;
      }

      id = R.id.contractProgressHintTxt;
      TypeFontTextView contractProgressHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressHintTxt == null) {
        break missingId;
      }

      id = R.id.contractTaskLl;
      LinearLayout contractTaskLl = ViewBindings.findChildViewById(rootView, id);
      if (contractTaskLl == null) {
        break missingId;
      }

      id = R.id.contractWhiteSpaceIv;
      ImageView contractWhiteSpaceIv = ViewBindings.findChildViewById(rootView, id);
      if (contractWhiteSpaceIv == null) {
        break missingId;
      }

      id = R.id.currentLevelTxt;
      TypeFontTextView currentLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTxt == null) {
        break missingId;
      }

      id = R.id.dailyContractTaskRv;
      RecyclerView dailyContractTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (dailyContractTaskRv == null) {
        break missingId;
      }

      id = R.id.dailyContractTaskTxt;
      TextView dailyContractTaskTxt = ViewBindings.findChildViewById(rootView, id);
      if (dailyContractTaskTxt == null) {
        break missingId;
      }

      id = R.id.nextLevelTxt;
      TypeFontTextView nextLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTxt == null) {
        break missingId;
      }

      id = R.id.operatorContractTxt;
      TextView operatorContractTxt = ViewBindings.findChildViewById(rootView, id);
      if (operatorContractTxt == null) {
        break missingId;
      }

      id = R.id.stateBarView;
      View stateBarView = ViewBindings.findChildViewById(rootView, id);
      if (stateBarView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (ImageView, TypeFontTextView, ConstraintLayout), so a swap would still compile and bind
      // the wrong view to a field.
      return new ContractDetailFragmentBinding((ConstraintLayout) rootView, backIv,
          contractBgIv, contractDetailContentCl, contractDetailHeader, contractRootCl,
          contractLevelBgIv, contractLevelTxt, contractOathView_, contractProgressBar,
          contractProgressCl, contractProgressGroup, contractProgressHintTxt, contractTaskLl,
          contractWhiteSpaceIv, currentLevelTxt, dailyContractTaskRv, dailyContractTaskTxt,
          nextLevelTxt, operatorContractTxt, stateBarView);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the view that
    // failed, for example one checked after the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
