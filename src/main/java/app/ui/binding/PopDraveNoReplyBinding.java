/*
 * Holds typed references to the pop_tree_hole_reply layout: a content text and a greeting text
 * inside a ConstraintLayout root. bind casts the root first, then looks up the two children by ID.
 * It throws a NullPointerException that names the first ID missing. The root is stored twice, as
 * rootLayout and as contentLayout.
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

public final class PopDraveNoReplyBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;

   /**
    * bind passes the root here, so this equals rootLayout.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final TextView contentText;

   @NonNull
   public final TextView greetText;

   @NonNull
   public static PopDraveNoReplyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PopDraveNoReplyBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false; attaching is done by addView below, which needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.pop_tree_hole_reply, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PopDraveNoReplyBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by name.
      int id;
      missingId: {
         // The cast comes before any lookup, so a root of another type throws ClassCastException
         // even if children are also missing.
         ConstraintLayout root = (ConstraintLayout) rootView;

         // tv_content is an ID from a different module's R class.
         id = cn.dorlalin.rtc.R.id.tv_content;
         TextView tvContent = ViewBindings.findChildViewById(rootView, id);
         if (tvContent == null) {
            break missingId;
         }

         id = R.id.tv_greet;
         TextView tvGreet = ViewBindings.findChildViewById(rootView, id);
         if (tvGreet == null) {
            break missingId;
         }

         return new PopDraveNoReplyBinding((ConstraintLayout) rootView, root, tvContent, tvGreet);
      }
      // For example, a missing greeting view gives a message ending in ":id/tv_greet".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public PopDraveNoReplyBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText,
       @NonNull TextView greetText) {
      this.rootLayout = rootView;
      this.contentLayout = contentLayout;
      this.contentText = contentText;
      this.greetText = greetText;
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
