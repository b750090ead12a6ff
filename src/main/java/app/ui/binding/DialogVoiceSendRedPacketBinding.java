/*
 * Inflates a layout and binds twelve of its child views plus the root to final fields. inflate
 * creates the view tree and passes the root to bind. bind then looks up each child by id, in
 * declaration order, and stops at the first one it cannot find. It then throws a
 * NullPointerException carrying that id's resource name, so a returned binding always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DialogVoiceSendRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText diamondNumberEdit;

  @NonNull
  public final TextView diamondsNumberText;

  @NonNull
  public final TextView redPacketTimeText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final RecyclerView numberList;

  @NonNull
  public final EditText redPacketNumberEdit;

  @NonNull
  public final TextView redPacketNumberText;

  @NonNull
  public final TextView redPacketTitleText;

  @NonNull
  public final TextView sendRedPacketText;

  @NonNull
  public final RecyclerView timeList;

  @NonNull
  public final TypeFontTextView diamondCountText;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View divider;

  public DialogVoiceSendRedPacketBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText diamondNumberEdit, @NonNull TextView diamondsNumberText,
      @NonNull TextView redPacketTimeText, @NonNull TextView chargeText,
      @NonNull RecyclerView numberList, @NonNull EditText redPacketNumberEdit,
      @NonNull TextView redPacketNumberText, @NonNull TextView redPacketTitleText,
      @NonNull TextView sendRedPacketText, @NonNull RecyclerView timeList,
      @NonNull TypeFontTextView diamondCountText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.diamondNumberEdit = diamondNumberEdit;
    this.diamondsNumberText = diamondsNumberText;
    this.redPacketTimeText = redPacketTimeText;
    this.chargeText = chargeText;
    this.numberList = numberList;
    this.redPacketNumberEdit = redPacketNumberEdit;
    this.redPacketNumberText = redPacketNumberText;
    this.redPacketTitleText = redPacketTitleText;
    this.sendRedPacketText = sendRedPacketText;
    this.timeList = timeList;
    this.diamondCountText = diamondCountText;
    this.divider = divider;
  }

  /**
   * Both root getters return the same rootLayout object; this one is typed View for the
   * ViewBinding interface, the other keeps the ConstraintLayout type.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogVoiceSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but false defers attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_voice_send_red_packet, parent, false);
    // With attachToParent true, a null parent fails on addView, so callers must pass a parent in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceSendRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are absent,
      // only the earliest in this sequence is reported.
      id = R.id.diamond_number_et;
      EditText diamondNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (diamondNumberEdit == null) {
        break missingId;
      }

      id = R.id.diamonds_number_tv;
      TextView diamondsNumberText = ViewBindings.findChildViewById(rootView, id);
      if (diamondsNumberText == null) {
        break missingId;
      }

      id = R.id.get_red_packet_time_tv;
      TextView redPacketTimeText = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTimeText == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      // The generic lookup result is cast to the declared type at this assignment, so a view of an
      // unrelated class under this id throws ClassCastException instead of the missing-view
      // exception.
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.number_rv;
      RecyclerView numberList = ViewBindings.findChildViewById(rootView, id);
      if (numberList == null) {
        break missingId;
      }

      id = R.id.red_packet_number_et;
      EditText redPacketNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberEdit == null) {
        break missingId;
      }

      id = R.id.red_packet_number_tv;
      TextView redPacketNumberText = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberText == null) {
        break missingId;
      }

      id = R.id.red_packet_title_tv;
      TextView redPacketTitleText = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleText == null) {
        break missingId;
      }

      id = R.id.send_red_packet_tv;
      TextView sendRedPacketText = ViewBindings.findChildViewById(rootView, id);
      if (sendRedPacketText == null) {
        break missingId;
      }

      id = R.id.time_rv;
      RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountText == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, since the variable's type is View.
      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the layout's root is not a ConstraintLayout,
      // ClassCastException is thrown here after every child was found.
      return new DialogVoiceSendRedPacketBinding((ConstraintLayout) rootView, diamondNumberEdit,
          diamondsNumberText, redPacketTimeText, chargeText, numberList, redPacketNumberEdit,
          redPacketNumberText, redPacketTitleText, sendRedPacketText, timeList, diamondCountText,
          divider);
    }
    // id still holds the failed lookup. For example, a missing time list leaves id as
    // R.id.time_rv, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
