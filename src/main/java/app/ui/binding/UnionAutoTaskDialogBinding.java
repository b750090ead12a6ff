/*
 * Wraps the union auto-task dialog layout: a ConstraintLayout root holding background and close
 * images, a MagicIndicator, a plain View, a title and a HackyViewPager. inflate creates the layout
 * detached, adds it to the parent only when asked, and hands the root to bind. bind resolves the
 * six children by id in the order their fields are declared, then either builds the binding or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UnionAutoTaskDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImg;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final HackyViewPager viewPager;

  public UnionAutoTaskDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImg, @NonNull AppCompatImageView closeImg,
      @NonNull MagicIndicator indicator, @NonNull View lineView,
      @NonNull AppCompatTextView titleTv, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.closeImg = closeImg;
    this.indicator = indicator;
    this.lineView = lineView;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionAutoTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionAutoTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, and passing parent still gives
    // it matching layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_union_auto_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionAutoTaskDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here with id set to the failed lookup, e.g. R.id.closeImg when
    // bgImg was found but the close image was not.
    missingId: {
      id = R.id.bgImg;
      AppCompatImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.closeImg;
      // The generic findChildViewById casts at this assignment, so a view with this id but of
      // another class throws ClassCastException rather than taking the missing-id path.
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not this app's R. The indicator in the layout must use
      // it.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type is only detected after all six children were
      // found.
      return new UnionAutoTaskDialogBinding((ConstraintLayout) rootView, bgImg, closeImg, indicator,
          lineView, titleTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
