/*
 * Binds the item_trend_qa layout to its ConstraintLayout root and twelve child views, among them
 * nested ConstraintLayouts, text views and image views. inflate builds the tree and hands it to
 * bind, which resolves each child by id in alphabetical order of id and passes them, with the
 * root, to the constructor. The root is stored in both rootLayout and rootLayoutAlias. Two ids are
 * read from a different R class than the rest, so the lookups rely on resource ids from more than
 * one package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrendQaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnOkFull;

  @NonNull
  public final ConstraintLayout clBtnRoot;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final NetImageView ivNext;

  @NonNull
  public final RoundedImageView ivTopIcon;

  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpace;

  /**
   * Passes no parent, so layout params declared on the root in XML are not applied, because no
   * container is given to build them.
   */
  @NonNull
  public static TrendQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return TrendQaItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static TrendQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trend_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TrendQaItemBinding.bind(root);
  }

  @NonNull
  public static TrendQaItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, so the throw names exactly that view. With
    // thirteen steps in a fixed order, a layout lacking both btn_ok and tv_next reports btn_ok,
    // the earlier one.
    missingId: {
      id = R.id.btn_next;
      ConstraintLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_full;
      TextView btnOkFull = ViewBindings.findChildViewById(rootView, id);
      if (btnOkFull == null) {
        break missingId;
      }

      id = R.id.cl_btn_root;
      ConstraintLayout clBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBtnRoot == null) {
        break missingId;
      }

      id = R.id.cl_content_root;
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_next;
      NetImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      RoundedImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      // This cast comes after iv_top_icon and before tv_content, so a wrong root type surfaces as
      // ClassCastException only after the first eight lookups succeed.
      ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

      // This id constant comes from a different R class than most of the others here; the lookup
      // succeeds only if its value matches the id the item_trend_qa layout gives that view.
      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Relies on the other R class in the same way as tv_content.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Found as a plain View, so a view of any type with this id satisfies the lookup.
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // rootLayoutAlias fills both the first and the tenth arguments, so rootLayout and
      // rootLayoutAlias are one object.
      return new TrendQaItemBinding(rootLayoutAlias, btnNext, btnOk, btnOkFull, clBtnRoot,
          clContentRoot, ivAvatar, ivNext, ivTopIcon, rootLayoutAlias, tvContent, tvNext, tvTitle,
          viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns the fields without validation; bind is what ensures each argument is non-null.
   */
  public TrendQaItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout btnNext, @NonNull TextView btnOk, @NonNull TextView btnOkFull,
      @NonNull ConstraintLayout clBtnRoot, @NonNull ConstraintLayout clContentRoot,
      @NonNull RoundedImageView ivAvatar, @NonNull NetImageView ivNext,
      @NonNull RoundedImageView ivTopIcon, @NonNull ConstraintLayout rootLayoutAlias,
      @NonNull TextView tvContent, @NonNull TextView tvNext, @NonNull TextView tvTitle,
      @NonNull View viewSpace) {
    this.rootLayout = rootLayout;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.btnOkFull = btnOkFull;
    this.clBtnRoot = clBtnRoot;
    this.clContentRoot = clContentRoot;
    this.ivAvatar = ivAvatar;
    this.ivNext = ivNext;
    this.ivTopIcon = ivTopIcon;
    this.rootLayoutAlias = rootLayoutAlias;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns rootLayout as a View; getRootLayout returns the same instance with its concrete type.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
