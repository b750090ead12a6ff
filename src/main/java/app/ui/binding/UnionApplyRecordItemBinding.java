/*
 * Binds the union apply record list item: a ConstraintLayout root with a status icon, status and
 * time texts, a union avatar, name, description, member count, tag image and tag row, and a
 * divider. inflate creates the tree and passes it to bind. bind finds the ten children in a fixed
 * order. It stops at the first one missing with a NullPointerException naming its id. The root
 * itself is exposed twice, as rootLayout and recordLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_union_apply_record_list}.
 */
public final class UnionApplyRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView applyStatusIv;

  /**
   * The root itself, so it always refers to the same object as rootLayout when built by bind.
   */
  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RoundedImageView unionAvatarIv;

  @NonNull
  public final TextView unionDescTv;

  @NonNull
  public final TextView unionNameTv;

  @NonNull
  public final RoundedImageView unionTagIv;

  @NonNull
  public final LinearLayout unionTagLl;

  @NonNull
  public final TextView unionUserNumTv;

  /**
   * Bound from the layout id named view.
   */
  @NonNull
  public final View divider;

  public UnionApplyRecordItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView applyStatusIv, @NonNull ConstraintLayout recordLayout,
      @NonNull TextView statusTv, @NonNull TextView timeTv,
      @NonNull RoundedImageView unionAvatarIv, @NonNull TextView unionDescTv,
      @NonNull TextView unionNameTv, @NonNull RoundedImageView unionTagIv,
      @NonNull LinearLayout unionTagLl, @NonNull TextView unionUserNumTv, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.applyStatusIv = applyStatusIv;
    this.recordLayout = recordLayout;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.unionAvatarIv = unionAvatarIv;
    this.unionDescTv = unionDescTv;
    this.unionNameTv = unionNameTv;
    this.unionTagIv = unionTagIv;
    this.unionTagLl = unionTagLl;
    this.unionUserNumTv = unionUserNumTv;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UnionApplyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionApplyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach; when requested the view is added to parent here, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_union_apply_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionApplyRecordItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    int id;
    // id always holds the lookup in progress, so a break carries the first missing id to the
    // throw. Example: if union_tag_ll is absent, seven lookups succeed, id is R.id.union_tag_ll,
    // and union_user_num_tv and view are skipped.
    missingId: {
      id = R.id.apply_status_iv;
      ImageView applyStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (applyStatusIv == null) {
        break missingId;
      }

      // The cast sits after the first lookup. If apply_status_iv is missing, the
      // NullPointerException comes first; otherwise a non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout recordLayout = (ConstraintLayout) rootView;
      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.union_avatar_iv;
      RoundedImageView unionAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (unionAvatarIv == null) {
        break missingId;
      }

      id = R.id.union_desc_tv;
      TextView unionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (unionDescTv == null) {
        break missingId;
      }

      id = R.id.union_name_tv;
      TextView unionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unionNameTv == null) {
        break missingId;
      }

      id = R.id.union_tag_iv;
      RoundedImageView unionTagIv = ViewBindings.findChildViewById(rootView, id);
      if (unionTagIv == null) {
        break missingId;
      }

      id = R.id.union_tag_ll;
      LinearLayout unionTagLl = ViewBindings.findChildViewById(rootView, id);
      if (unionTagLl == null) {
        break missingId;
      }

      id = R.id.union_user_num_tv;
      TextView unionUserNumTv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserNumTv == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootLayout and once as recordLayout.
      return new UnionApplyRecordItemBinding((ConstraintLayout) rootView, applyStatusIv,
          recordLayout, statusTv, timeTv, unionAvatarIv, unionDescTv, unionNameTv, unionTagIv,
          unionTagLl, unionUserNumTv, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
