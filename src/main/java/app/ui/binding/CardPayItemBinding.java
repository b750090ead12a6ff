/*
 * Wraps layout_card_pay_item, giving typed access to its image and its name text. bind uses the
 * root view itself as the content layout and looks up the two children by id. If either child
 * cannot be found, it throws a NullPointerException naming the first missing id.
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

/**
 * Source file: layout_card_pay_item.xml
 */
public final class CardPayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NetImageView ivCardPay;

  @NonNull
  public final TextView tvCardPayName;

  public CardPayItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull NetImageView ivCardPay,
      @NonNull TextView tvCardPayName) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.ivCardPay = ivCardPay;
    this.tvCardPayName = tvCardPayName;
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
  public static CardPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the new root, not the parent, to
    // bind.
    View root = inflater.inflate(R.layout.layout_card_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up by id, because the child lookups only search below
      // the root; as a result rootLayout and contentLayout end up holding the same
      // ConstraintLayout, and a root of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.iv_card_pay;
      NetImageView ivCardPay = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPay == null) {
        break missingId;
      }

      id = R.id.tv_card_pay_name;
      TextView tvCardPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPayName == null) {
        break missingId;
      }

      return new CardPayItemBinding(contentLayout, contentLayout, ivCardPay, tvCardPayName);
    }
    // On the break path id still holds the failed lookup; for example, it holds tv_card_pay_name
    // when the image was found but the name text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
