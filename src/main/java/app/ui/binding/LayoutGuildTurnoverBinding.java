/*
 * Binds the guild turnover layout: a ConstraintLayout root with five required children. These are
 * a title text, two TypeFontTextView figures and two unit text views, paired by their week and yes
 * or yesterday prefixes. bind looks each child up by id in order and throws a NullPointerException
 * naming the first missing one. inflate creates the tree and delegates to bind.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * Use the {@link LayoutGuildTurnoverBinding} class to access the views in {@code layout_guild_turnover.xml}.
 */
public final class LayoutGuildTurnoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView myTurnoverTitleTv;

  /**
   * The layout element with id weeK_guild_flow_tv must be a TypeFontTextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TypeFontTextView weekGuildFlowTv;

  @NonNull
  public final TextView weekTurnoverUnitTv;

  @NonNull
  public final TypeFontTextView yesGuildFlowTv;

  @NonNull
  public final TextView yesterdayTurnoverUnitTv;

  @NonNull
  public static LayoutGuildTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuildTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes LayoutParams during inflation. The explicit addView attaches the root on
    // request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_guild_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuildTurnoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_turnover_title_tv;
      TextView myTurnoverTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (myTurnoverTitleTv == null) {
        break missingId;
      }

      // The id is spelled weeK_guild_flow_tv with a capital K. Resource names are case-sensitive,
      // so this id must stay in step with the layout rather than with the field name.
      id = R.id.weeK_guild_flow_tv;
      TypeFontTextView weekGuildFlowTv = ViewBindings.findChildViewById(rootView, id);
      if (weekGuildFlowTv == null) {
        break missingId;
      }

      id = R.id.week_turnover_unit_tv;
      TextView weekTurnoverUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTurnoverUnitTv == null) {
        break missingId;
      }

      // The yes prefix on this id pairs with the yesterday prefix on the unit id below, and each
      // is a separate lookup.
      id = R.id.yes_guild_flow_tv;
      TypeFontTextView yesGuildFlowTv = ViewBindings.findChildViewById(rootView, id);
      if (yesGuildFlowTv == null) {
        break missingId;
      }

      id = R.id.yesterday_turnover_unit_tv;
      TextView yesterdayTurnoverUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayTurnoverUnitTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new LayoutGuildTurnoverBinding((ConstraintLayout) rootView, myTurnoverTitleTv, weekGuildFlowTv,
          weekTurnoverUnitTv, yesGuildFlowTv, yesterdayTurnoverUnitTv);
    }
    // Example: if week_turnover_unit_tv is missing, the title and week flow lookups have already
    // succeeded and id remains R.id.week_turnover_unit_tv. The two yesterday lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the given views unchecked, so callers that skip bind take on the job of passing the
   * right non-null views.
   */
  public LayoutGuildTurnoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myTurnoverTitleTv, @NonNull TypeFontTextView weekGuildFlowTv,
      @NonNull TextView weekTurnoverUnitTv, @NonNull TypeFontTextView yesGuildFlowTv,
      @NonNull TextView yesterdayTurnoverUnitTv) {
    this.rootLayout = rootView;
    this.myTurnoverTitleTv = myTurnoverTitleTv;
    this.weekGuildFlowTv = weekGuildFlowTv;
    this.weekTurnoverUnitTv = weekTurnoverUnitTv;
    this.yesGuildFlowTv = yesGuildFlowTv;
    this.yesterdayTurnoverUnitTv = yesterdayTurnoverUnitTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same instance as getRootLayout, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
