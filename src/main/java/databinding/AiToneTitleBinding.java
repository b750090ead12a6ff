/*
 * Holds the three views of one timbre tab title, resolved once by bind from an inflated root. Only
 * the three-argument inflate is offered, so callers always name a parent (or null) and say whether
 * to attach. bind checks the gradient text, the plain text and the spacer in that order, and
 * throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.ai_tone_title, a timbre tab's title: the gradient text of the
 * selected tab, the plain text of the others, and the spacer after them.
 */
public final class AiToneTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientDazzlingTextView gradientDazzlingTxt;

  @NonNull
  public final TextView tabNameTv;

  @NonNull
  public final View vFlag;

  private AiToneTitleBinding(@NonNull LinearLayout rootView,
      @NonNull GradientDazzlingTextView gradientDazzlingTxt, @NonNull TextView tabNameTv,
      @NonNull View vFlag) {
    this.rootView = rootView;
    this.gradientDazzlingTxt = gradientDazzlingTxt;
    this.tabNameTv = tabNameTv;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the parent with attachToParent false gives the root the parent's layout params without
   * adding it, which leaves placement to the caller.
   */
  @NonNull
  public static AiToneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_tone_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiToneTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the failure message names the view that broke the
    // chain.
    missingId: {
      id = R.id.gradient_dazzling_txt;
      GradientDazzlingTextView gradientDazzlingTxt = ViewBindings.findChildViewById(rootView, id);
      if (gradientDazzlingTxt == null) {
        break missingId;
      }

      id = R.id.tab_name_tv;
      TextView tabNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tabNameTv == null) {
        break missingId;
      }

      id = R.id.v_flag;
      View vFlag = ViewBindings.findChildViewById(rootView, id);
      if (vFlag == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another class fails with ClassCastException.
      return new AiToneTitleBinding((LinearLayout) rootView, gradientDazzlingTxt, tabNameTv, vFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
