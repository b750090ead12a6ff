/*
 * Binds the views of the family_fragment_apply_record layout into one object: the root
 * ConstraintLayout, a back TextView, a status-bar view and a FragmentContainerView. Callers either
 * call inflate, which builds the view tree and hands it to bind, or call bind on a tree they
 * already hold. Because bind throws when any child is absent, a returned binding always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FamilyApplyRecordBinding implements ViewBinding {
  /**
   * Same object that getRoot and getRootLayout return; bind casts the given root to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView applyRecordBackIv;

  @NonNull
  public final View applyRecordViewStatusBar;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  public FamilyApplyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyRecordBackIv, @NonNull View applyRecordViewStatusBar,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.applyRecordBackIv = applyRecordBackIv;
    this.applyRecordViewStatusBar = applyRecordViewStatusBar;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FamilyApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.family_fragment_apply_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyApplyRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break jumps past the return straight to the throw, with id still holding the failed id;
    // children after it are never looked up.
    missingId: {
      id = R.id.applyRecordBackIv;
      TextView applyRecordBackIv = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordBackIv == null) {
        break missingId;
      }

      id = R.id.applyRecordViewStatusBar;
      View applyRecordViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordViewStatusBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      return new FamilyApplyRecordBinding((ConstraintLayout) rootView, applyRecordBackIv,
          applyRecordViewStatusBar, fragmentContainerView);
    }
    // getResourceName turns the int into its full package:type/entry name, so a missing status bar
    // is reported as its applyRecordViewStatusBar entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
