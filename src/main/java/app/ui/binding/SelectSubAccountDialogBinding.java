/*
 * Binds the dialog_select_sub_account layout. inflate creates its view tree and hands the root to
 * bind, which finds the fragment container and the title text under a FrameLayout root and stores
 * all three in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SelectSubAccountDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Host for a fragment; the binding only holds the reference and adds no fragment itself.
   */
  @NonNull
  public final FragmentContainerView accountListView;

  @NonNull
  public final TextView titleTv;

  public SelectSubAccountDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull FragmentContainerView accountListView, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.accountListView = accountListView;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectSubAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSubAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when asked, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_select_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSubAccountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.account_list_view;
      FragmentContainerView accountListView = ViewBindings.findChildViewById(rootView, id);
      if (accountListView == null) {
        break missingId;
      }

      // If account_list_view was found but this lookup returns null, id is left as title_tv, so
      // the thrown message names title_tv and not the earlier ID.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new SelectSubAccountDialogBinding((FrameLayout) rootView, accountListView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
