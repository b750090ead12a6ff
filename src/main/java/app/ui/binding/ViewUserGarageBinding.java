/*
 * Binds the view_user_garage layout to sixteen typed fields: the ConstraintLayout root, an inner
 * ConstraintLayout, eight Guidelines, one Barrier, a RoundedImageView, a RecyclerView, a
 * GradientDazzlingTextView and two TextViews. The inflate overloads inflate the layout and pass
 * the root to bind, which can also wrap a root inflated elsewhere. bind resolves fifteen ids in a
 * fixed order and builds the binding only when every one resolves; otherwise it throws, naming the
 * first id that failed. Because the Guidelines and the Barrier are held as fields, code can move
 * them at runtime, for example with Guideline.setGuidelinePercent, to reposition the views
 * constrained to them.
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

public final class ViewUserGarageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by id garageContentOverlay; it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout garageContentOverlay;

  /**
   * Bound to garage_hgl_rv_bottom; each Guideline field that follows is bound to the garage_hgl or
   * garage_vgl id of matching words.
   */
  @NonNull
  public final Guideline garageRvBottomGuide;

  @NonNull
  public final Guideline garageRvTopGuide;

  @NonNull
  public final Guideline garageTitleBottomGuide;

  @NonNull
  public final Guideline garageTitleTopGuide;

  @NonNull
  public final Guideline garageDetailEndGuide;

  @NonNull
  public final Guideline garageRvEndGuide;

  @NonNull
  public final Guideline garageRvStartGuide;

  @NonNull
  public final Guideline garageTitleStartGuide;

  /**
   * Bound to the RoundedImageView with id iv_garage.
   */
  @NonNull
  public final RoundedImageView garageImage;

  /**
   * Bound to the view with id rv_car_garage.
   */
  @NonNull
  public final RecyclerView garageRecyclerView;

  /**
   * Bound to tv_car_garage; the cast in bind requires that view to be a GradientDazzlingTextView,
   * not only a TextView.
   */
  @NonNull
  public final GradientDazzlingTextView garageTitleText;

  @NonNull
  public final TextView garageDetailText;

  /**
   * Bound to the view with id tv_empty.
   */
  @NonNull
  public final TextView garageEmptyText;

  /**
   * Bound to tv_title_barrier; a Barrier's position follows the outermost edge of the views it
   * references.
   */
  @NonNull
  public final Barrier garageTitleBarrier;

  public ViewUserGarageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout garageContentOverlay, @NonNull Guideline garageRvBottomGuide,
      @NonNull Guideline garageRvTopGuide, @NonNull Guideline garageTitleBottomGuide,
      @NonNull Guideline garageTitleTopGuide, @NonNull Guideline garageDetailEndGuide,
      @NonNull Guideline garageRvEndGuide, @NonNull Guideline garageRvStartGuide,
      @NonNull Guideline garageTitleStartGuide, @NonNull RoundedImageView garageImage,
      @NonNull RecyclerView garageRecyclerView, @NonNull GradientDazzlingTextView garageTitleText,
      @NonNull TextView garageDetailText, @NonNull TextView garageEmptyText,
      @NonNull Barrier garageTitleBarrier) {
    this.rootView = rootView;
    this.garageContentOverlay = garageContentOverlay;
    this.garageRvBottomGuide = garageRvBottomGuide;
    this.garageRvTopGuide = garageRvTopGuide;
    this.garageTitleBottomGuide = garageTitleBottomGuide;
    this.garageTitleTopGuide = garageTitleTopGuide;
    this.garageDetailEndGuide = garageDetailEndGuide;
    this.garageRvEndGuide = garageRvEndGuide;
    this.garageRvStartGuide = garageRvStartGuide;
    this.garageTitleStartGuide = garageTitleStartGuide;
    this.garageImage = garageImage;
    this.garageRecyclerView = garageRecyclerView;
    this.garageTitleText = garageTitleText;
    this.garageDetailText = garageDetailText;
    this.garageEmptyText = garageEmptyText;
    this.garageTitleBarrier = garageTitleBarrier;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching is left to
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserGarageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Success returns from inside this block and any failed lookup breaks out to the throw; if the
    // overlay and the first three guides resolve but garage_vgl_detail_end does not, the message
    // names that id, and the ten lookups after it are skipped.
    missingId: {
      id = R.id.garageContentOverlay;
      ConstraintLayout garageContentOverlay =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (garageContentOverlay == null) {
        break missingId;
      }

      id = R.id.garage_hgl_rv_bottom;
      Guideline garageRvBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageRvBottomGuide == null) {
        break missingId;
      }

      id = R.id.garage_hgl_rv_top;
      Guideline garageRvTopGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageRvTopGuide == null) {
        break missingId;
      }

      id = R.id.garage_hgl_title_bottom;
      Guideline garageTitleBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageTitleBottomGuide == null) {
        break missingId;
      }

      id = R.id.garage_hgl_title_top;
      Guideline garageTitleTopGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageTitleTopGuide == null) {
        break missingId;
      }

      id = R.id.garage_vgl_detail_end;
      Guideline garageDetailEndGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageDetailEndGuide == null) {
        break missingId;
      }

      id = R.id.garage_vgl_rv_end;
      Guideline garageRvEndGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageRvEndGuide == null) {
        break missingId;
      }

      id = R.id.garage_vgl_rv_start;
      Guideline garageRvStartGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageRvStartGuide == null) {
        break missingId;
      }

      id = R.id.garage_vgl_title_start;
      Guideline garageTitleStartGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (garageTitleStartGuide == null) {
        break missingId;
      }

      // A view present under this id but of another type fails this cast with ClassCastException
      // instead of reaching the missing-view message.
      id = R.id.iv_garage;
      RoundedImageView garageImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (garageImage == null) {
        break missingId;
      }

      id = R.id.rv_car_garage;
      RecyclerView garageRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (garageRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_car_garage;
      GradientDazzlingTextView garageTitleText =
          (GradientDazzlingTextView) ViewBindings.findChildViewById(rootView, id);
      if (garageTitleText == null) {
        break missingId;
      }

      id = R.id.tv_car_garage_detail;
      TextView garageDetailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (garageDetailText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView garageEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (garageEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_title_barrier;
      // Looked up last, so when several ids are missing, an earlier one is always the one
      // reported.
      Barrier garageTitleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (garageTitleBarrier == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all fifteen lookups have passed.
      return new ViewUserGarageBinding((ConstraintLayout) rootView, garageContentOverlay,
          garageRvBottomGuide, garageRvTopGuide, garageTitleBottomGuide, garageTitleTopGuide,
          garageDetailEndGuide, garageRvEndGuide, garageRvStartGuide, garageTitleStartGuide,
          garageImage, garageRecyclerView, garageTitleText, garageDetailText, garageEmptyText,
          garageTitleBarrier);
    }
    // Reached only when a lookup returned null; getResourceName turns the stored id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
