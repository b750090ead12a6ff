/*
 * Binds a three-step guide dialog. Each step is a ConstraintLayout group with a button label, a
 * description and an icon, and the third step has a left and a right icon; all of it sits inside a
 * FrameLayout root. inflate builds the tree and hands it to bind. bind resolves all thirteen
 * children in step order and either returns the filled binding or throws, naming the first id it
 * could not find. Fields are public and final and are set once by the constructor.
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

import cn.lannenia.sweet.R;

public final class DialogUnionGuideStepsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView guide1BtnTv;

  @NonNull
  public final ConstraintLayout guide1Cl;

  @NonNull
  public final TextView guide1DescTv;

  @NonNull
  public final ImageView guide1IconIv;

  @NonNull
  public final TextView guide2BtnTv;

  @NonNull
  public final ConstraintLayout guide2Cl;

  @NonNull
  public final TextView guide2DescTv;

  @NonNull
  public final ImageView guide2IconIv;

  @NonNull
  public final TextView guide3BtnTv;

  @NonNull
  public final ConstraintLayout guide3Cl;

  @NonNull
  public final TextView guide3DescTv;

  /**
   * The third step holds two icons where steps one and two hold one, so code that treats the steps
   * alike must handle this pair separately.
   */
  @NonNull
  public final ImageView guide3IconLeftIv;

  @NonNull
  public final ImageView guide3IconRightIv;

  /**
   * Parameters follow the same step-by-step order as the lookups in bind; the arguments are stored
   * unchecked.
   */
  public DialogUnionGuideStepsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView guide1BtnTv, @NonNull ConstraintLayout guide1Cl,
      @NonNull TextView guide1DescTv, @NonNull ImageView guide1IconIv,
      @NonNull TextView guide2BtnTv, @NonNull ConstraintLayout guide2Cl,
      @NonNull TextView guide2DescTv, @NonNull ImageView guide2IconIv,
      @NonNull TextView guide3BtnTv, @NonNull ConstraintLayout guide3Cl,
      @NonNull TextView guide3DescTv, @NonNull ImageView guide3IconLeftIv,
      @NonNull ImageView guide3IconRightIv) {
    this.rootView = rootView;
    this.guide1BtnTv = guide1BtnTv;
    this.guide1Cl = guide1Cl;
    this.guide1DescTv = guide1DescTv;
    this.guide1IconIv = guide1IconIv;
    this.guide2BtnTv = guide2BtnTv;
    this.guide2Cl = guide2Cl;
    this.guide2DescTv = guide2DescTv;
    this.guide2IconIv = guide2IconIv;
    this.guide3BtnTv = guide3BtnTv;
    this.guide3Cl = guide3Cl;
    this.guide3DescTv = guide3DescTv;
    this.guide3IconLeftIv = guide3IconLeftIv;
    this.guide3IconRightIv = guide3IconRightIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogUnionGuideStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionGuideStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching is done afterwards by addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_union_guide_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionGuideStepsBinding bind(@NonNull View rootView) {
    int id;
    // id records the last id tried. For example, if guide2Cl is absent, the first five lookups
    // succeed, id equals R.id.guide2Cl at the break, and the remaining seven are skipped.
    missingId: {
      id = R.id.guide1BtnTv;
      TextView guide1BtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide1BtnTv == null) {
        break missingId;
      }

      id = R.id.guide1Cl;
      // Each step container is cast to ConstraintLayout; if the view with this id has another
      // type, the cast throws ClassCastException instead of reaching the missing-id message.
      ConstraintLayout guide1Cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guide1Cl == null) {
        break missingId;
      }

      id = R.id.guide1DescTv;
      TextView guide1DescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide1DescTv == null) {
        break missingId;
      }

      id = R.id.guide1IconIv;
      ImageView guide1IconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide1IconIv == null) {
        break missingId;
      }

      id = R.id.guide2BtnTv;
      TextView guide2BtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide2BtnTv == null) {
        break missingId;
      }

      id = R.id.guide2Cl;
      ConstraintLayout guide2Cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guide2Cl == null) {
        break missingId;
      }

      id = R.id.guide2DescTv;
      TextView guide2DescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide2DescTv == null) {
        break missingId;
      }

      id = R.id.guide2IconIv;
      ImageView guide2IconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide2IconIv == null) {
        break missingId;
      }

      id = R.id.guide3BtnTv;
      TextView guide3BtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide3BtnTv == null) {
        break missingId;
      }

      id = R.id.guide3Cl;
      ConstraintLayout guide3Cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guide3Cl == null) {
        break missingId;
      }

      id = R.id.guide3DescTv;
      TextView guide3DescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide3DescTv == null) {
        break missingId;
      }

      // The two third-step icons are looked up last, so a missing left icon is reported before the
      // right one is searched.
      id = R.id.guide3IconLeftIv;
      ImageView guide3IconLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide3IconLeftIv == null) {
        break missingId;
      }

      id = R.id.guide3IconRightIv;
      ImageView guide3IconRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide3IconRightIv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the FrameLayout cast throws ClassCastException
      // for a root of any other type.
      return new DialogUnionGuideStepsBinding((FrameLayout) rootView, guide1BtnTv, guide1Cl,
          guide1DescTv, guide1IconIv, guide2BtnTv, guide2Cl, guide2DescTv, guide2IconIv,
          guide3BtnTv, guide3Cl, guide3DescTv, guide3IconLeftIv, guide3IconRightIv);
    }
    // Converts the recorded numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
