/*
 * Binds the lucky-sign dialog layout. inflate loads lucky_sign_dialog, and bind finds six required
 * child views by id, casts the root to LuckySignScaleLayout and keeps all seven in final fields.
 * Lookups run in a fixed order, and the first absent view makes bind throw a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.newcomer.view.LuckySignScaleLayout;
import cn.lannenia.sweet.R;

/**
 * 幸运签弹窗
 */
public final class LuckySignDialogBinding implements ViewBinding {

  /**
   * Typed as LuckySignScaleLayout because bind casts the root to that class, so the layout root
   * must be that class or a subclass of it.
   */
  @NonNull
  public final LuckySignScaleLayout rootLayout;

  @NonNull
  public final ImageView luckySignBackgroundIv;

  @NonNull
  public final FrameLayout luckySignCanvasFl;

  @NonNull
  public final ImageView luckySignClaimIv;

  @NonNull
  public final ImageView luckySignCloseIv;

  @NonNull
  public final RecyclerView luckySignRewardsRv;

  @NonNull
  public final ImageView luckySignStreakIv;

  /**
   * Stores the arguments unchecked; bind passes only views it has found, so a binding built there
   * has every field non-null.
   */
  public LuckySignDialogBinding(@NonNull LuckySignScaleLayout rootView,
      @NonNull ImageView luckySignBackgroundIv, @NonNull FrameLayout luckySignCanvasFl,
      @NonNull ImageView luckySignClaimIv, @NonNull ImageView luckySignCloseIv,
      @NonNull RecyclerView luckySignRewardsRv, @NonNull ImageView luckySignStreakIv) {
    this.rootLayout = rootView;
    this.luckySignBackgroundIv = luckySignBackgroundIv;
    this.luckySignCanvasFl = luckySignCanvasFl;
    this.luckySignClaimIv = luckySignClaimIv;
    this.luckySignCloseIv = luckySignCloseIv;
    this.luckySignRewardsRv = luckySignRewardsRv;
    this.luckySignStreakIv = luckySignStreakIv;
  }

  @NonNull
  public LuckySignScaleLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LuckySignScaleLayout as getRootLayout, typed as View for the ViewBinding
    // contract.
    return rootLayout;
  }

  @NonNull
  public static LuckySignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout params unresolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckySignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back for bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lucky_sign_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySignDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if luckySignClaimIv is the first absent
    // view, id still holds R.id.luckySignClaimIv when the block is left, and the message names it.
    missingId: {
      id = R.id.luckySignBackgroundIv;
      ImageView luckySignBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignBackgroundIv == null) {
        break missingId;
      }

      id = R.id.luckySignCanvasFl;
      FrameLayout luckySignCanvasFl = ViewBindings.findChildViewById(rootView, id);
      if (luckySignCanvasFl == null) {
        break missingId;
      }

      id = R.id.luckySignClaimIv;
      ImageView luckySignClaimIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignClaimIv == null) {
        break missingId;
      }

      id = R.id.luckySignCloseIv;
      ImageView luckySignCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignCloseIv == null) {
        break missingId;
      }

      id = R.id.luckySignRewardsRv;
      RecyclerView luckySignRewardsRv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignRewardsRv == null) {
        break missingId;
      }

      id = R.id.luckySignStreakIv;
      ImageView luckySignStreakIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignStreakIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LuckySignScaleLayout; it runs only
      // after all six lookups succeed.
      return new LuckySignDialogBinding((LuckySignScaleLayout) rootView, luckySignBackgroundIv,
          luckySignCanvasFl, luckySignClaimIv, luckySignCloseIv, luckySignRewardsRv,
          luckySignStreakIv);
    }
    // Resolves the failed id to its resource name for the message; the exception type is
    // NullPointerException even though no reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
