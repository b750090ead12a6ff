/*
 * Binds the history layout: a RecyclerView list and three text views under a ConstraintLayout
 * root. inflate creates the view tree without attaching it, adds it to a parent if asked, and
 * passes it to bind. bind finds each child by id in a fixed order and builds the binding only when
 * all four are found. The fields are final and set once, so a binding keeps referring to the views
 * it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class BgHistoryFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTip;

  public BgHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvAll, @NonNull TextView tvDelete,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvAll = tvAll;
    this.tvDelete = tvDelete;
    this.tvTip = tvTip;
  }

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
  public static BgHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not the parent, so bind
    // receives the right view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_fragment_bg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgHistoryFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The list id comes from cn.dorlalin.rtc.R while the other three come from this app's R, so the
      // layout's list must carry the id that class defines.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      // The list is checked first, so when several views are missing the message names rv_list
      // before any of the text views.
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast without a check; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new BgHistoryFragmentBinding((ConstraintLayout) rootView, rvList, tvAll, tvDelete,
          tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
