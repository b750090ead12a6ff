/*
 * Inflates lucky_sign_dialog_result and binds its LuckySignScaleLayout root plus five children:
 * two image views, a FrameLayout, a LinearLayout and a HorizontalScrollView. The inflate overloads
 * build the tree and pass it to bind, and bind alone can also wrap a view already inflated from
 * the same layout. Each child is fetched in a fixed order. The first absent one ends binding with
 * a NullPointerException naming its id, so a binding exists only once all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.newcomer.view.LuckySignScaleLayout;
import cn.lannenia.sweet.R;

public final class LuckySignDialogResultBinding implements ViewBinding {
  /**
   * Typed as LuckySignScaleLayout, so bind requires the layout root to be exactly that class or a
   * subclass of it.
   */
  @NonNull
  public final LuckySignScaleLayout rootView;

  @NonNull
  public final ImageView luckySignResultAcceptIv;

  @NonNull
  public final ImageView luckySignResultBackgroundIv;

  @NonNull
  public final FrameLayout luckySignResultCanvasFl;

  @NonNull
  public final LinearLayout luckySignResultRewardsLl;

  @NonNull
  public final HorizontalScrollView luckySignResultRewardsSv;

  public LuckySignDialogResultBinding(@NonNull LuckySignScaleLayout rootView,
      @NonNull ImageView luckySignResultAcceptIv, @NonNull ImageView luckySignResultBackgroundIv,
      @NonNull FrameLayout luckySignResultCanvasFl, @NonNull LinearLayout luckySignResultRewardsLl,
      @NonNull HorizontalScrollView luckySignResultRewardsSv) {
    this.rootView = rootView;
    this.luckySignResultAcceptIv = luckySignResultAcceptIv;
    this.luckySignResultBackgroundIv = luckySignResultBackgroundIv;
    this.luckySignResultCanvasFl = luckySignResultCanvasFl;
    this.luckySignResultRewardsLl = luckySignResultRewardsLl;
    this.luckySignResultRewardsSv = luckySignResultRewardsSv;
  }

  @Override
  @NonNull
  public LuckySignScaleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckySignDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckySignDialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lucky_sign_dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySignDialogResultBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if both the accept and background images are missing,
      // the exception names luckySignResultAcceptIv because it is checked first.
      id = R.id.luckySignResultAcceptIv;
      ImageView luckySignResultAcceptIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultAcceptIv == null) {
        break missingId;
      }

      id = R.id.luckySignResultBackgroundIv;
      ImageView luckySignResultBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultBackgroundIv == null) {
        break missingId;
      }

      id = R.id.luckySignResultCanvasFl;
      FrameLayout luckySignResultCanvasFl = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultCanvasFl == null) {
        break missingId;
      }

      id = R.id.luckySignResultRewardsLl;
      LinearLayout luckySignResultRewardsLl = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultRewardsLl == null) {
        break missingId;
      }

      id = R.id.luckySignResultRewardsSv;
      HorizontalScrollView luckySignResultRewardsSv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultRewardsSv == null) {
        break missingId;
      }

      // The root cast happens last, after all five lookups succeed, so a root of another type
      // shows up as ClassCastException only when every child is present.
      return new LuckySignDialogResultBinding((LuckySignScaleLayout) rootView,
          luckySignResultAcceptIv, luckySignResultBackgroundIv, luckySignResultCanvasFl,
          luckySignResultRewardsLl, luckySignResultRewardsSv);
    }
    // id holds the failing lookup at this point, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
