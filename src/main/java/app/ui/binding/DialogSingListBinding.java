/*
 * Binds the dialog_sing_list layout, which holds a LoadingView and a RecyclerView under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which looks up
 * both children and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class DialogSingListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RecyclerView rvList;

  public DialogSingListBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.rvList = rvList;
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

  /**
   * With no parent, the inflater builds no layout params for the root and its layout_ attributes
   * are dropped.
   */
  @NonNull
  public static DialogSingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because addView is called on parent in
   * that case.
   */
  @NonNull
  public static DialogSingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Both IDs in this method come from resource classes outside the one the layout is inflated
      // from. The views in this layout must still carry exactly those IDs.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new DialogSingListBinding((ConstraintLayout) rootView, loadView, rvList);
    }
    // id holds whichever lookup failed; if both views are absent, load_view is named, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
