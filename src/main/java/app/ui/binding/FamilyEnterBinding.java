/*
 * Gives typed access to the two text views of layout_family_enter, whose root is a
 * ConstraintLayout. Callers inflate the layout or bind a tree already built. bind finds each text
 * view by id and fails with a NullPointerException naming the first absent one; otherwise it
 * returns a binding whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FamilyEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView familyCallEnterTv;

  @NonNull
  public final TextView familyEnterTv;

  @NonNull
  public static FamilyEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to there;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_family_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FamilyEnterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView familyCallEnterTv, @NonNull TextView familyEnterTv) {
    this.rootLayout = rootLayout;
    this.familyCallEnterTv = familyCallEnterTv;
    this.familyEnterTv = familyEnterTv;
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
  public static FamilyEnterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // familyCallEnterTv is checked first, so when both ids are missing only it appears in the
      // message.
      id = R.id.familyCallEnterTv;
      TextView familyCallEnterTv = ViewBindings.findChildViewById(rootView, id);
      if (familyCallEnterTv == null) {
        break missingId;
      }

      id = R.id.familyEnterTv;
      TextView familyEnterTv = ViewBindings.findChildViewById(rootView, id);
      if (familyEnterTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FamilyEnterBinding((ConstraintLayout) rootView, familyCallEnterTv, familyEnterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
