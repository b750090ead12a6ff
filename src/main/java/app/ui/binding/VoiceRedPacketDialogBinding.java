/*
 * Wraps the union_dialog_voice_send_red_packet layout as a ConstraintLayout root plus thirteen
 * typed children: three EditTexts, seven TextViews, a RecyclerView, a TypeFontTextView and a plain
 * View. Inflation and binding are split, so a caller holding an already inflated view can call
 * bind alone; both inflate overloads end there. bind fetches each child by id in the same order as
 * the fields are declared. It returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find.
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

public final class VoiceRedPacketDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText diamondNumberEt;

  @NonNull
  public final TextView diamondsNumberTv;

  @NonNull
  public final TextView groupRedPacketDescTxt;

  @NonNull
  public final EditText groupRedPacketHintEdt;

  @NonNull
  public final TextView groupRedPacketHintTxt;

  /**
   * Typed as TextView, so the view with id ll_charge must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView llCharge;

  @NonNull
  public final RecyclerView numberRv;

  @NonNull
  public final EditText redPacketNumberEt;

  @NonNull
  public final TextView redPacketNumberTv;

  @NonNull
  public final TextView redPacketTitleTv;

  @NonNull
  public final TextView sendRedPacketTv;

  @NonNull
  public final TypeFontTextView tvDiamondCount;

  /**
   * Bound from the id named view, not from an id matching this field's name.
   */
  @NonNull
  public final View viewMarker;

  /**
   * Stores the given references as they are, with no lookup or null check. Callers that use it
   * directly must supply every view themselves.
   */
  public VoiceRedPacketDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText diamondNumberEt, @NonNull TextView diamondsNumberTv,
      @NonNull TextView groupRedPacketDescTxt, @NonNull EditText groupRedPacketHintEdt,
      @NonNull TextView groupRedPacketHintTxt, @NonNull TextView llCharge,
      @NonNull RecyclerView numberRv, @NonNull EditText redPacketNumberEt,
      @NonNull TextView redPacketNumberTv, @NonNull TextView redPacketTitleTv,
      @NonNull TextView sendRedPacketTv, @NonNull TypeFontTextView tvDiamondCount,
      @NonNull View viewMarker) {
    this.rootView = rootView;
    this.diamondNumberEt = diamondNumberEt;
    this.diamondsNumberTv = diamondsNumberTv;
    this.groupRedPacketDescTxt = groupRedPacketDescTxt;
    this.groupRedPacketHintEdt = groupRedPacketHintEdt;
    this.groupRedPacketHintTxt = groupRedPacketHintTxt;
    this.llCharge = llCharge;
    this.numberRv = numberRv;
    this.redPacketNumberEt = redPacketNumberEt;
    this.redPacketNumberTv = redPacketNumberTv;
    this.redPacketTitleTv = redPacketTitleTv;
    this.sendRedPacketTv = sendRedPacketTv;
    this.tvDiamondCount = tvDiamondCount;
    this.viewMarker = viewMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stays detached until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching happens through addView
    // when requested, and a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.union_dialog_voice_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRedPacketDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.diamond_number_et;
      // The result is cast to the local's type at this assignment. A view of another class under
      // this id therefore throws ClassCastException rather than taking the missing-id path.
      EditText diamondNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (diamondNumberEt == null) {
        break missingId;
      }

      id = R.id.diamonds_number_tv;
      TextView diamondsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondsNumberTv == null) {
        break missingId;
      }

      id = R.id.groupRedPacketDescTxt;
      TextView groupRedPacketDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (groupRedPacketDescTxt == null) {
        break missingId;
      }

      id = R.id.groupRedPacketHintEdt;
      EditText groupRedPacketHintEdt = ViewBindings.findChildViewById(rootView, id);
      if (groupRedPacketHintEdt == null) {
        break missingId;
      }

      id = R.id.groupRedPacketHintTxt;
      TextView groupRedPacketHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (groupRedPacketHintTxt == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.number_rv;
      RecyclerView numberRv = ViewBindings.findChildViewById(rootView, id);
      if (numberRv == null) {
        break missingId;
      }

      id = R.id.red_packet_number_et;
      EditText redPacketNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberEt == null) {
        break missingId;
      }

      id = R.id.red_packet_number_tv;
      TextView redPacketNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberTv == null) {
        break missingId;
      }

      id = R.id.red_packet_title_tv;
      TextView redPacketTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleTv == null) {
        break missingId;
      }

      id = R.id.send_red_packet_tv;
      TextView sendRedPacketTv = ViewBindings.findChildViewById(rootView, id);
      if (sendRedPacketTv == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      // The lookup uses id view while the field is viewMarker. Changing the id in the layout must
      // be matched here, since nothing ties it to the field's name.
      id = R.id.view;
      View viewMarker = ViewBindings.findChildViewById(rootView, id);
      if (viewMarker == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new VoiceRedPacketDialogBinding((ConstraintLayout) rootView, diamondNumberEt,
          diamondsNumberTv, groupRedPacketDescTxt, groupRedPacketHintEdt, groupRedPacketHintTxt,
          llCharge, numberRv, redPacketNumberEt, redPacketNumberTv, redPacketTitleTv,
          sendRedPacketTv, tvDiamondCount, viewMarker);
    }
    // After a break, id holds the id that failed. For example, if red_packet_number_et is the
    // first absent view, the later lookups never run and the message names red_packet_number_et
    // even if other views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
