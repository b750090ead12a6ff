/*
 * Wraps the family_view_auto_join layout, whose root is a FrameLayout. Both inflate methods build
 * the view tree and end in bind, which looks up eight required children by id and passes them to
 * the constructor, which keeps them in final fields. Callers can then reach each view without
 * repeated lookups. If any child is missing, bind throws before an instance exists, so a binding
 * from inflate or bind always holds every reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.FamilyGradientTextView;
import cn.lannenia.sweet.R;

public final class FamilyViewAutoJoinBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to FrameLayout, so the layout's root
   * must really be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreeTxt;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView packUpTxt;

  @NonNull
  public final ImageView packUpIv;

  @NonNull
  public final ConstraintLayout pickUpCl;

  @NonNull
  public final FamilyGradientTextView refuseTxt;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView watchDetailTxt;

  /**
   * Assigns the references as given without checking them; bind is the path that finds every
   * reference in one tree and rejects nulls.
   */
  public FamilyViewAutoJoinBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeTxt,
      @NonNull TextView hintTxt, @NonNull TextView packUpTxt, @NonNull ImageView packUpIv,
      @NonNull ConstraintLayout pickUpCl, @NonNull FamilyGradientTextView refuseTxt,
      @NonNull View splitLine, @NonNull TextView watchDetailTxt) {
    this.rootView = rootView;
    this.agreeTxt = agreeTxt;
    this.hintTxt = hintTxt;
    this.packUpTxt = packUpTxt;
    this.packUpIv = packUpIv;
    this.pickUpCl = pickUpCl;
    this.refuseTxt = refuseTxt;
    this.splitLine = splitLine;
    this.watchDetailTxt = watchDetailTxt;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FamilyViewAutoJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyViewAutoJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params built from the
    // XML attributes. The addView below then does the attaching.
    View root = inflater.inflate(R.layout.family_view_auto_join, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyViewAutoJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break carries exactly the id that failed.
    // If autoJoinHintTxt and splitLineView were both absent, the break at the hint check exits
    // with autoJoinHintTxt, and only that name is reported.
    missingId: {
      id = R.id.autoJoinAgreeTxt;
      TextView agreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (agreeTxt == null) {
        break missingId;
      }

      id = R.id.autoJoinHintTxt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.autoJoinPackUpTxt;
      TextView packUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (packUpTxt == null) {
        break missingId;
      }

      id = R.id.autoJoinPckUpIv;
      ImageView packUpIv = ViewBindings.findChildViewById(rootView, id);
      if (packUpIv == null) {
        break missingId;
      }

      id = R.id.autoJoinPickUpCl;
      ConstraintLayout pickUpCl = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCl == null) {
        break missingId;
      }

      id = R.id.autoJoinRefuseTxt;
      FamilyGradientTextView refuseTxt = ViewBindings.findChildViewById(rootView, id);
      if (refuseTxt == null) {
        break missingId;
      }

      id = R.id.splitLineView;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.watchFamilyDetailTxt;
      TextView watchDetailTxt = ViewBindings.findChildViewById(rootView, id);
      if (watchDetailTxt == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FamilyViewAutoJoinBinding((FrameLayout) rootView, agreeTxt, hintTxt, packUpTxt,
          packUpIv, pickUpCl, refuseTxt, splitLine, watchDetailTxt);
    }
    // Runs only after a break; converts the numeric id into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
