/*
 * Binds the views of the third ranking section, which is inflated as a merge layout directly into
 * a caller-supplied parent. Because the views have no root of their own, inflate adds them to the
 * parent and then calls bind on that parent, so the parent becomes the binding's root. bind
 * resolves eighteen views by ID in a fixed order, including a constraint Group, a count-down
 * container, three rank rows with description and folded-description texts, scores, and background
 * and shadow images. It throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class CpPart3Binding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class, because the root is whatever parent the
   * section was merged into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView btAddTimeIv;

  @NonNull
  public final LinearLayoutCompat countDownGroup;

  /**
   * A ConstraintLayout Group, a helper that applies visibility to the views it references rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group part3Group;

  @NonNull
  public final ImageView last2BgIv;

  @NonNull
  public final ImageView last2ShadowIv;

  @NonNull
  public final ImageView last3BgIv;

  @NonNull
  public final ImageView last3ShadowIv;

  @NonNull
  public final TextView rank1DescFoldTv;

  @NonNull
  public final TextView rank1DescTv;

  @NonNull
  public final TextView rank2DescFoldTv;

  @NonNull
  public final TextView rank2DescTv;

  @NonNull
  public final TextView rank3DescFoldTv;

  @NonNull
  public final TextView rank3DescTv;

  @NonNull
  public final TextView score1Tv;

  @NonNull
  public final TextView score2Tv;

  @NonNull
  public final TextView score3Tv;

  @NonNull
  public final RendaLorImageView topOneBgIv;

  @NonNull
  public final TextView topProgressTv;

  public CpPart3Binding(@NonNull View rootView, @NonNull ImageView btAddTimeIv,
      @NonNull LinearLayoutCompat countDownGroup, @NonNull Group part3Group,
      @NonNull ImageView last2BgIv, @NonNull ImageView last2ShadowIv, @NonNull ImageView last3BgIv,
      @NonNull ImageView last3ShadowIv, @NonNull TextView rank1DescFoldTv,
      @NonNull TextView rank1DescTv, @NonNull TextView rank2DescFoldTv,
      @NonNull TextView rank2DescTv, @NonNull TextView rank3DescFoldTv,
      @NonNull TextView rank3DescTv, @NonNull TextView score1Tv, @NonNull TextView score2Tv,
      @NonNull TextView score3Tv, @NonNull RendaLorImageView topOneBgIv,
      @NonNull TextView topProgressTv) {
    this.rootView = rootView;
    this.btAddTimeIv = btAddTimeIv;
    this.countDownGroup = countDownGroup;
    this.part3Group = part3Group;
    this.last2BgIv = last2BgIv;
    this.last2ShadowIv = last2ShadowIv;
    this.last3BgIv = last3BgIv;
    this.last3ShadowIv = last3ShadowIv;
    this.rank1DescFoldTv = rank1DescFoldTv;
    this.rank1DescTv = rank1DescTv;
    this.rank2DescFoldTv = rank2DescFoldTv;
    this.rank2DescTv = rank2DescTv;
    this.rank3DescFoldTv = rank3DescFoldTv;
    this.rank3DescTv = rank3DescTv;
    this.score1Tv = score1Tv;
    this.score2Tv = score2Tv;
    this.score3Tv = score3Tv;
    this.topOneBgIv = topOneBgIv;
    this.topProgressTv = topProgressTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent the section was merged into, not a view that belongs to this layout.
    return rootView;
  }

  @NonNull
  public static CpPart3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check turns a null parent into a
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This layout is a <merge> into the parent, so the parent is bound directly
    inflater.inflate(R.layout.layout_cp_part3, parent);
    // Lookups then cover everything under parent, not only the views just merged in.
    return bind(parent);
  }

  @NonNull
  public static CpPart3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A null result breaks out of the block with
    // id still naming that view, and the views are checked in the order listed.
    missingId: {
      id = R.id.bt_add_time;
      ImageView btAddTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (btAddTimeIv == null) {
        break missingId;
      }

      id = R.id.count_down_group;
      LinearLayoutCompat countDownGroup = ViewBindings.findChildViewById(rootView, id);
      if (countDownGroup == null) {
        break missingId;
      }

      id = R.id.group_part3;
      Group part3Group = ViewBindings.findChildViewById(rootView, id);
      if (part3Group == null) {
        break missingId;
      }

      id = R.id.last2_bg_iv;
      ImageView last2BgIv = ViewBindings.findChildViewById(rootView, id);
      if (last2BgIv == null) {
        break missingId;
      }

      id = R.id.last2_shadow_iv;
      ImageView last2ShadowIv = ViewBindings.findChildViewById(rootView, id);
      if (last2ShadowIv == null) {
        break missingId;
      }

      id = R.id.last3_bg_iv;
      ImageView last3BgIv = ViewBindings.findChildViewById(rootView, id);
      if (last3BgIv == null) {
        break missingId;
      }

      id = R.id.last3_shadow_iv;
      ImageView last3ShadowIv = ViewBindings.findChildViewById(rootView, id);
      if (last3ShadowIv == null) {
        break missingId;
      }

      id = R.id.rank1_desc_fold_tv;
      TextView rank1DescFoldTv = ViewBindings.findChildViewById(rootView, id);
      if (rank1DescFoldTv == null) {
        break missingId;
      }

      id = R.id.rank1_desc_tv;
      TextView rank1DescTv = ViewBindings.findChildViewById(rootView, id);
      if (rank1DescTv == null) {
        break missingId;
      }

      id = R.id.rank2_desc_fold_tv;
      TextView rank2DescFoldTv = ViewBindings.findChildViewById(rootView, id);
      if (rank2DescFoldTv == null) {
        break missingId;
      }

      id = R.id.rank2_desc_tv;
      TextView rank2DescTv = ViewBindings.findChildViewById(rootView, id);
      if (rank2DescTv == null) {
        break missingId;
      }

      id = R.id.rank3_desc_fold_tv;
      TextView rank3DescFoldTv = ViewBindings.findChildViewById(rootView, id);
      if (rank3DescFoldTv == null) {
        break missingId;
      }

      id = R.id.rank3_desc_tv;
      TextView rank3DescTv = ViewBindings.findChildViewById(rootView, id);
      if (rank3DescTv == null) {
        break missingId;
      }

      id = R.id.score1_tv;
      TextView score1Tv = ViewBindings.findChildViewById(rootView, id);
      if (score1Tv == null) {
        break missingId;
      }

      id = R.id.score2_tv;
      TextView score2Tv = ViewBindings.findChildViewById(rootView, id);
      if (score2Tv == null) {
        break missingId;
      }

      id = R.id.score3_tv;
      TextView score3Tv = ViewBindings.findChildViewById(rootView, id);
      if (score3Tv == null) {
        break missingId;
      }

      id = R.id.top_one_bg_iv;
      // The view type comes from an imported library class. findChildViewById returns it through a
      // generic cast, so a view with this ID of another type would fail when assigned.
      RendaLorImageView topOneBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topOneBgIv == null) {
        break missingId;
      }

      id = R.id.top_progress_tv;
      TextView topProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (topProgressTv == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so unlike a ConstraintLayout-rooted binding, any
      // parent type is accepted.
      return new CpPart3Binding(rootView, btAddTimeIv, countDownGroup, part3Group, last2BgIv,
          last2ShadowIv, last3BgIv, last3ShadowIv, rank1DescFoldTv, rank1DescTv, rank2DescFoldTv,
          rank2DescTv, rank3DescFoldTv, rank3DescTv, score1Tv, score2Tv, score3Tv, topOneBgIv,
          topProgressTv);
    }
    // Reached only through a break. The ID becomes its resource name, so a missing score2_tv view
    // yields a message ending in id/score2_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
