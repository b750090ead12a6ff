/*
 * Inflates the pop_contract_progress layout and keeps typed references to its LinearLayoutCompat
 * root and the one text view under tv_contract_progress. Both inflate overloads end in bind, which
 * looks that child up and throws a NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractProgressPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvContractProgress;

  public ContractProgressPopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvContractProgress) {
    this.rootView = rootView;
    this.tvContractProgress = tvContractProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractProgressPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractProgressPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and is added to the parent only when attachToParent
    // is true, so a true flag needs a non-null parent. With false, a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.pop_contract_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractProgressPopBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_contract_progress;
      TextView tvContractProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvContractProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new ContractProgressPopBinding((LinearLayoutCompat) rootView, tvContractProgress);
    }
    // Reached only through a break, so id still holds the lookup that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
