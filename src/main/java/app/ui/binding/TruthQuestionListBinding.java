/*
 * Binds the truth question list fragment layout: a ConstraintLayout root with a TextView,
 * startGameTxt, and a RecyclerView, truthQuestionRv. inflate creates the tree and passes it to
 * bind. bind looks up startGameTxt and then truthQuestionRv, and throws naming the first one that
 * is absent.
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

import cn.lannenia.sweet.R;

public final class TruthQuestionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView startGameTxt;

  @NonNull
  public final RecyclerView truthQuestionRv;

  public TruthQuestionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView startGameTxt, @NonNull RecyclerView truthQuestionRv) {
    this.rootView = rootView;
    this.startGameTxt = startGameTxt;
    this.truthQuestionRv = truthQuestionRv;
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
  public static TruthQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that a non-null parent can supply layout params without
    // the view being added. The add happens below only if requested.
    View root = inflater.inflate(R.layout.fragment_truth_comm_question_list, parent, false);
    if (attachToParent) {
      // A null parent reaching here throws NullPointerException. The one-argument inflate passes
      // false and so avoids this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the missing view's ID. If both
    // views are absent, startGameTxt is the one reported.
    missingId: {
      id = R.id.startGameTxt;
      TextView startGameTxt = ViewBindings.findChildViewById(rootView, id);
      if (startGameTxt == null) {
        break missingId;
      }

      id = R.id.truthQuestionRv;
      // Only found here. Nothing in this class sets an adapter or layout manager, and a
      // RecyclerView shows no items until both are set.
      RecyclerView truthQuestionRv = ViewBindings.findChildViewById(rootView, id);
      if (truthQuestionRv == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new TruthQuestionListBinding((ConstraintLayout) rootView, startGameTxt, truthQuestionRv
 );
    }
    // getResourceName turns the numeric ID into package:type/name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
