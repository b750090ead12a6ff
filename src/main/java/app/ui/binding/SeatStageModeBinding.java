/*
 * Binds a stage-style seat layout whose ConstraintLayout root holds a top row, a center row and a
 * bottom row, eight ring seat containers numbered 0 to 7, two center FrameLayouts and two spacer
 * views. Callers inflate or bind once and then reach each container through the final fields,
 * which never change afterward. bind checks all fifteen child ids in a fixed order and never
 * builds a partial binding: the first id not found produces a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SeatStageModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat stageBottomRow;

  @NonNull
  public final FrameLayout stageCenterBoss;

  @NonNull
  public final FrameLayout stageCenterHost;

  /**
   * The spacers are typed as plain View, so any view class under these ids satisfies the lookup.
   */
  @NonNull
  public final View stageCenterLeadSpacer;

  @NonNull
  public final LinearLayoutCompat stageCenterRow;

  @NonNull
  public final View stageCenterTrailSpacer;

  /**
   * The eight ring seats are separate fields rather than an array, so code that walks them by
   * index has to map 0 to stageRingSeat0 through 7 to stageRingSeat7 itself.
   */
  @NonNull
  public final FrameLayout stageRingSeat0;

  @NonNull
  public final FrameLayout stageRingSeat1;

  @NonNull
  public final FrameLayout stageRingSeat2;

  @NonNull
  public final FrameLayout stageRingSeat3;

  @NonNull
  public final FrameLayout stageRingSeat4;

  @NonNull
  public final FrameLayout stageRingSeat5;

  @NonNull
  public final FrameLayout stageRingSeat6;

  @NonNull
  public final FrameLayout stageRingSeat7;

  @NonNull
  public final LinearLayoutCompat stageTopRow;

  /**
   * Parameters follow the field order. With fifteen children of only three types, swapping two
   * FrameLayout arguments still compiles but binds the wrong seats; building through bind avoids
   * that.
   */
  public SeatStageModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat stageBottomRow, @NonNull FrameLayout stageCenterBoss,
      @NonNull FrameLayout stageCenterHost, @NonNull View stageCenterLeadSpacer,
      @NonNull LinearLayoutCompat stageCenterRow, @NonNull View stageCenterTrailSpacer,
      @NonNull FrameLayout stageRingSeat0, @NonNull FrameLayout stageRingSeat1,
      @NonNull FrameLayout stageRingSeat2, @NonNull FrameLayout stageRingSeat3,
      @NonNull FrameLayout stageRingSeat4, @NonNull FrameLayout stageRingSeat5,
      @NonNull FrameLayout stageRingSeat6, @NonNull FrameLayout stageRingSeat7,
      @NonNull LinearLayoutCompat stageTopRow) {
    this.rootView = rootView;
    this.stageBottomRow = stageBottomRow;
    this.stageCenterBoss = stageCenterBoss;
    this.stageCenterHost = stageCenterHost;
    this.stageCenterLeadSpacer = stageCenterLeadSpacer;
    this.stageCenterRow = stageCenterRow;
    this.stageCenterTrailSpacer = stageCenterTrailSpacer;
    this.stageRingSeat0 = stageRingSeat0;
    this.stageRingSeat1 = stageRingSeat1;
    this.stageRingSeat2 = stageRingSeat2;
    this.stageRingSeat3 = stageRingSeat3;
    this.stageRingSeat4 = stageRingSeat4;
    this.stageRingSeat5 = stageRingSeat5;
    this.stageRingSeat6 = stageRingSeat6;
    this.stageRingSeat7 = stageRingSeat7;
    this.stageTopRow = stageTopRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatStageModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatStageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards lets bind receive the layout root itself
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_seat_stage_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatStageModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search follows the alphabetical order of the id names and stops at the first miss. With
    // stage_ring_seat_3 absent, the nine views before it have been found, id holds
    // R.id.stage_ring_seat_3 at the break, and seats 4 to 7 and stage_top_row are never looked up.
    missingId: {
      id = R.id.stage_bottom_row;
      LinearLayoutCompat stageBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (stageBottomRow == null) {
        break missingId;
      }

      id = R.id.stage_center_boss;
      FrameLayout stageCenterBoss = ViewBindings.findChildViewById(rootView, id);
      if (stageCenterBoss == null) {
        break missingId;
      }

      id = R.id.stage_center_host;
      FrameLayout stageCenterHost = ViewBindings.findChildViewById(rootView, id);
      if (stageCenterHost == null) {
        break missingId;
      }

      id = R.id.stage_center_lead_spacer;
      View stageCenterLeadSpacer = ViewBindings.findChildViewById(rootView, id);
      if (stageCenterLeadSpacer == null) {
        break missingId;
      }

      id = R.id.stage_center_row;
      LinearLayoutCompat stageCenterRow = ViewBindings.findChildViewById(rootView, id);
      if (stageCenterRow == null) {
        break missingId;
      }

      id = R.id.stage_center_trail_spacer;
      View stageCenterTrailSpacer = ViewBindings.findChildViewById(rootView, id);
      if (stageCenterTrailSpacer == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_0;
      FrameLayout stageRingSeat0 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat0 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_1;
      FrameLayout stageRingSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat1 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_2;
      FrameLayout stageRingSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat2 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_3;
      FrameLayout stageRingSeat3 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat3 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_4;
      FrameLayout stageRingSeat4 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat4 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_5;
      FrameLayout stageRingSeat5 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat5 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_6;
      FrameLayout stageRingSeat6 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat6 == null) {
        break missingId;
      }

      id = R.id.stage_ring_seat_7;
      FrameLayout stageRingSeat7 = ViewBindings.findChildViewById(rootView, id);
      if (stageRingSeat7 == null) {
        break missingId;
      }

      id = R.id.stage_top_row;
      LinearLayoutCompat stageTopRow = ViewBindings.findChildViewById(rootView, id);
      if (stageTopRow == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root itself is cast, so a
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new SeatStageModeBinding((ConstraintLayout) rootView, stageBottomRow, stageCenterBoss,
          stageCenterHost, stageCenterLeadSpacer, stageCenterRow, stageCenterTrailSpacer,
          stageRingSeat0, stageRingSeat1, stageRingSeat2, stageRingSeat3, stageRingSeat4,
          stageRingSeat5, stageRingSeat6, stageRingSeat7, stageTopRow);
    }
    // The message carries the full resource name from getResourceName, which identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
