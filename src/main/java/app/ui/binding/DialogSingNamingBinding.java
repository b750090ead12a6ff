/*
 * Holds typed references to the views of the dialog_sing_naming layout, so callers look each view
 * up once. Both inflate overloads end in bind. bind finds each required child by ID, casts the
 * root to ConstraintLayout and passes everything to the constructor. If a child is absent, bind
 * throws a NullPointerException that names the absent ID. The root is stored twice, as rootLayout
 * and as contentLayout, and getRoot and getRootLayout both return it. All fields are final and set
 * once, so a binding describes a single view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class DialogSingNamingBinding implements ViewBinding {
   /**
    * The root ConstraintLayout returned by both getRoot and getRootLayout; it is the same object
    * as contentLayout.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   /**
    * Bound from R.id.addIv; field names here differ from the layout IDs, so the mapping between
    * them lives only in bind.
    */
   @NonNull
   public final NetImageView addIcon;

   /**
    * Bound from btn_back, whose ID comes from a different module's R class, so the layout must use
    * that exact ID resource.
    */
   @NonNull
   public final IconButtonTextView backButton;

   @NonNull
   public final TextView changeGiftText;

   @NonNull
   public final TextView confirmText;

   @NonNull
   public final TextView giftCountTitle;

   /**
    * The EditText found under R.id.giftNumEt.
    */
   @NonNull
   public final EditText giftNumInput;

   @NonNull
   public final NetImageView giftIcon;

   @NonNull
   public final ImageView giftIconBackground;

   @NonNull
   public final View lineView;

   /**
    * Bound from load_view, another ID taken from a different module's R class rather than this
    * module's R.
    */
   @NonNull
   public final LoadingView loadView;

   @NonNull
   public final NetImageView minusIcon;

   @NonNull
   public final ConstraintLayout namingGiftLayout;

   @NonNull
   public final TextView namingHintText;

   @NonNull
   public final RoundedImageView namingIcon;

   @NonNull
   public final RecyclerView namingListView;

   /**
    * Not a separate child: bind passes the root view itself here, so this is identical to
    * rootLayout.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final RoundedImageView singUserAvatar;

   @NonNull
   public final TextView singUserName;

   /**
    * Bound from top_bar, whose ID is declared in a different module's R class.
    */
   @NonNull
   public final ConstraintLayout topBarLayout;

   @NonNull
   public final ImageView topBackgroundImage;

   @NonNull
   public final TextView titleText;

   /**
    * With a null parent the inflated root gets no layout params from a container and is not
    * attached to anything.
    */
   @NonNull
   public static DialogSingNamingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogSingNamingBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the parent only supplies layout params and the
      // explicit addView below decides attachment; passing attachToParent true with a null parent
      // fails at addView.
      View root = inflater.inflate(R.layout.dialog_sing_naming, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Children are checked only after any attach, so when a view is missing the exception comes
      // after the root has already been added to the parent.
      return bind(root);
   }

   @NonNull
   public static DialogSingNamingBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by name.
      int id;
      // A failed lookup breaks out of this labeled block with id still holding the ID just tried;
      // the successful path returns from inside the block, so the code after it runs only on
      // failure.
      missingId: {
         id = R.id.addIv;
         NetImageView addIv = ViewBindings.findChildViewById(rootView, id);
         if (addIv == null) {
            break missingId;
         }

         id = cn.dorlalin.rtc.R.id.btn_back;
         IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
         if (btnBack == null) {
            break missingId;
         }

         id = R.id.changeGiftTv;
         TextView changeGiftTv = ViewBindings.findChildViewById(rootView, id);
         if (changeGiftTv == null) {
            break missingId;
         }

         id = R.id.confirmTv;
         TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
         if (confirmTv == null) {
            break missingId;
         }

         id = R.id.gift_count_title;
         TextView giftCountTitle = ViewBindings.findChildViewById(rootView, id);
         if (giftCountTitle == null) {
            break missingId;
         }

         id = R.id.giftNumEt;
         EditText giftNumEt = ViewBindings.findChildViewById(rootView, id);
         if (giftNumEt == null) {
            break missingId;
         }

         id = R.id.icon_gift;
         NetImageView iconGift = ViewBindings.findChildViewById(rootView, id);
         if (iconGift == null) {
            break missingId;
         }

         id = R.id.icon_gift_bg;
         ImageView iconGiftBg = ViewBindings.findChildViewById(rootView, id);
         if (iconGiftBg == null) {
            break missingId;
         }

         id = R.id.lineV;
         View lineV = ViewBindings.findChildViewById(rootView, id);
         if (lineV == null) {
            break missingId;
         }

         id = cn.lannenia.im.R.id.load_view;
         LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
         if (loadView == null) {
            break missingId;
         }

         id = R.id.minusIv;
         NetImageView minusIv = ViewBindings.findChildViewById(rootView, id);
         if (minusIv == null) {
            break missingId;
         }

         id = R.id.namingGiftCl;
         ConstraintLayout namingGiftCl = ViewBindings.findChildViewById(rootView, id);
         if (namingGiftCl == null) {
            break missingId;
         }

         id = R.id.namingHintTv;
         TextView namingHintTv = ViewBindings.findChildViewById(rootView, id);
         if (namingHintTv == null) {
            break missingId;
         }

         id = R.id.namingIv;
         RoundedImageView namingIv = ViewBindings.findChildViewById(rootView, id);
         if (namingIv == null) {
            break missingId;
         }

         id = R.id.namingListRv;
         RecyclerView namingListRv = ViewBindings.findChildViewById(rootView, id);
         if (namingListRv == null) {
            break missingId;
         }

         // The cast sits after the lookups above, so when the root is not a ConstraintLayout a
         // missing earlier child is reported first; otherwise a ClassCastException is thrown here
         // before the remaining lookups run.
         ConstraintLayout root = (ConstraintLayout) rootView;

         id = R.id.singUserAvatarIv;
         RoundedImageView singUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
         if (singUserAvatarIv == null) {
            break missingId;
         }

         id = R.id.singUserNameTv;
         TextView singUserNameTv = ViewBindings.findChildViewById(rootView, id);
         if (singUserNameTv == null) {
            break missingId;
         }

         id = cn.lannenia.im.R.id.top_bar;
         ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
         if (topBar == null) {
            break missingId;
         }

         id = R.id.topBgIv;
         ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
         if (topBgIv == null) {
            break missingId;
         }

         id = cn.dorlalin.rtc.R.id.tv_title;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }

         // Arguments must follow the constructor's parameter order exactly, because many share a
         // type (changeGiftTv and confirmTv are both TextView) and a swap would still compile;
         // root fills the contentLayout slot.
         return new DialogSingNamingBinding((ConstraintLayout) rootView, addIv, btnBack,
             changeGiftTv, confirmTv, giftCountTitle, giftNumEt, iconGift, iconGiftBg, lineV,
             loadView, minusIv, namingGiftCl, namingHintTv, namingIv, namingListRv, root,
             singUserAvatarIv, singUserNameTv, topBar, topBgIv, tvTitle);
      }
      // getResourceName returns the package:type/entry form, so a missing giftNumEt gives a
      // message ending in ":id/giftNumEt".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Stores the references without checking them; only bind ensures each argument is non-null and
    * is the view found under the matching ID.
    */
   public DialogSingNamingBinding(@NonNull ConstraintLayout rootView,
       @NonNull NetImageView addIcon, @NonNull IconButtonTextView backButton,
       @NonNull TextView changeGiftText, @NonNull TextView confirmText,
       @NonNull TextView giftCountTitle, @NonNull EditText giftNumInput,
       @NonNull NetImageView giftIcon, @NonNull ImageView giftIconBackground,
       @NonNull View lineView, @NonNull LoadingView loadView, @NonNull NetImageView minusIcon,
       @NonNull ConstraintLayout namingGiftLayout, @NonNull TextView namingHintText,
       @NonNull RoundedImageView namingIcon, @NonNull RecyclerView namingListView,
       @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView singUserAvatar,
       @NonNull TextView singUserName, @NonNull ConstraintLayout topBarLayout,
       @NonNull ImageView topBackgroundImage, @NonNull TextView titleText) {
      this.rootLayout = rootView;
      this.addIcon = addIcon;
      this.backButton = backButton;
      this.changeGiftText = changeGiftText;
      this.confirmText = confirmText;
      this.giftCountTitle = giftCountTitle;
      this.giftNumInput = giftNumInput;
      this.giftIcon = giftIcon;
      this.giftIconBackground = giftIconBackground;
      this.lineView = lineView;
      this.loadView = loadView;
      this.minusIcon = minusIcon;
      this.namingGiftLayout = namingGiftLayout;
      this.namingHintText = namingHintText;
      this.namingIcon = namingIcon;
      this.namingListView = namingListView;
      this.contentLayout = contentLayout;
      this.singUserAvatar = singUserAvatar;
      this.singUserName = singUserName;
      this.topBarLayout = topBarLayout;
      this.topBackgroundImage = topBackgroundImage;
      this.titleText = titleText;
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
      return rootLayout;
   }

   /**
    * Satisfies ViewBinding and returns the same object as getRootLayout, typed as a plain View.
    */
   @Override
   @NonNull
   public View getRoot() {
      return rootLayout;
   }
}
