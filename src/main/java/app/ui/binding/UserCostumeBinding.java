/*
 * Binds the user costume card layout: a ConstraintLayout root with a background image, a content
 * overlay, title, detail and empty-state texts, a RecyclerView, eight Guidelines and a Barrier.
 * The inflate overloads inflate without attaching, add the root to parent when asked, and pass it
 * to bind. bind looks up all fifteen children in a fixed order and stops at the first one absent,
 * reporting it by resource name; the root is cast and the binding built only when every lookup
 * succeeds. The guidelines and the barrier are constraint helpers, yet they are still required, so
 * removing any of them from the layout makes bind throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

/**
 * View binding for the view_user_costume layout.
 */
public final class UserCostumeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView costumeBgIv;

  @NonNull
  public final ConstraintLayout costumeContentOverlay;

  @NonNull
  public final TextView costumeDetailTv;

  @NonNull
  public final TextView costumeEmptyTv;

  /**
   * The guideline ids are snake_case (costume_hgl_..., costume_vgl_...), while the other views use
   * camelCase ids, so a field name does not always match its id.
   */
  @NonNull
  public final Guideline costumeHglRvBottom;

  @NonNull
  public final Guideline costumeHglRvTop;

  @NonNull
  public final Guideline costumeHglTitleBottom;

  @NonNull
  public final Guideline costumeHglTitleTop;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only hands the view out.
   */
  @NonNull
  public final RecyclerView costumeRv;

  @NonNull
  public final GradientDazzlingTextView costumeTitleTv;

  @NonNull
  public final Guideline costumeVglDetailEnd;

  @NonNull
  public final Guideline costumeVglRvEnd;

  @NonNull
  public final Guideline costumeVglRvStart;

  @NonNull
  public final Guideline costumeVglTitleStart;

  @NonNull
  public final Barrier titleBarrier;

  public UserCostumeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView costumeBgIv, @NonNull ConstraintLayout costumeContentOverlay,
      @NonNull TextView costumeDetailTv, @NonNull TextView costumeEmptyTv,
      @NonNull Guideline costumeHglRvBottom, @NonNull Guideline costumeHglRvTop,
      @NonNull Guideline costumeHglTitleBottom, @NonNull Guideline costumeHglTitleTop,
      @NonNull RecyclerView costumeRv, @NonNull GradientDazzlingTextView costumeTitleTv,
      @NonNull Guideline costumeVglDetailEnd, @NonNull Guideline costumeVglRvEnd,
      @NonNull Guideline costumeVglRvStart, @NonNull Guideline costumeVglTitleStart,
      @NonNull Barrier titleBarrier) {
    this.rootLayout = rootLayout;
    this.costumeBgIv = costumeBgIv;
    this.costumeContentOverlay = costumeContentOverlay;
    this.costumeDetailTv = costumeDetailTv;
    this.costumeEmptyTv = costumeEmptyTv;
    this.costumeHglRvBottom = costumeHglRvBottom;
    this.costumeHglRvTop = costumeHglRvTop;
    this.costumeHglTitleBottom = costumeHglTitleBottom;
    this.costumeHglTitleTop = costumeHglTitleTop;
    this.costumeRv = costumeRv;
    this.costumeTitleTv = costumeTitleTv;
    this.costumeVglDetailEnd = costumeVglDetailEnd;
    this.costumeVglRvEnd = costumeVglRvEnd;
    this.costumeVglRvStart = costumeVglRvStart;
    this.costumeVglTitleStart = costumeVglTitleStart;
    this.titleBarrier = titleBarrier;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserCostumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is built without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCostumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below is called on it.
    View root = inflater.inflate(R.layout.view_user_costume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCostumeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // After a break, id holds the failed lookup; if costumeRv is absent, eight views have already
    // been found, and the message names the costumeRv resource.
    missingId: {
      id = R.id.costumeBgIv;
      RoundedImageView costumeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeBgIv == null) {
        break missingId;
      }

      id = R.id.costumeContentOverlay;
      // findChildViewById is generic, so a view found with the wrong class throws
      // ClassCastException on assignment instead of breaking to the missing-id path.
      ConstraintLayout costumeContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (costumeContentOverlay == null) {
        break missingId;
      }

      id = R.id.costumeDetailTv;
      TextView costumeDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeDetailTv == null) {
        break missingId;
      }

      id = R.id.costumeEmptyTv;
      TextView costumeEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeEmptyTv == null) {
        break missingId;
      }

      // The four horizontal-named guidelines are looked up in the order rv_bottom, rv_top,
      // title_bottom, title_top, and this order decides which id is reported when several are
      // absent.
      id = R.id.costume_hgl_rv_bottom;
      Guideline costumeHglRvBottom = ViewBindings.findChildViewById(rootView, id);
      if (costumeHglRvBottom == null) {
        break missingId;
      }

      id = R.id.costume_hgl_rv_top;
      Guideline costumeHglRvTop = ViewBindings.findChildViewById(rootView, id);
      if (costumeHglRvTop == null) {
        break missingId;
      }

      id = R.id.costume_hgl_title_bottom;
      Guideline costumeHglTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (costumeHglTitleBottom == null) {
        break missingId;
      }

      id = R.id.costume_hgl_title_top;
      Guideline costumeHglTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (costumeHglTitleTop == null) {
        break missingId;
      }

      id = R.id.costumeRv;
      RecyclerView costumeRv = ViewBindings.findChildViewById(rootView, id);
      if (costumeRv == null) {
        break missingId;
      }

      id = R.id.costumeTitleTv;
      // A GradientDazzlingTextView is required here; a plain TextView with this id would fail the
      // cast.
      GradientDazzlingTextView costumeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeTitleTv == null) {
        break missingId;
      }

      id = R.id.costume_vgl_detail_end;
      Guideline costumeVglDetailEnd = ViewBindings.findChildViewById(rootView, id);
      if (costumeVglDetailEnd == null) {
        break missingId;
      }

      id = R.id.costume_vgl_rv_end;
      Guideline costumeVglRvEnd = ViewBindings.findChildViewById(rootView, id);
      if (costumeVglRvEnd == null) {
        break missingId;
      }

      id = R.id.costume_vgl_rv_start;
      Guideline costumeVglRvStart = ViewBindings.findChildViewById(rootView, id);
      if (costumeVglRvStart == null) {
        break missingId;
      }

      id = R.id.costume_vgl_title_start;
      Guideline costumeVglTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (costumeVglTitleStart == null) {
        break missingId;
      }

      // The barrier's id is titleBarrierTv, not titleBarrier, so a layout that renamed it to match
      // the field would fail here.
      id = R.id.titleBarrierTv;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      // Runs after all lookups; a root that is not a ConstraintLayout throws ClassCastException
      // even when every child is present.
      return new UserCostumeBinding((ConstraintLayout) rootView, costumeBgIv,
          costumeContentOverlay, costumeDetailTv, costumeEmptyTv, costumeHglRvBottom,
          costumeHglRvTop, costumeHglTitleBottom, costumeHglTitleTop, costumeRv, costumeTitleTv,
          costumeVglDetailEnd, costumeVglRvEnd, costumeVglRvStart, costumeVglTitleStart,
          titleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
