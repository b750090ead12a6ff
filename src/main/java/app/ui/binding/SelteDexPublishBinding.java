/*
 * Binds a publish form with a LinearLayout root. The form holds balance and discount texts and
 * icons, two ConstraintLayout groups for price and discount, and three RecyclerView pickers. It
 * also holds a content EditText with a NestedScrollView and a length label, plus cancel and
 * recharge texts. inflate creates the view tree and hands it to bind, which resolves twenty-six
 * children by id in a fixed sequence. The first failed lookup ends the sequence and raises
 * NullPointerException naming that id. Only a complete set reaches the constructor, which stores
 * each view in a public final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class SelteDexPublishBinding implements ViewBinding {
  /**
   * The root itself, cast in bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Declared as TypeFontTextView, so the layout's view with this id must be that class or a
   * subclass; a plain TextView there makes bind fail with ClassCastException.
   */
  @NonNull
  public final TypeFontTextView currentBalanceTxt;

  @NonNull
  public final ImageView currentDiamondIv;

  @NonNull
  public final ImageView discountBalanceIv;

  @NonNull
  public final TypeFontTextView discountBalanceTxt;

  @NonNull
  public final ImageView discountIconIv;

  @NonNull
  public final TextView discountOriginalPriceTxt;

  /**
   * Bound as a TextView, unlike the other fields ending in Iv, which are ImageViews. The layout's
   * view under this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView discountTipIv;

  @NonNull
  public final TextView discountTipTxt;

  @NonNull
  public final TextView selteDexCancelTxt;

  @NonNull
  public final ConstraintLayout selteDexPriceCl;

  @NonNull
  public final LinearLayout selteDexPublishLl;

  @NonNull
  public final RecyclerView displayDurationRv;

  @NonNull
  public final TextView displayDurationTxt;

  @NonNull
  public final RecyclerView maxPrivateChatCountRv;

  @NonNull
  public final TextView maxPrivateChatCountTipTxt;

  @NonNull
  public final TextView maxPrivateChatCountTxt;

  @NonNull
  public final ConstraintLayout newUserDiscountCl;

  @NonNull
  public final TypeFontTextView publishBalanceTxt;

  /**
   * The binding only holds the reference and nothing here listens to its text, so keeping
   * publishContentLengthTxt current is left to the code that uses the binding.
   */
  @NonNull
  public final EditText publishContentEdt;

  @NonNull
  public final TextView publishContentLengthTxt;

  /**
   * Looked up by id like the others. findChildViewById searches the whole subtree below the root,
   * so views nested under this scroll view are still found from the root.
   */
  @NonNull
  public final NestedScrollView publishContentNsv;

  @NonNull
  public final TextView publishContentTxt;

  @NonNull
  public final ImageView publishDiamondIv;

  @NonNull
  public final RecyclerView publishTypeRv;

  @NonNull
  public final TextView publishTypeTxt;

  @NonNull
  public final TextView rechargeTxt;

  /**
   * Takes the root plus twenty-six children by position, in field order. Many share a type, so
   * reordering arguments compiles yet binds the wrong views. There are no null checks here;
   * non-null values come from bind.
   */
  public SelteDexPublishBinding(@NonNull LinearLayout rootLayout,
      @NonNull TypeFontTextView currentBalanceTxt, @NonNull ImageView currentDiamondIv,
      @NonNull ImageView discountBalanceIv, @NonNull TypeFontTextView discountBalanceTxt,
      @NonNull ImageView discountIconIv, @NonNull TextView discountOriginalPriceTxt,
      @NonNull TextView discountTipIv, @NonNull TextView discountTipTxt,
      @NonNull TextView selteDexCancelTxt, @NonNull ConstraintLayout selteDexPriceCl,
      @NonNull LinearLayout selteDexPublishLl, @NonNull RecyclerView displayDurationRv,
      @NonNull TextView displayDurationTxt, @NonNull RecyclerView maxPrivateChatCountRv,
      @NonNull TextView maxPrivateChatCountTipTxt, @NonNull TextView maxPrivateChatCountTxt,
      @NonNull ConstraintLayout newUserDiscountCl,
      @NonNull TypeFontTextView publishBalanceTxt, @NonNull EditText publishContentEdt,
      @NonNull TextView publishContentLengthTxt, @NonNull NestedScrollView publishContentNsv,
      @NonNull TextView publishContentTxt, @NonNull ImageView publishDiamondIv,
      @NonNull RecyclerView publishTypeRv, @NonNull TextView publishTypeTxt,
      @NonNull TextView rechargeTxt) {
    this.rootLayout = rootLayout;
    this.currentBalanceTxt = currentBalanceTxt;
    this.currentDiamondIv = currentDiamondIv;
    this.discountBalanceIv = discountBalanceIv;
    this.discountBalanceTxt = discountBalanceTxt;
    this.discountIconIv = discountIconIv;
    this.discountOriginalPriceTxt = discountOriginalPriceTxt;
    this.discountTipIv = discountTipIv;
    this.discountTipTxt = discountTipTxt;
    this.selteDexCancelTxt = selteDexCancelTxt;
    this.selteDexPriceCl = selteDexPriceCl;
    this.selteDexPublishLl = selteDexPublishLl;
    this.displayDurationRv = displayDurationRv;
    this.displayDurationTxt = displayDurationTxt;
    this.maxPrivateChatCountRv = maxPrivateChatCountRv;
    this.maxPrivateChatCountTipTxt = maxPrivateChatCountTipTxt;
    this.maxPrivateChatCountTxt = maxPrivateChatCountTxt;
    this.newUserDiscountCl = newUserDiscountCl;
    this.publishBalanceTxt = publishBalanceTxt;
    this.publishContentEdt = publishContentEdt;
    this.publishContentLengthTxt = publishContentLengthTxt;
    this.publishContentNsv = publishContentNsv;
    this.publishContentTxt = publishContentTxt;
    this.publishDiamondIv = publishDiamondIv;
    this.publishTypeRv = publishTypeRv;
    this.publishTypeTxt = publishTypeTxt;
    this.rechargeTxt = rechargeTxt;
  }

  /**
   * Same object as getRoot, but typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelteDexPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the form's own root, which bind expects. Attaching,
    // when asked, is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dispatch_hall_publish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexPublishBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the error message.
    int id;
    // Lookups follow field order, and one missing view stops the sequence. A layout lacking
    // several views therefore reports only the earliest, and the rest surface one at a time as
    // each is added.
    missingId: {
      id = R.id.currentBalanceTxt;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing in that subtree has this id.
      TypeFontTextView currentBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceTxt == null) {
        break missingId;
      }

      id = R.id.currentDiamondIv;
      ImageView currentDiamondIv = ViewBindings.findChildViewById(rootView, id);
      if (currentDiamondIv == null) {
        break missingId;
      }

      id = R.id.discountBalanceIv;
      ImageView discountBalanceIv = ViewBindings.findChildViewById(rootView, id);
      if (discountBalanceIv == null) {
        break missingId;
      }

      id = R.id.discountBalanceTxt;
      TypeFontTextView discountBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountBalanceTxt == null) {
        break missingId;
      }

      id = R.id.discountIconIv;
      ImageView discountIconIv = ViewBindings.findChildViewById(rootView, id);
      if (discountIconIv == null) {
        break missingId;
      }

      id = R.id.discountOriginalPriceTxt;
      TextView discountOriginalPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountOriginalPriceTxt == null) {
        break missingId;
      }

      // Assigned to TextView, so a matching id on an ImageView would fail with ClassCastException,
      // not the missing-view error.
      id = R.id.discountTipIv;
      TextView discountTipIv = ViewBindings.findChildViewById(rootView, id);
      if (discountTipIv == null) {
        break missingId;
      }

      id = R.id.discountTipTxt;
      TextView discountTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountTipTxt == null) {
        break missingId;
      }

      id = R.id.selteDexCancelTxt;
      TextView selteDexCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexCancelTxt == null) {
        break missingId;
      }

      // The cast to the variable type is checked at assignment, so a different layout class under
      // this id throws ClassCastException.
      id = R.id.selteDexPriceCl;
      ConstraintLayout selteDexPriceCl = ViewBindings.findChildViewById(rootView, id);
      if (selteDexPriceCl == null) {
        break missingId;
      }

      id = R.id.selteDexPublishLl;
      LinearLayout selteDexPublishLl = ViewBindings.findChildViewById(rootView, id);
      if (selteDexPublishLl == null) {
        break missingId;
      }

      id = R.id.displayDurationRv;
      RecyclerView displayDurationRv = ViewBindings.findChildViewById(rootView, id);
      if (displayDurationRv == null) {
        break missingId;
      }

      id = R.id.displayDurationTxt;
      TextView displayDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (displayDurationTxt == null) {
        break missingId;
      }

      id = R.id.maxPrivateChatCountRv;
      RecyclerView maxPrivateChatCountRv = ViewBindings.findChildViewById(rootView, id);
      if (maxPrivateChatCountRv == null) {
        break missingId;
      }

      id = R.id.maxPrivateChatCountTipTxt;
      TextView maxPrivateChatCountTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (maxPrivateChatCountTipTxt == null) {
        break missingId;
      }

      id = R.id.maxPrivateChatCountTxt;
      TextView maxPrivateChatCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (maxPrivateChatCountTxt == null) {
        break missingId;
      }

      id = R.id.newUserDiscountCl;
      ConstraintLayout newUserDiscountCl = ViewBindings.findChildViewById(rootView, id);
      if (newUserDiscountCl == null) {
        break missingId;
      }

      id = R.id.publishBalanceTxt;
      TypeFontTextView publishBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishBalanceTxt == null) {
        break missingId;
      }

      id = R.id.publishContentEdt;
      // The layout must use EditText or a subclass of it here; a plain TextView with this id would
      // fail the cast.
      EditText publishContentEdt = ViewBindings.findChildViewById(rootView, id);
      if (publishContentEdt == null) {
        break missingId;
      }

      id = R.id.publishContentLengthTxt;
      TextView publishContentLengthTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishContentLengthTxt == null) {
        break missingId;
      }

      id = R.id.publishContentNsv;
      NestedScrollView publishContentNsv = ViewBindings.findChildViewById(rootView, id);
      if (publishContentNsv == null) {
        break missingId;
      }

      id = R.id.publishContentTxt;
      TextView publishContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishContentTxt == null) {
        break missingId;
      }

      id = R.id.publishDiamondIv;
      ImageView publishDiamondIv = ViewBindings.findChildViewById(rootView, id);
      if (publishDiamondIv == null) {
        break missingId;
      }

      id = R.id.publishTypeRv;
      RecyclerView publishTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeRv == null) {
        break missingId;
      }

      id = R.id.publishTypeTxt;
      TextView publishTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeTxt == null) {
        break missingId;
      }

      // Last lookup: when it succeeds, all twenty-six children are non-null and control falls
      // through to the return instead of the throw.
      id = R.id.rechargeTxt;
      TextView rechargeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTxt == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout throws
      // ClassCastException after all children were found. Argument order must match the
      // constructor's parameter list exactly.
      return new SelteDexPublishBinding((LinearLayout) rootView, currentBalanceTxt,
          currentDiamondIv, discountBalanceIv, discountBalanceTxt, discountIconIv,
          discountOriginalPriceTxt, discountTipIv, discountTipTxt, selteDexCancelTxt,
          selteDexPriceCl, selteDexPublishLl, displayDurationRv, displayDurationTxt,
          maxPrivateChatCountRv, maxPrivateChatCountTipTxt, maxPrivateChatCountTxt,
          newUserDiscountCl, publishBalanceTxt, publishContentEdt, publishContentLengthTxt,
          publishContentNsv, publishContentTxt, publishDiamondIv, publishTypeRv, publishTypeTxt,
          rechargeTxt);
    }
    // Example: a layout lacking only rechargeTxt passes twenty-five lookups and breaks with id set
    // to rechargeTxt's id. The message then ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
