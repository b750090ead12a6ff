/*
 * Holds typed references to an operator room record row: a ConstraintLayout root with date and
 * description TextViews. inflate builds the view tree and passes it to bind, which checks that
 * both children exist before constructing the binding, so every field is non-null once an instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class OperatorRoomRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descText;

  public OperatorRoomRecordItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView dateText, @NonNull TextView descText) {
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.descText = descText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, returned as ConstraintLayout.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OperatorRoomRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorRoomRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; the view is
    // added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.operator_room_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorRoomRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup sets id first, so when break fires id still names the view that was missing;
      // for example, if operatorDescTxt is absent, id holds that ID and the message names it.
      id = R.id.operatorDateTxt;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.operatorDescTxt;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new OperatorRoomRecordItemBinding((ConstraintLayout) rootView, dateText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
