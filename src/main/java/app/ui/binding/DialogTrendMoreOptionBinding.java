/*
 * Binds the more-options dialog for a trend. inflate creates the layout and passes its root to
 * bind, which finds twenty-five required views in a fixed order and hands them, with the root cast
 * to ConstraintLayout, to one binding that keeps them in final public fields. The views form five
 * rows: attention, delete, inform, permit-cover-version and recommend-delete. Each row has a
 * container, icon, title and description; the permit row also has a switch, and there are four
 * divider views. The first view not found ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 动态的更多操作弹窗
 */
public final class DialogTrendMoreOptionBinding implements ViewBinding {

  /**
   * Root of the inflated layout, set from the cast in bind rather than from a lookup, and returned
   * by both getRootLayout and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each row's fields come as container, description, icon and title, in the same order as the
   * constructor parameters and the lookups in bind; keep all three in step when adding a view.
   */
  @NonNull
  public final ConstraintLayout attentionCl;

  @NonNull
  public final TextView attentionDescTv;

  @NonNull
  public final ImageView attentionIv;

  @NonNull
  public final TextView attentionTitleTv;

  @NonNull
  public final ConstraintLayout deleteCl;

  @NonNull
  public final TextView deleteDescTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView deleteTitleTv;

  @NonNull
  public final ConstraintLayout informCl;

  @NonNull
  public final TextView informDescTv;

  @NonNull
  public final ImageView informIv;

  @NonNull
  public final TextView informTitleTv;

  /**
   * The permit-cover-version row is the only group with a fifth view, the SwitchCompat, which bind
   * looks up between the row's icon and title.
   */
  @NonNull
  public final ConstraintLayout permitCoverVersionCl;

  @NonNull
  public final TextView permitCoverVersionDescTv;

  @NonNull
  public final ImageView permitCoverVersionIv;

  @NonNull
  public final SwitchCompat permitCoverVersionSwitch;

  @NonNull
  public final TextView permitCoverVersionTitleTv;

  @NonNull
  public final ConstraintLayout recommendDeleteCl;

  @NonNull
  public final TextView recommendDeleteDescTv;

  @NonNull
  public final ImageView recommendDeleteIv;

  @NonNull
  public final TextView recommendDeleteTitleTv;

  /**
   * The four dividers are typed as plain View, so a view of any class with the matching id
   * satisfies their lookups.
   */
  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineRecommendDelete;

  @NonNull
  public final View viewLineThree;

  /**
   * bind looks this up under view_line_tow, so the layout must keep that exact id for the dialog
   * to bind.
   */
  @NonNull
  public final View viewLineTwo;

