/*
 * Wraps the views of the dialog_contract_decorations_use layout so callers reach its close image,
 * two text views and a TypeFontTextView content view as fields instead of by lookup. Callers
 * either inflate the layout, which then calls bind, or bind a tree that already exists. bind
 * resolves each child by id and builds the instance through the constructor, or throws if a child
 * is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ContractDecorationsUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TypeFontTextView contractContentTv;

  @NonNull
  public final TextView operatorTv;

  @NonNull
  public static ContractDecorationsUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDecorationsUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching; the addView below does the attaching. With attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_contract_decorations_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ContractDecorationsUseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelTv, @NonNull ImageView closeImage,
      @NonNull TypeFontTextView contractContentTv, @NonNull TextView operatorTv) {
    this.rootLayout = rootLayout;
    this.cancelTv = cancelTv;
    this.closeImage = closeImage;
    this.contractContentTv = contractContentTv;
    this.operatorTv = operatorTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContractDecorationsUseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, so if both cpCancelTxt and cpOperatorTxt are missing, only
    // cpCancelTxt is reported.
    missingId: {
      id = R.id.cpCancelTxt;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cpCloseImg;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.cpContractContentTxt;
      TypeFontTextView contractContentTv = ViewBindings.findChildViewById(rootView, id);
      if (contractContentTv == null) {
        break missingId;
      }

      id = R.id.cpOperatorTxt;
      TextView operatorTv = ViewBindings.findChildViewById(rootView, id);
      if (operatorTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all four children were found.
      return new ContractDecorationsUseBinding((ConstraintLayout) rootView, cancelTv, closeImage,
          contractContentTv, operatorTv);
    }
    // Reached only through a break, so id holds the failing id, and getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
