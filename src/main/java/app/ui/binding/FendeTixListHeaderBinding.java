/*
 * Binds the fan_group_list_v2_header layout to typed fields: a joined title, a manage title and
 * description, a recall title and description, and a recall SwitchCompat. inflate loads the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up the six
 * children in a fixed order, stops at the first one missing, and throws with that view's resource
 * name. The root must be a ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FendeTixListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView joinedTitleText;

  @NonNull
  public final TextView manageDescriptionText;

  @NonNull
  public final TextView manageTitleText;

  @NonNull
  public final TextView recallDescriptionText;

  @NonNull
  public final SwitchCompat recallSwitch;

  @NonNull
  public final TextView recallTitleText;

  /**
   * Assigns each argument to its field unchanged; five of the six views are TextView, so a caller
   * building a binding directly must keep the parameter order or the fields will point at the
   * wrong views.
   */
  public FendeTixListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView joinedTitleText, @NonNull TextView manageDescriptionText,
      @NonNull TextView manageTitleText, @NonNull TextView recallDescriptionText,
      @NonNull SwitchCompat recallSwitch, @NonNull TextView recallTitleText) {
    this.rootView = rootView;
    this.joinedTitleText = joinedTitleText;
    this.manageDescriptionText = manageDescriptionText;
    this.manageTitleText = manageTitleText;
    this.recallDescriptionText = recallDescriptionText;
    this.recallSwitch = recallSwitch;
    this.recallTitleText = recallTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a parent.
   */
  @NonNull
  public static FendeTixListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. Inflation itself is told not to
   * attach; the root is added with addView afterward, then bound.
   */
  @NonNull
  public static FendeTixListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fan_group_list_v2_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeTixListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; e.g. if only the recall switch is missing, the four text views
      // before it are found and the block breaks at step five, leaving id at the switch's ID.
      id = R.id.fendeTixListJoinedTitleTv;
      TextView joinedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (joinedTitleText == null) {
        break missingId;
      }

      id = R.id.fendeTixListManageDescriptionTv;
      TextView manageDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (manageDescriptionText == null) {
        break missingId;
      }

      id = R.id.fendeTixListManageTitleTv;
      TextView manageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (manageTitleText == null) {
        break missingId;
      }

      id = R.id.fendeTixListRecallDescriptionTv;
      TextView recallDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (recallDescriptionText == null) {
        break missingId;
      }

      id = R.id.fendeTixListRecallSwitch;
      // The generic lookup result is cast to SwitchCompat on assignment, so a view of another type
      // under this ID throws ClassCastException here rather than the missing-view exception.
      SwitchCompat recallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recallSwitch == null) {
        break missingId;
      }

      id = R.id.fendeTixListRecallTitleTv;
      TextView recallTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recallTitleText == null) {
        break missingId;
      }

      return new FendeTixListHeaderBinding((ConstraintLayout) rootView, joinedTitleText,
          manageDescriptionText, manageTitleText, recallDescriptionText, recallSwitch,
          recallTitleText);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
