/*
 * Binds a form layout with a ConstraintLayout root that holds two ImageViews, a RoundedImageView,
 * two EditTexts, a RecyclerView, a LinearLayout, a plain View and several TextViews. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up seventeen required
 * children in a fixed order and fails on the first one it cannot find. The finished binding holds
 * every view as a final non-null field, so once bind returns, callers can use any field without
 * null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FamilyCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView: the constructor sets both fields from the same argument, so no separate
   * layout object stands behind this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView createFamilyAvatarAddIv;

  @NonNull
  public final ImageView createFamilyAvatarDelIv;

  @NonNull
  public final RoundedImageView createFamilyAvatarIv;

  @NonNull
  public final TextView createFamilyAvatarTxt;

  @NonNull
  public final TextView createFamilyBackTv;

  @NonNull
  public final EditText createFamilyDescEdt;

  @NonNull
  public final TextView createFamilyDescTxt;

  @NonNull
  public final LinearLayout createFamilyHintLl;

  @NonNull
  public final TextView createFamilyHintTxt;

  @NonNull
  public final EditText createFamilyNameEdt;

  @NonNull
  public final TextView createFamilyNameTxt;

  @NonNull
  public final RecyclerView createFamilyTypeRv;

  @NonNull
  public final TextView createFamilyTypeTxt;

  @NonNull
  public final View createFamilyViewStatusBar;

  @NonNull
  public final TextView familyDescLengthTxt;

  @NonNull
  public final TextView familyNameLengthTxt;

  @NonNull
  public final TextView operatorTxt;

  /**
   * Takes the root once and stores it in both rootView and rootLayout. Argument order must match
   * the order bind passes them. Many neighbouring parameters share the type TextView, so swapping
   * two would not be a compile error.
   */
  public FamilyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createFamilyAvatarAddIv, @NonNull ImageView createFamilyAvatarDelIv,
      @NonNull RoundedImageView createFamilyAvatarIv, @NonNull TextView createFamilyAvatarTxt,
      @NonNull TextView createFamilyBackTv, @NonNull EditText createFamilyDescEdt,
      @NonNull TextView createFamilyDescTxt, @NonNull LinearLayout createFamilyHintLl,
      @NonNull TextView createFamilyHintTxt, @NonNull EditText createFamilyNameEdt,
      @NonNull TextView createFamilyNameTxt, @NonNull RecyclerView createFamilyTypeRv,
      @NonNull TextView createFamilyTypeTxt, @NonNull View createFamilyViewStatusBar,
      @NonNull TextView familyDescLengthTxt, @NonNull TextView familyNameLengthTxt,
      @NonNull TextView operatorTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.createFamilyAvatarAddIv = createFamilyAvatarAddIv;
    this.createFamilyAvatarDelIv = createFamilyAvatarDelIv;
    this.createFamilyAvatarIv = createFamilyAvatarIv;
    this.createFamilyAvatarTxt = createFamilyAvatarTxt;
    this.createFamilyBackTv = createFamilyBackTv;
    this.createFamilyDescEdt = createFamilyDescEdt;
    this.createFamilyDescTxt = createFamilyDescTxt;
    this.createFamilyHintLl = createFamilyHintLl;
    this.createFamilyHintTxt = createFamilyHintTxt;
    this.createFamilyNameEdt = createFamilyNameEdt;
    this.createFamilyNameTxt = createFamilyNameTxt;
    this.createFamilyTypeRv = createFamilyTypeRv;
    this.createFamilyTypeTxt = createFamilyTypeTxt;
    this.createFamilyViewStatusBar = createFamilyViewStatusBar;
    this.familyDescLengthTxt = familyDescLengthTxt;
    this.familyNameLengthTxt = familyNameLengthTxt;
    this.operatorTxt = operatorTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes are not turned into layout
   * params until the caller adds the view somewhere.
   */
  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, as it receives addView.
   */
  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // layout's root rather than parent. bind depends on getting that root. The attaching happens
    // in the step below.
    View root = inflater.inflate(R.layout.family_fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is written before each lookup, so at the break it holds the ID of the view that was not
    // found, and all later lookups are skipped. Example: if createFamilyHintLl is absent, the
    // first seven lookups succeed, id holds R.id.createFamilyHintLl, and the remaining nine are
    // never tried.
    missingId: {
      id = R.id.createFamilyAvatarAddIv;
      // The result is cast to the declared type on assignment. A view with this ID but another
      // class therefore fails with ClassCastException rather than the missing-view error. The
      // lookup searches below the root and never matches the root itself.
      ImageView createFamilyAvatarAddIv = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyAvatarAddIv == null) {
        break missingId;
      }

      id = R.id.createFamilyAvatarDelIv;
      ImageView createFamilyAvatarDelIv = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyAvatarDelIv == null) {
        break missingId;
      }

      id = R.id.createFamilyAvatarIv;
      // The view carrying this ID in the layout must be a RoundedImageView or a subclass of it, or
      // the assignment's cast fails.
      RoundedImageView createFamilyAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyAvatarIv == null) {
        break missingId;
      }

      id = R.id.createFamilyAvatarTxt;
      TextView createFamilyAvatarTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyAvatarTxt == null) {
        break missingId;
      }

      id = R.id.createFamilyBackTv;
      TextView createFamilyBackTv = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyBackTv == null) {
        break missingId;
      }

      id = R.id.createFamilyDescEdt;
      EditText createFamilyDescEdt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyDescEdt == null) {
        break missingId;
      }

      id = R.id.createFamilyDescTxt;
      TextView createFamilyDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyDescTxt == null) {
        break missingId;
      }

      id = R.id.createFamilyHintLl;
      LinearLayout createFamilyHintLl = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyHintLl == null) {
        break missingId;
      }

      id = R.id.createFamilyHintTxt;
      TextView createFamilyHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyHintTxt == null) {
        break missingId;
      }

      id = R.id.createFamilyNameEdt;
      EditText createFamilyNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyNameEdt == null) {
        break missingId;
      }

      id = R.id.createFamilyNameTxt;
      TextView createFamilyNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyNameTxt == null) {
        break missingId;
      }

      id = R.id.createFamilyTypeRv;
      RecyclerView createFamilyTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyTypeRv == null) {
        break missingId;
      }

      id = R.id.createFamilyTypeTxt;
      TextView createFamilyTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyTypeTxt == null) {
        break missingId;
      }

      id = R.id.createFamilyViewStatusBar;
      // Any View type is accepted here, so this step can fail only when the view is absent, never
      // on a class mismatch.
      View createFamilyViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyViewStatusBar == null) {
        break missingId;
      }

      id = R.id.familyDescLengthTxt;
      TextView familyDescLengthTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyDescLengthTxt == null) {
        break missingId;
      }

      id = R.id.familyNameLengthTxt;
      TextView familyNameLengthTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyNameLengthTxt == null) {
        break missingId;
      }

      id = R.id.operatorTxt;
      TextView operatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (operatorTxt == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. A different root
      // type throws ClassCastException here, even after all seventeen lookups succeed.
      return new FamilyCreateBinding((ConstraintLayout) rootView, createFamilyAvatarAddIv,
          createFamilyAvatarDelIv, createFamilyAvatarIv, createFamilyAvatarTxt, createFamilyBackTv,
          createFamilyDescEdt, createFamilyDescTxt, createFamilyHintLl, createFamilyHintTxt,
          createFamilyNameEdt, createFamilyNameTxt, createFamilyTypeRv, createFamilyTypeTxt,
          createFamilyViewStatusBar, familyDescLengthTxt, familyNameLengthTxt, operatorTxt);
    }
    // getResourceName turns the stored int into its package:type/entry name, which identifies the
    // absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
