/*
 * Gives typed access to the views of the activity_union_list layout so callers need no id lookups
 * of their own. The inflate overloads build the view tree and pass its root to bind. bind finds
 * each required child by id in a fixed order and passes every reference to the constructor. If a
 * child is absent, it stops at the first one and throws a NullPointerException naming that view's
 * resource. rootView and mainLayout end up as the same root object, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUnionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView applyUnionRecordTv;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView createUnionEntranceTv;

  @NonNull
  public final ConstraintLayout includeTitleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child,
   * so the two fields are always equal after bind.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView slView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView unionListEntranceIv;

  @NonNull
  public final ImageView unionListGameIv;

  @NonNull
  public final ImageView unionSearchIv;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * Stores the references exactly as given and checks none of them, so only a binding built
   * through bind is known to hold non-null views taken from one tree.
   */
  public ActivityUnionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyUnionRecordTv, @NonNull ImageView btnBack,
      @NonNull TextView createUnionEntranceTv, @NonNull ConstraintLayout includeTitleBar,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout mainLayout,
      @NonNull NestedScrollView slView, @NonNull TextView tvTitle,
      @NonNull ImageView unionListEntranceIv, @NonNull ImageView unionListGameIv,
      @NonNull ImageView unionSearchIv, @NonNull HackyViewPager viewPager,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.applyUnionRecordTv = applyUnionRecordTv;
    this.btnBack = btnBack;
    this.createUnionEntranceTv = createUnionEntranceTv;
    this.includeTitleBar = includeTitleBar;
    this.magicIndicator = magicIndicator;
    this.mainLayout = mainLayout;
    this.slView = slView;
    this.tvTitle = tvTitle;
    this.unionListEntranceIv = unionListEntranceIv;
    this.unionListGameIv = unionListGameIv;
    this.unionSearchIv = unionSearchIv;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached; callers must add it to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the root's layout attributes produce
    // matching layout parameters. Attaching by hand next keeps bind working on the layout root,
    // because inflating with attach set would return parent instead.
    View root = inflater.inflate(R.layout.activity_union_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed; only a full pass reaches the return inside. Lookups run in field order,
    // so with several views absent only the first one is reported.
    missingId: {
      id = R.id.apply_union_record_tv;
      // findChildViewById searches the views below the root at any depth but never matches the
      // root's own id.
      TextView applyUnionRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (applyUnionRecordTv == null) {
        break missingId;
      }

      // Ids match by integer value alone, so the cn.dorlalin.rtc.R and cn.lannenia.im.R constants must
      // equal the ids used in activity_union_list.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.create_union_entrance_tv;
      TextView createUnionEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (createUnionEntranceTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root itself, cast without a lookup, so id is not updated here. A root of another type
      // throws ClassCastException at this point instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.sl_view;
      NestedScrollView slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.union_list_entrance_iv;
      ImageView unionListEntranceIv = ViewBindings.findChildViewById(rootView, id);
      if (unionListEntranceIv == null) {
        break missingId;
      }

      id = R.id.union_list_game_iv;
      ImageView unionListGameIv = ViewBindings.findChildViewById(rootView, id);
      if (unionListGameIv == null) {
        break missingId;
      }

      id = R.id.union_search_iv;
      ImageView unionSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (unionSearchIv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ActivityUnionListBinding((ConstraintLayout) rootView, applyUnionRecordTv, btnBack,
          createUnionEntranceTv, includeTitleBar, magicIndicator, mainLayout, slView, tvTitle,
          unionListEntranceIv, unionListGameIv, unionSearchIv, viewPager, viewStatusBar);
    }
    // Turns the numeric id into its package:type/name form for the message, so a missing scroll
    // view gives a message ending in id/sl_view. An id these resources do not know makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
