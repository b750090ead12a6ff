/*
 * Binds the dialog_contract_select layout to seven typed child views and its ConstraintLayout
 * root, which is exposed under two field names. inflate creates the tree detached, optionally adds
 * it to a parent, and passes the root to bind. bind looks up each child by ID in a fixed order and
 * throws on the first one missing. It constructs the binding only once all seven are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogContractSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An alias of rootView. The constructor assigns the same object to both, and there is no
   * constructor parameter or lookup of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * Typed as plain View, so any view class under bg_view is accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvOk;

  /**
   * Takes no separate root-layout argument; rootLayout is derived from rootView.
   */
  public DialogContractSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull View bgView, @NonNull ImageView closeImg,
      @NonNull RecyclerView roleList, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.avatarIv = avatarIv;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.roleList = roleList;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.tvOk = tvOk;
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
  public static DialogContractSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives the layout root and not the parent. Attaching by
    // hand afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_contract_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id unchanged, so the exception names the first missing
    // view. For example, if role_list is absent, sub_title_tv, title_tv and tv_ok are never
    // searched.
    missingId: {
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

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.role_list;
      RecyclerView roleList = ViewBindings.findChildViewById(rootView, id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all seven lookups succeed.
      return new DialogContractSelectBinding((ConstraintLayout) rootView, avatarIv, bgView,
          closeImg, roleList, subTitleTv, titleTv, tvOk);
    }
    // Reached only by a break. The numeric ID is turned into its package:type/entry name before
    // the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
