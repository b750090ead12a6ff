/*
 * Binds the dialog_decoration_purchase layout, whose root is a LinearLayout. inflate creates the
 * tree and passes it to bind, which resolves seven child views in a fixed order: a pay-button
 * container, a diamond icon, a RecyclerView and four texts for cancel, the confirm prefix, the
 * price and the title. Either every view is found and the binding holds them in final fields, or
 * bind throws naming the first missing id. getRoot and getRootLayout return the same root;
 * getRootLayout keeps its LinearLayout type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogDecorationPurchaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout confirmPayButton;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final RecyclerView gearsRecycler;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmPrefixText;

  @NonNull
  public final TextView confirmPriceText;

  @NonNull
  public final TextView titleText;

  public DialogDecorationPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout confirmPayButton, @NonNull ImageView diamondIcon,
      @NonNull RecyclerView gearsRecycler, @NonNull TextView cancelText,
      @NonNull TextView confirmPrefixText, @NonNull TextView confirmPriceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmPayButton = confirmPayButton;
    this.diamondIcon = diamondIcon;
    this.gearsRecycler = gearsRecycler;
    this.cancelText = cancelText;
    this.confirmPrefixText = confirmPrefixText;
    this.confirmPriceText = confirmPriceText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecorationPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and no parent builds its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecorationPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_decoration_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecorationPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each check breaks out on the first missing view. If iv_diamond is absent, for example, id
    // stays R.id.iv_diamond and rv_gears and the later views are never searched.
    missingId: {
      id = R.id.btn_confirm_pay;
      FrameLayout confirmPayButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPayButton == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.rv_gears;
      RecyclerView gearsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gearsRecycler == null) {
        break missingId;
      }

      // Resolved from a different R class than the layout; only the int value is used, so it must
      // equal the id the layout assigns to this view.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_prefix;
      TextView confirmPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPrefixText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_price;
      TextView confirmPriceText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceText == null) {
        break missingId;
      }

      // Also taken from another R class and looked up by value like the rest.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Four of them are TextViews, so
      // swapping two would still compile but wire the wrong views; every one is non-null by this
      // point.
      return new DialogDecorationPurchaseBinding((LinearLayout) rootView, confirmPayButton,
          diamondIcon, gearsRecycler, cancelText, confirmPrefixText, confirmPriceText, titleText);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
