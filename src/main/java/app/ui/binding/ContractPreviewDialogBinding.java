/*
 * Gives typed access to the contract preview dialog, which combines two nested bindings, the
 * header and the oath block, with a scroll container, several background and control images, a
 * level text, a save text and a status bar spacer. inflate builds the tree from
 * R.layout.contract_preview_dialog, and bind finds each piece by id and passes all of them to the
 * constructor. A nested binding is built as soon as its container is found, so it is created
 * before the rest of the views are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ContractPreviewDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This nested binding is built by ContractDetailHeaderBinding.bind on the view with id
   * contractDetailHeaderView. The view itself is not stored here.
   */
  @NonNull
  public final ContractDetailHeaderBinding contractHeader;

  /**
   * This nested binding is built from the view with id contractDetailOathView. As with the header,
   * only the binding is kept.
   */
  @NonNull
  public final ContractDetailOathViewBinding contractOath;

  @NonNull
  public final TypeFontTextView contractLevelTxt;

  @NonNull
  public final NestedScrollView contractPreviewNsv;

  /**
   * This field is bound to the view with id oreviewBlurBgIv. The id and the field name do not
   * match, so a search by field name will not find it in the layout.
   */
  @NonNull
  public final ImageView blurBgIv;

  @NonNull
  public final ImageView previewBgIv;

  @NonNull
  public final ImageView previewCloseIv;

  @NonNull
  public final ImageView previewLevelIv;

  @NonNull
  public final ImageView previewMaxBgIv;

  @NonNull
  public final TextView saveLocalTxt;

  /**
   * Only its View type is required, so any view kind with the statusBarView id is accepted.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Eleven references follow the root. bind passes them in this order, and a caller building one
   * by hand must keep the same order.
   */
  public ContractPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContractDetailHeaderBinding contractHeader,
      @NonNull ContractDetailOathViewBinding contractOath,
      @NonNull TypeFontTextView contractLevelTxt, @NonNull NestedScrollView contractPreviewNsv,
      @NonNull ImageView blurBgIv, @NonNull ImageView previewBgIv,
      @NonNull ImageView previewCloseIv, @NonNull ImageView previewLevelIv,
      @NonNull ImageView previewMaxBgIv, @NonNull TextView saveLocalTxt,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.contractHeader = contractHeader;
    this.contractOath = contractOath;
    this.contractLevelTxt = contractLevelTxt;
    this.contractPreviewNsv = contractPreviewNsv;
    this.blurBgIv = blurBgIv;
    this.previewBgIv = previewBgIv;
    this.previewCloseIv = previewCloseIv;
    this.previewLevelIv = previewLevelIv;
    this.previewMaxBgIv = previewMaxBgIv;
    this.saveLocalTxt = saveLocalTxt;
    this.statusBarView = statusBarView;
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
  public static ContractPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent only for layout parameters and is added below if
    // requested. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.contract_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractPreviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup sets id and breaks out. A nested bind may instead throw its own
    // exception, which then reports a view missing inside the header or the oath block.
    missingId: {
      View contractDetailHeaderView;
      contractDetailHeaderView = ViewBindings.findChildViewById(rootView,
          R.id.contractDetailHeaderView);
      if (contractDetailHeaderView == null) {
        id = R.id.contractDetailHeaderView;
        break missingId;
      }

      ContractDetailHeaderBinding contractHeader;
      // The nested bind runs before any later lookup, so a fault inside the header layout surfaces
      // before the oath or image views are checked.
      contractHeader = ContractDetailHeaderBinding.bind(contractDetailHeaderView);

      View contractDetailOathView;
      contractDetailOathView = ViewBindings.findChildViewById(rootView,
          R.id.contractDetailOathView);
      if (contractDetailOathView == null) {
        id = R.id.contractDetailOathView;
        break missingId;
      }

      ContractDetailOathViewBinding contractOath;
      // The oath block is bound here in the same way, and any failure inside it stops bind before
      // contractLevelTxt is searched.
      contractOath = ContractDetailOathViewBinding.bind(contractDetailOathView);

      TypeFontTextView contractLevelTxt;
      contractLevelTxt = ViewBindings.findChildViewById(rootView, R.id.contractLevelTxt);
      if (contractLevelTxt == null) {
        id = R.id.contractLevelTxt;
        break missingId;
      }

      NestedScrollView contractPreviewNsv;
      contractPreviewNsv = ViewBindings.findChildViewById(rootView, R.id.contractPreviewNsv);
      if (contractPreviewNsv == null) {
        id = R.id.contractPreviewNsv;
        break missingId;
      }

      ImageView blurBgIv;
      // The lookup uses oreviewBlurBgIv; the exception also reports that name if it is absent.
      blurBgIv = ViewBindings.findChildViewById(rootView, R.id.oreviewBlurBgIv);
      if (blurBgIv == null) {
        id = R.id.oreviewBlurBgIv;
        break missingId;
      }

      ImageView previewBgIv;
      previewBgIv = ViewBindings.findChildViewById(rootView, R.id.previewBgIv);
      if (previewBgIv == null) {
        id = R.id.previewBgIv;
        break missingId;
      }

      ImageView previewCloseIv;
      previewCloseIv = ViewBindings.findChildViewById(rootView, R.id.previewCloseIv);
      if (previewCloseIv == null) {
        id = R.id.previewCloseIv;
        break missingId;
      }

      ImageView previewLevelIv;
      previewLevelIv = ViewBindings.findChildViewById(rootView, R.id.previewLevelIv);
      if (previewLevelIv == null) {
        id = R.id.previewLevelIv;
        break missingId;
      }

      ImageView previewMaxBgIv;
      previewMaxBgIv = ViewBindings.findChildViewById(rootView, R.id.previewMaxBgIv);
      if (previewMaxBgIv == null) {
        id = R.id.previewMaxBgIv;
        break missingId;
      }

      TextView saveLocalTxt;
      saveLocalTxt = ViewBindings.findChildViewById(rootView, R.id.saveLocalTxt);
      if (saveLocalTxt == null) {
        id = R.id.saveLocalTxt;
        break missingId;
      }

      View statusBarView;
      statusBarView = ViewBindings.findChildViewById(rootView, R.id.statusBarView);
      if (statusBarView == null) {
        id = R.id.statusBarView;
        break missingId;
      }

      // The root is cast only after all lookups and both nested binds succeed. A root of another
      // type fails here with ClassCastException.
      return new ContractPreviewDialogBinding((ConstraintLayout) rootView, contractHeader,
          contractOath, contractLevelTxt, contractPreviewNsv, blurBgIv, previewBgIv,
          previewCloseIv, previewLevelIv, previewMaxBgIv, saveLocalTxt, statusBarView);
    }
    // Converts the failing id to its resource name, such as package:id/saveLocalTxt, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
