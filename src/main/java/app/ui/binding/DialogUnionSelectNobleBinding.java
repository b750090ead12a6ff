/*
 * Holds typed references to the dialog_union_select_noble layout: a close image, confirm and title
 * texts, and a WheelView. Inflating ends in bind, which looks up those four children by ID and
 * throws a NullPointerException that names the first one missing. The root is cast to
 * ConstraintLayout and stored twice, as rootLayout and as contentLayout.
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

import cn.lannenia.peanut.view.wheel.WheelView;
import cn.lannenia.sweet.R;

public final class DialogUnionSelectNobleBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final ImageView closeIcon;

   @NonNull
   public final TextView confirmText;

   /**
    * The WheelView found under R.id.nobleWheel.
    */
   @NonNull
   public final WheelView nobleWheel;

   @NonNull
   public final TextView titleText;

   /**
    * bind passes the root itself here, so this is the same object as rootLayout.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public static DialogUnionSelectNobleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogUnionSelectNobleBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false here; attaching happens only through addView below, which requires a
      // non-null parent.
      View root = inflater.inflate(R.layout.dialog_union_select_noble, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DialogUnionSelectNobleBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by name.
      int id;
      // A failed lookup breaks out with id holding the ID just tried; the successful path returns
      // inside the block.
      missingId: {
         id = R.id.closeIv;
         ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
         if (closeIv == null) {
            break missingId;
         }

         id = R.id.confirmTxt;
         TextView confirmTxt = ViewBindings.findChildViewById(rootView, id);
         if (confirmTxt == null) {
            break missingId;
         }

         id = R.id.nobleWheel;
         WheelView nobleWheel = ViewBindings.findChildViewById(rootView, id);
         if (nobleWheel == null) {
            break missingId;
         }

         id = R.id.titleTv;
         TextView titleTv = ViewBindings.findChildViewById(rootView, id);
         if (titleTv == null) {
            break missingId;
         }

         // The cast runs after all four lookups, so a wrong root type is only reported once every
         // child was found.
         ConstraintLayout root = (ConstraintLayout) rootView;

         // root is passed a second time as contentLayout; confirmTxt and titleTv are both
         // TextView, so swapping them would compile but bind the wrong views.
         return new DialogUnionSelectNobleBinding((ConstraintLayout) rootView, closeIv, confirmTxt,
             nobleWheel, titleTv, root);
      }
      // For example, a missing titleTv yields a message ending in ":id/titleTv".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public DialogUnionSelectNobleBinding(@NonNull ConstraintLayout rootView,
       @NonNull ImageView closeIcon, @NonNull TextView confirmText,
       @NonNull WheelView nobleWheel, @NonNull TextView titleText,
       @NonNull ConstraintLayout contentLayout) {
      this.rootLayout = rootView;
      this.closeIcon = closeIcon;
      this.confirmText = confirmText;
      this.nobleWheel = nobleWheel;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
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
}
