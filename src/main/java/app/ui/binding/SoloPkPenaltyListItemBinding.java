/*
 * Wraps one solo PK penalty list row in a ViewBinding. inflate creates the row and bind fills the
 * fields: the root LinearLayout doubles as contentLayout, and three child views are found by id.
 * bind returns a complete binding or throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SoloPkPenaltyListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView penaltyContentTxt;

  @NonNull
  public final ImageView penaltyIv;

  @NonNull
  public final TextView penaltyNumTxt;

  public SoloPkPenaltyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView penaltyContentTxt,
      @NonNull ImageView penaltyIv, @NonNull TextView penaltyNumTxt) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.penaltyContentTxt = penaltyContentTxt;
    this.penaltyIv = penaltyIv;
    this.penaltyNumTxt = penaltyNumTxt;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoloPkPenaltyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloPkPenaltyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is dialog_solo_pk_penalty_list_item, so its name does not match this
    // class name. Inflation uses parent only for layout params, and a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_solo_pk_penalty_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloPkPenaltyListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id can be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The ids use a soloPKPenalty prefix, so soloPKPenaltyContentTxt fills penaltyContentTxt and
      // so on.
      id = cn.lannenia.sweet.R.id.soloPKPenaltyContentTxt;
      TextView penaltyContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (penaltyContentTxt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.soloPKPenaltyIv;
      ImageView penaltyIv = ViewBindings.findChildViewById(rootView, id);
      if (penaltyIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.soloPKPenaltyNumTxt;
      TextView penaltyNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (penaltyNumTxt == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout.
      return new SoloPkPenaltyListItemBinding((LinearLayout) rootView, contentLayout,
          penaltyContentTxt, penaltyIv, penaltyNumTxt);
    }
    // Only the first null lookup is named; with both the icon and the number missing, the message
    // names soloPKPenaltyIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
