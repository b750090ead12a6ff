/*
 * Wraps the attach_dialog_my_fighting_power layout, holding its ConstraintLayout root and sixteen
 * child views in final fields. Either inflate overload inflates the layout detached, optionally
 * adds it to the given parent, and passes the root to bind. bind looks up each child by R.id in a
 * fixed order and builds the binding only if all are found. If any lookup returns null, bind
 * throws a NullPointerException naming that id, so an instance from bind never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class MyFightingPowerBinding implements ViewBinding {
  /**
   * Same object returned by getRoot and getRootLayout; bind obtains it by casting the inflated
   * root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView powerBackIv;

  @NonNull
  public final ImageView powerHeaderBgIv;

  @NonNull
  public final RendaLorImageView powerKoiPagView;

  @NonNull
  public final ImageView powerLevelBgIv;

  @NonNull
  public final ImageView powerLevelIconIv;

  @NonNull
  public final RecyclerView powerLevelRv;

  @NonNull
  public final TextView powerNameTxt;

  @NonNull
  public final TextView powerRecordTxt;

  @NonNull
  public final ImageView powerRewardBtnIv;

  @NonNull
  public final LinearLayout powerRewardLl;

  @NonNull
  public final TextView powerScoreTxt;

  @NonNull
  public final ImageView powerStaticPetIv;

  @NonNull
  public final ImageView powerTitleIv;

  @NonNull
  public final ImageView powerUpgradeIv;

  @NonNull
  public final TextView powerValueDescTxt;

  @NonNull
  public final TextView powerValueTxt;

  /**
   * Only assigns; it is bind that guarantees each argument was found. bind's final call passes the
   * views in this exact order, so a new field must be added in both places.
   */
  public MyFightingPowerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView powerBackIv,
      @NonNull ImageView powerHeaderBgIv, @NonNull RendaLorImageView powerKoiPagView,
      @NonNull ImageView powerLevelBgIv, @NonNull ImageView powerLevelIconIv,
      @NonNull RecyclerView powerLevelRv, @NonNull TextView powerNameTxt,
      @NonNull TextView powerRecordTxt, @NonNull ImageView powerRewardBtnIv,
      @NonNull LinearLayout powerRewardLl, @NonNull TextView powerScoreTxt,
      @NonNull ImageView powerStaticPetIv, @NonNull ImageView powerTitleIv,
      @NonNull ImageView powerUpgradeIv, @NonNull TextView powerValueDescTxt,
      @NonNull TextView powerValueTxt) {
    this.rootView = rootView;
    this.powerBackIv = powerBackIv;
    this.powerHeaderBgIv = powerHeaderBgIv;
    this.powerKoiPagView = powerKoiPagView;
    this.powerLevelBgIv = powerLevelBgIv;
    this.powerLevelIconIv = powerLevelIconIv;
    this.powerLevelRv = powerLevelRv;
    this.powerNameTxt = powerNameTxt;
    this.powerRecordTxt = powerRecordTxt;
    this.powerRewardBtnIv = powerRewardBtnIv;
    this.powerRewardLl = powerRewardLl;
    this.powerScoreTxt = powerScoreTxt;
    this.powerStaticPetIv = powerStaticPetIv;
    this.powerTitleIv = powerTitleIv;
    this.powerUpgradeIv = powerUpgradeIv;
    this.powerValueDescTxt = powerValueDescTxt;
    this.powerValueTxt = powerValueTxt;
  }

  /**
   * Typed accessor for the root, avoiding a cast of getRoot's View result.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFightingPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not converted into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFightingPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind has to receive; parent is passed only so matching LayoutParams
    // can be built.
    View root = inflater.inflate(R.layout.attach_dialog_my_fighting_power, parent, false);
    // Requires parent to be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the view has already been added to parent and remains there.
    return bind(root);
  }

  @NonNull
  public static MyFightingPowerBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A null from any lookup breaks to the statements after this block; reaching the return needs
    // all sixteen children present.
    missingId: {
      // Assigning id before each search keeps the id of the failed lookup available after the
      // break.
      id = R.id.powerBackIv;
      ImageView powerBackIv = ViewBindings.findChildViewById(rootView, id);
      if (powerBackIv == null) {
        break missingId;
      }

      id = R.id.powerHeaderBgIv;
      ImageView powerHeaderBgIv = ViewBindings.findChildViewById(rootView, id);
      if (powerHeaderBgIv == null) {
        break missingId;
      }

      id = R.id.powerKoiPagView;
      RendaLorImageView powerKoiPagView = ViewBindings.findChildViewById(rootView, id);
      if (powerKoiPagView == null) {
        break missingId;
      }

      id = R.id.powerLevelBgIv;
      ImageView powerLevelBgIv = ViewBindings.findChildViewById(rootView, id);
      if (powerLevelBgIv == null) {
        break missingId;
      }

      id = R.id.powerLevelIconIv;
      ImageView powerLevelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (powerLevelIconIv == null) {
        break missingId;
      }

      id = R.id.powerLevelRv;
      // As with each lookup, a view carrying this id but of another class causes a
      // ClassCastException at this assignment rather than the missing-view message.
      RecyclerView powerLevelRv = ViewBindings.findChildViewById(rootView, id);
      if (powerLevelRv == null) {
        break missingId;
      }

      id = R.id.powerNameTxt;
      TextView powerNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (powerNameTxt == null) {
        break missingId;
      }

      id = R.id.powerRecordTxt;
      TextView powerRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (powerRecordTxt == null) {
        break missingId;
      }

      id = R.id.powerRewardBtnIv;
      ImageView powerRewardBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (powerRewardBtnIv == null) {
        break missingId;
      }

      id = R.id.powerRewardLl;
      LinearLayout powerRewardLl = ViewBindings.findChildViewById(rootView, id);
      if (powerRewardLl == null) {
        break missingId;
      }

      id = R.id.powerScoreTxt;
      TextView powerScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (powerScoreTxt == null) {
        break missingId;
      }

      id = R.id.powerStaticPetIv;
      ImageView powerStaticPetIv = ViewBindings.findChildViewById(rootView, id);
      if (powerStaticPetIv == null) {
        break missingId;
      }

      id = R.id.powerTitleIv;
      ImageView powerTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (powerTitleIv == null) {
        break missingId;
      }

      id = R.id.powerUpgradeIv;
      ImageView powerUpgradeIv = ViewBindings.findChildViewById(rootView, id);
      if (powerUpgradeIv == null) {
        break missingId;
      }

      id = R.id.powerValueDescTxt;
      TextView powerValueDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (powerValueDescTxt == null) {
        break missingId;
      }

      id = R.id.powerValueTxt;
      TextView powerValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (powerValueTxt == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout root is a
      // ConstraintLayout.
      return new MyFightingPowerBinding((ConstraintLayout) rootView, powerBackIv, powerHeaderBgIv,
          powerKoiPagView, powerLevelBgIv, powerLevelIconIv, powerLevelRv, powerNameTxt,
          powerRecordTxt, powerRewardBtnIv, powerRewardLl, powerScoreTxt, powerStaticPetIv,
          powerTitleIv, powerUpgradeIv, powerValueDescTxt, powerValueTxt);
    }
    // Example: with powerBackIv and powerHeaderBgIv found but powerKoiPagView absent, id holds
    // R.id.powerKoiPagView, the message ends in id/powerKoiPagView, and the thirteen later views
    // are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
