/*
 * Holds typed references to the views of the dialog_pk_add_contribution layout: a percentage text
 * in a custom font, an avatar, three background views, a light-circle image, and a name and a tip
 * text. inflate builds the view tree from that layout, bind resolves the eight children by id, and
 * the constructor stores them with the root. Nothing is looked up again after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DialogPkAddContributionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFontTextView addPercentTv;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * Typed as plain View, so bind accepts any view class under bg_view. Code that needs a
   * particular subtype has to cast it, and the same holds for bgView1 and bgView2.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final ImageView lightCircleIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Plain assignment with no validation. Consistency between the root and its children is
   * guaranteed only when the instance comes from bind.
   */
  public DialogPkAddContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView addPercentTv, @NonNull RoundedImageView avatarIv,
      @NonNull View bgView, @NonNull View bgView1, @NonNull View bgView2,
      @NonNull ImageView lightCircleIv, @NonNull TextView nameTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.addPercentTv = addPercentTv;
    this.avatarIv = avatarIv;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.lightCircleIv = lightCircleIv;
    this.nameTv = nameTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkAddContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkAddContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested. The explicit addView below does the
    // attaching, so bind gets the root and not the parent.
    View root = inflater.inflate(R.layout.dialog_pk_add_contribution, parent, false);
    // attachToParent true with a null parent fails on addView, so the flag requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in field order. If two are absent, the error names the one checked first,
   * for example add_percent_tv and not tip_tv.
   */
  @NonNull
  public static DialogPkAddContributionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_percent_tv;
      TypeFontTextView addPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (addPercentTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_view1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.bg_view2;
      View bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.light_circle_iv;
      ImageView lightCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (lightCircleIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here, and only after every lookup has succeeded.
      return new DialogPkAddContributionBinding((ConstraintLayout) rootView, addPercentTv, avatarIv,
          bgView, bgView1, bgView2, lightCircleIv, nameTv, tipTv);
    }
    // id is the one that caused the break, because each lookup assigns id just before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
