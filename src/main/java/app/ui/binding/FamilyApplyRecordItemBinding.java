/*
 * Holds typed references to the views of one apply-record list item laid out in a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each of
 * the nine child views by id in a fixed order and builds the binding only once all are found.
 * Otherwise it throws an exception naming the first missing id.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FamilyApplyRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView applyRecordAvatarIv;

  @NonNull
  public final TextView applyRecordDescTxt;

  @NonNull
  public final TextView applyRecordHintTxt;

  @NonNull
  public final TextView applyRecordNameTxt;

  @NonNull
  public final TextView applyRecordOperatorTxt;

  @NonNull
  public final TextView applyRecordPeopleTxt;

  @NonNull
  public final ImageView applyRecordStateIv;

  @NonNull
  public final LinearLayout applyRecordTagsLl;

  @NonNull
  public final View lineView2;

  /**
   * Does no lookup or checking of its own; bind is the path that has already ensured every
   * argument is non-null.
   */
  public FamilyApplyRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView applyRecordAvatarIv, @NonNull TextView applyRecordDescTxt,
      @NonNull TextView applyRecordHintTxt, @NonNull TextView applyRecordNameTxt,
      @NonNull TextView applyRecordOperatorTxt, @NonNull TextView applyRecordPeopleTxt,
      @NonNull ImageView applyRecordStateIv, @NonNull LinearLayout applyRecordTagsLl,
      @NonNull View lineView2) {
    this.rootView = rootView;
    this.applyRecordAvatarIv = applyRecordAvatarIv;
    this.applyRecordDescTxt = applyRecordDescTxt;
    this.applyRecordHintTxt = applyRecordHintTxt;
    this.applyRecordNameTxt = applyRecordNameTxt;
    this.applyRecordOperatorTxt = applyRecordOperatorTxt;
    this.applyRecordPeopleTxt = applyRecordPeopleTxt;
    this.applyRecordStateIv = applyRecordStateIv;
    this.applyRecordTagsLl = applyRecordTagsLl;
    this.lineView2 = lineView2;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyApplyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyApplyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root rather than
    // parent, which is what bind needs; parent still supplies layout params. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.family_fragment_apply_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyApplyRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed.
    // For example, if the avatar and description views exist but the hint text does not, id is
    // R.id.applyRecordHintTxt when control reaches the throw.
    missingId: {
      id = R.id.applyRecordAvatarIv;
      // findChildViewById searches the children of rootView. A view found under this id but of
      // another class fails the implicit cast with ClassCastException instead of being reported as
      // missing.
      RoundedImageView applyRecordAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordAvatarIv == null) {
        break missingId;
      }

      id = R.id.applyRecordDescTxt;
      TextView applyRecordDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordDescTxt == null) {
        break missingId;
      }

      id = R.id.applyRecordHintTxt;
      TextView applyRecordHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordHintTxt == null) {
        break missingId;
      }

      id = R.id.applyRecordNameTxt;
      TextView applyRecordNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordNameTxt == null) {
        break missingId;
      }

      id = R.id.applyRecordOperatorTxt;
      TextView applyRecordOperatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordOperatorTxt == null) {
        break missingId;
      }

      id = R.id.applyRecordPeopleTxt;
      TextView applyRecordPeopleTxt = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordPeopleTxt == null) {
        break missingId;
      }

      id = R.id.applyRecordStateIv;
      ImageView applyRecordStateIv = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordStateIv == null) {
        break missingId;
      }

      id = R.id.applyRecordTagsLl;
      LinearLayout applyRecordTagsLl = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordTagsLl == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FamilyApplyRecordItemBinding((ConstraintLayout) rootView, applyRecordAvatarIv,
          applyRecordDescTxt, applyRecordHintTxt, applyRecordNameTxt, applyRecordOperatorTxt,
          applyRecordPeopleTxt, applyRecordStateIv, applyRecordTagsLl, lineView2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
