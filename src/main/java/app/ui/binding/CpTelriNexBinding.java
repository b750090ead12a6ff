/*
 * Holds typed references to the views of the activity_cp_speed_dating layout, so callers use
 * fields instead of repeated findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up twelve required descendants by id in a fixed order and
 * calls the constructor only after all are found. Four getters expose some of the same views again
 * under other names. A layout that lacks any required id, or whose root is not a ConstraintLayout,
 * fails in bind instead of producing a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.sweet.R;

public final class CpTelriNexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout butLl;

  @NonNull
  public final ImageView cpBackIv;

  /**
   * Found by the id cp_speed_dating_view_pager2, which does not match this field's name.
   */
  @NonNull
  public final ViewPager2 cpTelriNexViewPager2;

  @NonNull
  public final TextView cpTitleTv;

  @NonNull
  public final TextView femaleTv;

  @NonNull
  public final ImageView freeIv;

  @NonNull
  public final LinearLayout giftLitStatusLl;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView maleTv;

  @NonNull
  public final TextView selectCpButTv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  /**
   * Looked up by an id from the cn.lannenia.im module's R class, not this module's.
   */
  @NonNull
  public final View viewStatusBar;

  public CpTelriNexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout butLl,
      @NonNull ImageView cpBackIv, @NonNull ViewPager2 cpTelriNexViewPager2,
      @NonNull TextView cpTitleTv, @NonNull TextView femaleTv, @NonNull ImageView freeIv,
      @NonNull LinearLayout giftLitStatusLl, @NonNull ConstraintLayout layoutCl,
      @NonNull TextView maleTv, @NonNull TextView selectCpButTv,
      @NonNull ConstraintLayout titleBarCl, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.butLl = butLl;
    this.cpBackIv = cpBackIv;
    this.cpTelriNexViewPager2 = cpTelriNexViewPager2;
    this.cpTitleTv = cpTitleTv;
    this.femaleTv = femaleTv;
    this.freeIv = freeIv;
    this.giftLitStatusLl = giftLitStatusLl;
    this.layoutCl = layoutCl;
    this.maleTv = maleTv;
    this.selectCpButTv = selectCpButTv;
    this.titleBarCl = titleBarCl;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The same views under the names the speed-dating screen binds them by. */
  @NonNull
  public View getStatusBarView() {
    return viewStatusBar;
  }

  /**
   * Returns the same instance as the public layoutCl field, so the accessor and the field refer to
   * one view.
   */
  @NonNull
  public ConstraintLayout getContentLayout() {
    return layoutCl;
  }

  @NonNull
  public ImageView getFreeTag() {
    return freeIv;
  }

  @NonNull
  public ViewPager2 getTelriNexVp() {
    return cpTelriNexViewPager2;
  }

  @NonNull
  public static CpTelriNexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpTelriNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the view detached; attaching happens below, after inflation.
    View root = inflater.inflate(R.layout.activity_cp_speed_dating, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpTelriNexBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view. Because the lookups run in this order, if both
    // but_ll and female_tv are absent, only but_ll is reported.
    missingId: {
      id = R.id.but_ll;
      LinearLayout butLl = ViewBindings.findChildViewById(rootView, id);
      if (butLl == null) {
        break missingId;
      }

      id = R.id.cp_back_iv;
      ImageView cpBackIv = ViewBindings.findChildViewById(rootView, id);
      if (cpBackIv == null) {
        break missingId;
      }

      id = R.id.cp_speed_dating_view_pager2;
      ViewPager2 cpTelriNexViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (cpTelriNexViewPager2 == null) {
        break missingId;
      }

      id = R.id.cp_title_tv;
      TextView cpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cpTitleTv == null) {
        break missingId;
      }

      id = R.id.female_tv;
      TextView femaleTv = ViewBindings.findChildViewById(rootView, id);
      if (femaleTv == null) {
        break missingId;
      }

      id = R.id.free_iv;
      ImageView freeIv = ViewBindings.findChildViewById(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.giftLitStatusLl;
      LinearLayout giftLitStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (giftLitStatusLl == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.male_tv;
      TextView maleTv = ViewBindings.findChildViewById(rootView, id);
      if (maleTv == null) {
        break missingId;
      }

      id = R.id.select_cp_but_tv;
      TextView selectCpButTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCpButTv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CpTelriNexBinding((ConstraintLayout) rootView, butLl, cpBackIv,
          cpTelriNexViewPager2, cpTitleTv, femaleTv, freeIv, giftLitStatusLl, layoutCl, maleTv,
          selectCpButTv, titleBarCl, viewStatusBar);
    }
    // Turns the numeric id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
