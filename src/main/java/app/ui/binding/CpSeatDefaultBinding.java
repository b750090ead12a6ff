/*
 * Gives typed access to a merge layout of six seat views, each wrapped in its own nested
 * LantaRenSeatCpBinding. Because the layout has no root of its own, inflate adds its children
 * straight into the given parent, and bind then treats that parent as the root. All six seats must
 * be found, or bind throws before the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CpSeatDefaultBinding implements ViewBinding {
  /**
   * The root is typed only as View because it is the caller's parent, not a view from this layout.
   * This class therefore has no getRootLayout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LantaRenSeatCpBinding seat1;

  @NonNull
  public final LantaRenSeatCpBinding seat2;

  @NonNull
  public final LantaRenSeatCpBinding seat3;

  @NonNull
  public final LantaRenSeatCpBinding seat4;

  @NonNull
  public final LantaRenSeatCpBinding seat5;

  @NonNull
  public final LantaRenSeatCpBinding seat6;

  public CpSeatDefaultBinding(@NonNull View rootView, @NonNull LantaRenSeatCpBinding seat1,
      @NonNull LantaRenSeatCpBinding seat2, @NonNull LantaRenSeatCpBinding seat3,
      @NonNull LantaRenSeatCpBinding seat4, @NonNull LantaRenSeatCpBinding seat5,
      @NonNull LantaRenSeatCpBinding seat6) {
    this.rootView = rootView;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
  }

  /**
   * Returns the parent used at inflate or bind time, not a view created by this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is a merge layout, so it is inflated straight into the parent.
  @NonNull
  public static CpSeatDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Merge inflation needs a parent, so a null parent is rejected here with the message "parent",
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent when the parent is not null, so the merged
    // seat views become its direct children.
    inflater.inflate(R.layout.layout_cp_seat_default, parent);
    // Binding against the parent means the seat lookups search all of its children, including any
    // views that were already there.
    return bind(parent);
  }

  @NonNull
  public static CpSeatDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View seat1;
      // Each seat is an included layout bound as LantaRenSeatCpBinding. Seats are looked up and
      // bound in order 1 to 6. A failure at seat n leaves the later seats unsearched, and a nested
      // bind may throw its own exception.
      seat1 = ViewBindings.findChildViewById(rootView, R.id.seat1_view);
      if (seat1 == null) {
        id = R.id.seat1_view;
        break missingId;
      }

      // If the seat1 view does not have the inner views that LantaRenSeatCpBinding expects, that
      // nested bind throws here, before seat2 is searched.
      LantaRenSeatCpBinding seat1Binding;
      seat1Binding = LantaRenSeatCpBinding.bind(seat1);

      View seat2;
      seat2 = ViewBindings.findChildViewById(rootView, R.id.seat2_view);
      if (seat2 == null) {
        id = R.id.seat2_view;
        break missingId;
      }

      LantaRenSeatCpBinding seat2Binding;
      seat2Binding = LantaRenSeatCpBinding.bind(seat2);

      View seat3;
      seat3 = ViewBindings.findChildViewById(rootView, R.id.seat3_view);
      if (seat3 == null) {
        id = R.id.seat3_view;
        break missingId;
      }

      LantaRenSeatCpBinding seat3Binding;
      seat3Binding = LantaRenSeatCpBinding.bind(seat3);

      View seat4;
      seat4 = ViewBindings.findChildViewById(rootView, R.id.seat4_view);
      if (seat4 == null) {
        id = R.id.seat4_view;
        break missingId;
      }

      LantaRenSeatCpBinding seat4Binding;
      seat4Binding = LantaRenSeatCpBinding.bind(seat4);

      View seat5;
      seat5 = ViewBindings.findChildViewById(rootView, R.id.seat5_view);
      if (seat5 == null) {
        id = R.id.seat5_view;
        break missingId;
      }

      LantaRenSeatCpBinding seat5Binding;
      seat5Binding = LantaRenSeatCpBinding.bind(seat5);

      View seat6;
      seat6 = ViewBindings.findChildViewById(rootView, R.id.seat6_view);
      if (seat6 == null) {
        id = R.id.seat6_view;
        break missingId;
      }

      LantaRenSeatCpBinding seat6Binding;
      seat6Binding = LantaRenSeatCpBinding.bind(seat6);

      // rootView is passed as given, with no cast, so any View that contains the six seat ids can
      // be bound.
      return new CpSeatDefaultBinding(rootView, seat1Binding, seat2Binding,
          seat3Binding, seat4Binding, seat5Binding, seat6Binding);
    }
    // Names the seat whose container is missing, for example package:id/seat4_view, once seats 1
    // to 3 have been found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
