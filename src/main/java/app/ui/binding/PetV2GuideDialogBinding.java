/*
 * Wraps the views of the dialog_pet_v2_guide layout in one object of typed, non-null fields.
 * Callers either call inflate, which inflates the layout and hands its root to bind, or call bind
 * directly on a root they already have. bind looks up all twenty-five child views by id in a fixed
 * order and stops at the first one that is absent, so a binding it returns has every field set.
 * The getVg methods, getRootLayout and getRoot only return fields that the constructor stored.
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

public final class PetV2GuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The arrow images share their numeric suffix, 1 to 5, with the txt, next and group fields.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow5;

  /**
   * Function images exist only for suffixes 2 through 5; there is no function1 field and no lookup
   * for one.
   */
  @NonNull
  public final ImageView function2;

  @NonNull
  public final ImageView function3;

  @NonNull
  public final ImageView function4;

  @NonNull
  public final ImageView function5;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ImageView txt1;

  @NonNull
  public final ImageView txt2;

  @NonNull
  public final ImageView txt3;

  @NonNull
  public final ImageView txt4;

  @NonNull
  public final ImageView txt5;

  /**
   * Text views with ids tv_next_1 to tv_next_5, one for each suffix.
   */
  @NonNull
  public final TextView next1;

  @NonNull
  public final TextView next2;

  @NonNull
  public final TextView next3;

  @NonNull
  public final TextView next4;

  @NonNull
  public final TextView next5;

  /**
   * Containers with ids vg1 to vg5; getVg1 to getVg5 return these same objects.
   */
  @NonNull
  public final ConstraintLayout group1;

  @NonNull
  public final ConstraintLayout group2;

  @NonNull
  public final ConstraintLayout group3;

  @NonNull
  public final ConstraintLayout group4;

  @NonNull
  public final ConstraintLayout group5;

  public PetV2GuideDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull ImageView arrow5, @NonNull ImageView function2, @NonNull ImageView function3,
      @NonNull ImageView function4, @NonNull ImageView function5, @NonNull ImageView title,
      @NonNull ImageView txt1, @NonNull ImageView txt2, @NonNull ImageView txt3,
      @NonNull ImageView txt4, @NonNull ImageView txt5, @NonNull TextView next1,
      @NonNull TextView next2, @NonNull TextView next3, @NonNull TextView next4,
      @NonNull TextView next5, @NonNull ConstraintLayout group1, @NonNull ConstraintLayout group2,
      @NonNull ConstraintLayout group3, @NonNull ConstraintLayout group4,
      @NonNull ConstraintLayout group5) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.function2 = function2;
    this.function3 = function3;
    this.function4 = function4;
    this.function5 = function5;
    this.title = title;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.next1 = next1;
    this.next2 = next2;
    this.next3 = next3;
    this.next4 = next4;
    this.next5 = next5;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
  }

  /** The step groups under the names the guide dialog steps through. */
  @NonNull
  public ConstraintLayout getVg1() {
    return group1;
  }

  @NonNull
  public ConstraintLayout getVg2() {
    return group2;
  }

  @NonNull
  public ConstraintLayout getVg3() {
    return group3;
  }

  @NonNull
  public ConstraintLayout getVg4() {
    return group4;
  }

  @NonNull
  public ConstraintLayout getVg5() {
    return group5;
  }

  /**
   * Returns the same object as getRoot, but typed as FrameLayout so callers need no cast.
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

  @NonNull
  public static PetV2GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetV2GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than passed to the inflater, so this always yields the
    // layout's own root and never the parent. When a parent is given, it still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_pet_v2_guide, parent, false);
    if (attachToParent) {
      // Adding after inflation places the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetV2GuideDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw, while id still holds the id just tried. For example, if iv_arrow_1 and iv_arrow_2 are
    // found but iv_arrow_3 is not, the break leaves id equal to R.id.iv_arrow_3 and the message
    // names that resource.
    missingId: {
      id = R.id.iv_arrow_1;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_5;
      ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
      if (arrow5 == null) {
        break missingId;
      }

      id = R.id.iv_function_2;
      ImageView function2 = ViewBindings.findChildViewById(rootView, id);
      if (function2 == null) {
        break missingId;
      }

      id = R.id.iv_function_3;
      ImageView function3 = ViewBindings.findChildViewById(rootView, id);
      if (function3 == null) {
        break missingId;
      }

      id = R.id.iv_function_4;
      ImageView function4 = ViewBindings.findChildViewById(rootView, id);
      if (function4 == null) {
        break missingId;
      }

      id = R.id.iv_function_5;
      ImageView function5 = ViewBindings.findChildViewById(rootView, id);
      if (function5 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_txt_1;
      ImageView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.iv_txt_2;
      ImageView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.iv_txt_3;
      ImageView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.iv_txt_4;
      ImageView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.iv_txt_5;
      ImageView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.tv_next_1;
      TextView next1 = ViewBindings.findChildViewById(rootView, id);
      if (next1 == null) {
        break missingId;
      }

      id = R.id.tv_next_2;
      TextView next2 = ViewBindings.findChildViewById(rootView, id);
      if (next2 == null) {
        break missingId;
      }

      id = R.id.tv_next_3;
      TextView next3 = ViewBindings.findChildViewById(rootView, id);
      if (next3 == null) {
        break missingId;
      }

      id = R.id.tv_next_4;
      TextView next4 = ViewBindings.findChildViewById(rootView, id);
      if (next4 == null) {
        break missingId;
      }

      id = R.id.tv_next_5;
      TextView next5 = ViewBindings.findChildViewById(rootView, id);
      if (next5 == null) {
        break missingId;
      }

      // The vg containers are looked up last, so a missing vg is reported only after every image
      // and text view was found.
      id = R.id.vg1;
      ConstraintLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      ConstraintLayout group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.vg3;
      ConstraintLayout group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.vg4;
      ConstraintLayout group4 = ViewBindings.findChildViewById(rootView, id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.vg5;
      ConstraintLayout group5 = ViewBindings.findChildViewById(rootView, id);
      if (group5 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-view message.
      return new PetV2GuideDialogBinding((FrameLayout) rootView, arrow1, arrow2, arrow3, arrow4,
          arrow5, function2, function3, function4, function5, title, txt1, txt2, txt3, txt4, txt5,
          next1, next2, next3, next4, next5, group1, group2, group3, group4, group5);
    }
    // getResourceName turns the int id into its full package:type/entry name, which is easier to
    // trace in a crash log than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id yields no binding at all; there is no partial result to
    // fall back on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