  /**
   * Assigns each argument to the field of the same name without checks; the annotations require
   * all twenty-six views, root included, to be non-null and passed in this order.
   */
  public DialogTrendMoreOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attentionCl, @NonNull TextView attentionDescTv,
      @NonNull ImageView attentionIv, @NonNull TextView attentionTitleTv,
      @NonNull ConstraintLayout deleteCl, @NonNull TextView deleteDescTv,
      @NonNull ImageView deleteIv, @NonNull TextView deleteTitleTv,
      @NonNull ConstraintLayout informCl, @NonNull TextView informDescTv,
      @NonNull ImageView informIv, @NonNull TextView informTitleTv,
      @NonNull ConstraintLayout permitCoverVersionCl, @NonNull TextView permitCoverVersionDescTv,
      @NonNull ImageView permitCoverVersionIv, @NonNull SwitchCompat permitCoverVersionSwitch,
      @NonNull TextView permitCoverVersionTitleTv, @NonNull ConstraintLayout recommendDeleteCl,
      @NonNull TextView recommendDeleteDescTv, @NonNull ImageView recommendDeleteIv,
      @NonNull TextView recommendDeleteTitleTv, @NonNull View viewLineOne,
      @NonNull View viewLineRecommendDelete, @NonNull View viewLineThree,
      @NonNull View viewLineTwo) {
    this.rootLayout = rootView;
    this.attentionCl = attentionCl;
    this.attentionDescTv = attentionDescTv;
    this.attentionIv = attentionIv;
    this.attentionTitleTv = attentionTitleTv;
    this.deleteCl = deleteCl;
    this.deleteDescTv = deleteDescTv;
    this.deleteIv = deleteIv;
    this.deleteTitleTv = deleteTitleTv;
    this.informCl = informCl;
    this.informDescTv = informDescTv;
    this.informIv = informIv;
    this.informTitleTv = informTitleTv;
    this.permitCoverVersionCl = permitCoverVersionCl;
    this.permitCoverVersionDescTv = permitCoverVersionDescTv;
    this.permitCoverVersionIv = permitCoverVersionIv;
    this.permitCoverVersionSwitch = permitCoverVersionSwitch;
    this.permitCoverVersionTitleTv = permitCoverVersionTitleTv;
    this.recommendDeleteCl = recommendDeleteCl;
    this.recommendDeleteDescTv = recommendDeleteDescTv;
    this.recommendDeleteIv = recommendDeleteIv;
    this.recommendDeleteTitleTv = recommendDeleteTitleTv;
    this.viewLineOne = viewLineOne;
    this.viewLineRecommendDelete = viewLineRecommendDelete;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Fulfils ViewBinding by returning the same ConstraintLayout as getRootLayout, typed as View.
    return rootLayout;
  }

  @NonNull
  public static DialogTrendMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrendMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; with attachToParent true
    // the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_trend_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so inflate never returns a binding with a
    // missing field.
    return bind(root);
  }

  @NonNull
  public static DialogTrendMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id here, so when one returns null and breaks out of the labeled
    // block, id names exactly that view.
    missingId: {
      // Lookups follow the alphabetical order of the field names, so when several views are
      // missing the error names the earliest; for example, with both delete_iv and inform_iv
      // absent, the message names delete_iv.
      id = R.id.attention_cl;
      // findChildViewById searches below rootView and yields null when nothing matches; a view
      // found under this id but of another class fails the cast with ClassCastException instead.
      ConstraintLayout attentionCl = ViewBindings.findChildViewById(rootView, id);
      if (attentionCl == null) {
        break missingId;
      }

      id = R.id.attention_desc_tv;
      TextView attentionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionDescTv == null) {
        break missingId;
      }

      id = R.id.attention_iv;
      ImageView attentionIv = ViewBindings.findChildViewById(rootView, id);
      if (attentionIv == null) {
        break missingId;
      }

      id = R.id.attention_title_tv;
      TextView attentionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTitleTv == null) {
        break missingId;
      }

      id = R.id.delete_cl;
      ConstraintLayout deleteCl = ViewBindings.findChildViewById(rootView, id);
      if (deleteCl == null) {
        break missingId;
      }

      id = R.id.delete_desc_tv;
      TextView deleteDescTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteDescTv == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.delete_title_tv;
      TextView deleteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitleTv == null) {
        break missingId;
      }

      id = R.id.inform_cl;
      ConstraintLayout informCl = ViewBindings.findChildViewById(rootView, id);
      if (informCl == null) {
        break missingId;
      }

      id = R.id.inform_desc_tv;
      TextView informDescTv = ViewBindings.findChildViewById(rootView, id);
      if (informDescTv == null) {
        break missingId;
      }

      id = R.id.inform_iv;
      ImageView informIv = ViewBindings.findChildViewById(rootView, id);
      if (informIv == null) {
        break missingId;
      }

      id = R.id.inform_title_tv;
      TextView informTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (informTitleTv == null) {
        break missingId;
      }

      id = R.id.permit_cover_version_cl;
      ConstraintLayout permitCoverVersionCl = ViewBindings.findChildViewById(rootView, id);
      if (permitCoverVersionCl == null) {
        break missingId;
      }

      id = R.id.permit_cover_version_desc_tv;
      TextView permitCoverVersionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (permitCoverVersionDescTv == null) {
        break missingId;
      }

      id = R.id.permit_cover_version_iv;
      ImageView permitCoverVersionIv = ViewBindings.findChildViewById(rootView, id);
      if (permitCoverVersionIv == null) {
        break missingId;
      }

      // This id is in camel case, unlike the snake-case ids around it; the lookup uses it as
      // written, so the layout must spell it the same way.
      id = R.id.permitCoverVersionSwitch;
      SwitchCompat permitCoverVersionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (permitCoverVersionSwitch == null) {
        break missingId;
      }

      id = R.id.permit_cover_version_title_tv;
      TextView permitCoverVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (permitCoverVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.recommend_delete_cl;
      ConstraintLayout recommendDeleteCl = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeleteCl == null) {
        break missingId;
      }

      id = R.id.recommend_delete_desc_tv;
      TextView recommendDeleteDescTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeleteDescTv == null) {
        break missingId;
      }

      id = R.id.recommend_delete_iv;
      ImageView recommendDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeleteIv == null) {
        break missingId;
      }

      id = R.id.recommend_delete_title_tv;
      TextView recommendDeleteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeleteTitleTv == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_recommend_delete;
      View viewLineRecommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRecommendDelete == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree == null) {
        break missingId;
      }

      // Stored as viewLineTwo but found under view_line_tow; if this is the view that is missing,
      // the error message names view_line_tow.
      id = R.id.view_line_tow;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The root cast comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException only once every child has been
      // found.
      return new DialogTrendMoreOptionBinding((ConstraintLayout) rootView, attentionCl,
          attentionDescTv, attentionIv, attentionTitleTv, deleteCl, deleteDescTv, deleteIv,
          deleteTitleTv, informCl, informDescTv, informIv, informTitleTv, permitCoverVersionCl,
          permitCoverVersionDescTv, permitCoverVersionIv, permitCoverVersionSwitch,
          permitCoverVersionTitleTv, recommendDeleteCl, recommendDeleteDescTv, recommendDeleteIv,
          recommendDeleteTitleTv, viewLineOne, viewLineRecommendDelete, viewLineThree, viewLineTwo);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // ":id/attention_cl" when the first lookup failed, and it is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
