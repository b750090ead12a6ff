/*
 * Holds typed references to the dialog_truth_choose_mc layout: a question text, two images and two
 * seat-group LinearLayouts. Both inflate overloads inflate the layout and call bind. bind looks up
 * each child by ID and casts the root to ConstraintLayout only after every lookup succeeds. A
 * missing child ends in a NullPointerException that names its ID. The root is stored only in
 * rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogTruthChooseMcBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;

   /**
    * Bound from R.id.truthChooseQuestionTxt.
    */
   @NonNull
   public final TextView questionText;

   @NonNull
   public final ImageView headerIcon;

   /**
    * Bound from R.id.torriDexIv; the field name and the ID differ.
    */
   @NonNull
   public final ImageView ruleIcon;

   /**
    * Bound from R.id.truthSeatGroupOneLl; the second group comes from truthSeatGroupTwoLl.
    */
   @NonNull
   public final LinearLayout seatGroupOneLayout;

   @NonNull
   public final LinearLayout seatGroupTwoLayout;

   @NonNull
   public static DialogTruthChooseMcBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogTruthChooseMcBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the parent only provides layout params; attaching is done by
      // addView below, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_truth_choose_mc, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DialogTruthChooseMcBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by name.
      int id;
      // Each failed lookup breaks out with id still set to the ID just tried; success returns from
      // inside the block.
      missingId: {
         id = R.id.truthChooseQuestionTxt;
         TextView truthChooseQuestionTxt = ViewBindings.findChildViewById(rootView, id);
         if (truthChooseQuestionTxt == null) {
            break missingId;
         }

         id = R.id.truthHeaderIv;
         ImageView truthHeaderIv = ViewBindings.findChildViewById(rootView, id);
         if (truthHeaderIv == null) {
            break missingId;
         }

         id = R.id.torriDexIv;
         ImageView torriDexIv = ViewBindings.findChildViewById(rootView, id);
         if (torriDexIv == null) {
            break missingId;
         }

         id = R.id.truthSeatGroupOneLl;
         LinearLayout truthSeatGroupOneLl = ViewBindings.findChildViewById(rootView, id);
         if (truthSeatGroupOneLl == null) {
            break missingId;
         }

         id = R.id.truthSeatGroupTwoLl;
         LinearLayout truthSeatGroupTwoLl = ViewBindings.findChildViewById(rootView, id);
         if (truthSeatGroupTwoLl == null) {
            break missingId;
         }

         // The root cast happens only after all five lookups succeed, so a wrong root type throws
         // ClassCastException rather than the missing-view error; headerIcon and ruleIcon share a
         // type, so their order must match the constructor.
         return new DialogTruthChooseMcBinding((ConstraintLayout) rootView, truthChooseQuestionTxt,
             truthHeaderIv, torriDexIv, truthSeatGroupOneLl, truthSeatGroupTwoLl);
      }
      // For example, if truthSeatGroupTwoLl is absent, id was last set to that ID and the message
      // ends in ":id/truthSeatGroupTwoLl".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public DialogTruthChooseMcBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView questionText, @NonNull ImageView headerIcon, @NonNull ImageView ruleIcon,
       @NonNull LinearLayout seatGroupOneLayout, @NonNull LinearLayout seatGroupTwoLayout) {
      this.rootLayout = rootView;
      this.questionText = questionText;
      this.headerIcon = headerIcon;
      this.ruleIcon = ruleIcon;
      this.seatGroupOneLayout = seatGroupOneLayout;
      this.seatGroupTwoLayout = seatGroupTwoLayout;
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
      return rootLayout;
   }

   /**
    * Satisfies ViewBinding by returning rootLayout as a View.
    */
   @Override
   @NonNull
   public View getRoot() {
      return rootLayout;
   }
}
