/*
 * Gives typed access to a dialog under a ConstraintLayout root with these children: a back
 * control, a title TextView, a MagicIndicator, two plain Views, a top FrameLayout and a ViewPager.
 * inflate uses the dialog_voice_im_tree_hole layout. bind then looks the seven children up in
 * order and fails on the first one that is absent. The ids come from three R classes, so the
 * layout must contain a view carrying each of those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogVoiceImDraveNoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * rootLayout is the same object as rootView. The constructor assigns both from one argument, so
   * it has no separate parameter for this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat backIv;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final ViewPager viewpager;

  public DialogVoiceImDraveNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat backIv, @NonNull MagicIndicator indicator, @NonNull View line1,
      @NonNull View line2, @NonNull TextView titleTv, @NonNull FrameLayout topView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.backIv = backIv;
    this.indicator = indicator;
    this.line1 = line1;
    this.line2 = line2;
    this.titleTv = titleTv;
    this.topView = topView;
    this.viewpager = viewpager;
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceImDraveNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceImDraveNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_voice_im_tree_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceImDraveNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. The first null breaks out
      // with id naming that view, so later views are never searched.
      id = R.id.backIv;
      LinearLayoutCompat backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R. A miss here reports the same
      // missing-view error as a local id.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // line1, topView and viewpager use cn.lannenia.im.R ids, while line2 and titleTv use the app's
      // own R.
      id = cn.lannenia.im.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.viewpager;
      // A view with this id that is not a ViewPager throws ClassCastException at this assignment,
      // before the null check is reached.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and rootLayout both receive this single cast root. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all seven lookups have passed.
      return new DialogVoiceImDraveNoBinding((ConstraintLayout) rootView, backIv, indicator, line1,
          line2, titleTv, topView, viewpager);
    }
    // getResourceName turns the saved int id into its package:type/entry form. For example, the
    // name ends in id/topView when only the top FrameLayout is absent.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
