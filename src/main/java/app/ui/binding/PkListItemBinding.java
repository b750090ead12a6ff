/*
 * Wraps one inflated item_pk_lis_item layout and exposes its required child views as typed fields
 * beside the root. inflate builds the layout and hands its root to bind, which searches six
 * children in a fixed order and throws naming the first one not found. The root is kept twice, as
 * rootView and as selectLayout.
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
import cn.lannenia.sweet.R;

public final class PkListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout picRoot;

  @NonNull
  public final NetImageView bgImage;

  /**
   * Not looked up by ID: bind assigns the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final NetImageView selfSelectPk;

  @NonNull
  public final TextView pkTextOne;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView percentText;

  public PkListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout picRoot,
      @NonNull NetImageView bgImage, @NonNull ConstraintLayout selectLayout,
      @NonNull NetImageView selfSelectPk, @NonNull TextView pkTextOne,
      @NonNull TextView resultText, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.picRoot = picRoot;
    this.bgImage = bgImage;
    this.selectLayout = selectLayout;
    this.selfSelectPk = selfSelectPk;
    this.pkTextOne = pkTextOne;
    this.resultText = resultText;
    this.percentText = percentText;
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
  public static PkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while attachment is left to
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_lis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. For example,
    // if tv_pk_1_result is absent, cl_pk_pic_root through tv_pk_1 are found, the block exits
    // there, and the message names tv_pk_1_result.
    missingId: {
      id = R.id.cl_pk_pic_root;
      ConstraintLayout picRoot = ViewBindings.findChildViewById(rootView, id);
      if (picRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      NetImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // Reached after the first two lookups. The cast throws ClassCastException if the root is not
      // a ConstraintLayout, before the remaining four views are searched.
      ConstraintLayout selectLayout = (ConstraintLayout) rootView;

      id = R.id.self_select_pk;
      NetImageView selfSelectPk = ViewBindings.findChildViewById(rootView, id);
      if (selfSelectPk == null) {
        break missingId;
      }

      id = R.id.tv_pk_1;
      TextView pkTextOne = ViewBindings.findChildViewById(rootView, id);
      if (pkTextOne == null) {
        break missingId;
      }

      id = R.id.tv_pk_1_result;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_pk_1_result_percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // The root is cast a second time for the first argument, so rootView and selectLayout end up
      // as the same object.
      return new PkListItemBinding((ConstraintLayout) rootView, picRoot, bgImage, selectLayout,
          selfSelectPk, pkTextOne, resultText, percentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
