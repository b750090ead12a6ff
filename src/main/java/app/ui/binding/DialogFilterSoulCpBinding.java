/*
 * Binds the views of the dialog_filter_soul_cp layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads end in bind, which resolves eight child ids in
 * a fixed order and builds the instance only when every one is found. When an id is absent, bind
 * throws and names the first missing id. The inflated ConstraintLayout root is kept as rootView
 * and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CustomRangeSeekBar;
import cn.lannenia.sweet.R;

public final class DialogFilterSoulCpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRangeSeekBar ageRangeSeekBar;

  @NonNull
  public final TextView ageRangeTxt;

  @NonNull
  public final TextView ageTitleTxt;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View gradientBottomView;

  /**
   * A ConstraintLayout found by id inside the root; it is a separate view from rootView, which is
   * the inflated root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView timbreRv;

  @NonNull
  public final TextView timbreTitleTxt;

  public DialogFilterSoulCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRangeSeekBar ageRangeSeekBar, @NonNull TextView ageRangeTxt,
      @NonNull TextView ageTitleTxt, @NonNull TextView confirmBtn,
      @NonNull View gradientBottomView, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView timbreRv, @NonNull TextView timbreTitleTxt) {
    this.rootView = rootView;
    this.ageRangeSeekBar = ageRangeSeekBar;
    this.ageRangeTxt = ageRangeTxt;
    this.ageTitleTxt = ageTitleTxt;
    this.confirmBtn = confirmBtn;
    this.gradientBottomView = gradientBottomView;
    this.rootLayout = rootLayout;
    this.timbreRv = timbreRv;
    this.timbreTitleTxt = timbreTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterSoulCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater has no container to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterSoulCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root, and attaching is done by addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter_soul_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterSoulCpBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id that failed.
    int id;
    // Each break leaves the block early, and a full pass ends in the return, so the code after the
    // block runs only when a view is missing.
    missingId: {
      id = R.id.ageRangeSeekBar;
      CustomRangeSeekBar ageRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.ageRangeTxt;
      TextView ageRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTxt == null) {
        break missingId;
      }

      id = R.id.ageTitleTxt;
      TextView ageTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (ageTitleTxt == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.gradientBottomView;
      View gradientBottomView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottomView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.timbreRv;
      RecyclerView timbreRv = ViewBindings.findChildViewById(rootView, id);
      if (timbreRv == null) {
        break missingId;
      }

      id = R.id.timbreTitleTxt;
      TextView timbreTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (timbreTitleTxt == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogFilterSoulCpBinding((ConstraintLayout) rootView, ageRangeSeekBar,
          ageRangeTxt, ageTitleTxt, confirmBtn, gradientBottomView, rootLayout, timbreRv,
          timbreTitleTxt);
    }
    // Example: if the first five lookups succeed but rootLayout is absent, id equals
    // R.id.rootLayout, the last two are never tried, and the message ends with that id's full
    // resource name. The String shares the label's name, which Java allows because labels and
    // variables use separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
