/*
 * Binds a list-item layout made of a ConstraintLayout root, a border view and a question text
 * view. inflate builds the tree from R.layout.dialog_truth_question_item and passes the root to
 * bind. bind finds the two children by ID and builds the object only if both exist, otherwise it
 * throws with the missing ID's name.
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

/**
 * Convenience binding class for {@code dialog_truth_question_item.xml} as expressed in
 * {@code R.layout.dialog_truth_question_item}
 */
public final class TruthQuestionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so any view class placed at R.id.truthBorderView in the layout satisfies
   * the binding.
   */
  @NonNull
  public final View truthBorderView;

  @NonNull
  public final TextView truthQuestionTxt;

  public TruthQuestionItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View truthBorderView, @NonNull TextView truthQuestionTxt) {
    this.rootLayout = rootLayout;
    this.truthBorderView = truthBorderView;
    this.truthQuestionTxt = truthQuestionTxt;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TruthQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the root is attached on the next line when
    // asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_truth_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The border is looked up before the text, so when both are missing the error names
      // truthBorderView, because id is set before each search.
      id = R.id.truthBorderView;
      View truthBorderView = ViewBindings.findChildViewById(rootView, id);
      if (truthBorderView == null) {
        break missingId;
      }

      id = R.id.truthQuestionTxt;
      TextView truthQuestionTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthQuestionTxt == null) {
        break missingId;
      }

      // Both children exist at this point. The root is cast without a check, so a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new TruthQuestionItemBinding((ConstraintLayout) rootView, truthBorderView,
          truthQuestionTxt);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
