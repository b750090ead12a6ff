/*
 * Exposes the views of the yd_quick_login_body layout as typed final fields. The layout is a
 * RelativeLayout root holding a logo image, a number EditText, a button and several text views.
 * inflate produces the tree and bind resolves each required child in order; the first absent one
 * stops binding with a NullPointerException naming its id. The root is stored both as rootView and
 * as ydLytLogBtnLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.netease.nis.quicklogin.view.FastClickButton;

public final class QuickLoginBodyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView customBelowLogoTextView;

  @NonNull
  public final TextView customBelowStatusbarTextView;

  @NonNull
  public final TextView exchangePhoneTextView;

  @NonNull
  public final TextView kfTv;

  @NonNull
  public final FastClickButton ydBtnOauth;

  @NonNull
  public final EditText ydEtNumber;

  @NonNull
  public final ImageView ydIvLogo;

  /**
   * Holds the same object as rootView: bind assigns the root here, not a child view.
   */
  @NonNull
  public final RelativeLayout ydLytLogBtnLayout;

  @NonNull
  public final TextView ydTvBrand;

  public QuickLoginBodyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customBelowLogoTextView, @NonNull TextView customBelowStatusbarTextView,
      @NonNull TextView exchangePhoneTextView, @NonNull TextView kfTv,
      @NonNull FastClickButton ydBtnOauth, @NonNull EditText ydEtNumber,
      @NonNull ImageView ydIvLogo, @NonNull RelativeLayout ydLytLogBtnLayout,
      @NonNull TextView ydTvBrand) {
    this.rootView = rootView;
    this.customBelowLogoTextView = customBelowLogoTextView;
    this.customBelowStatusbarTextView = customBelowStatusbarTextView;
    this.exchangePhoneTextView = exchangePhoneTextView;
    this.kfTv = kfTv;
    this.ydBtnOauth = ydBtnOauth;
    this.ydEtNumber = ydEtNumber;
    this.ydIvLogo = ydIvLogo;
    this.ydLytLogBtnLayout = ydLytLogBtnLayout;
    this.ydTvBrand = ydTvBrand;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLoginBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLoginBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the view is added once, below. parent still
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.yd_quick_login_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLoginBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids: tv_custom_below_logo fills customBelowLogoTextView,
      // tv_exchange_phone fills exchangePhoneTextView and tv_kf fills kfTv, so edit the layout by
      // id.
      id = R.id.tv_custom_below_logo;
      TextView customBelowLogoTextView = ViewBindings.findChildViewById(rootView, id);
      if (customBelowLogoTextView == null) {
        break missingId;
      }

      id = R.id.tv_custom_below_statusbar;
      TextView customBelowStatusbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (customBelowStatusbarTextView == null) {
        break missingId;
      }

      id = R.id.tv_exchange_phone;
      TextView exchangePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (exchangePhoneTextView == null) {
        break missingId;
      }

      id = R.id.tv_kf;
      TextView kfTv = ViewBindings.findChildViewById(rootView, id);
      if (kfTv == null) {
        break missingId;
      }

      id = R.id.yd_btn_oauth;
      // The cast is inferred from the declared type, so a view with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      FastClickButton ydBtnOauth = ViewBindings.findChildViewById(rootView, id);
      if (ydBtnOauth == null) {
        break missingId;
      }

      id = R.id.yd_et_number;
      EditText ydEtNumber = ViewBindings.findChildViewById(rootView, id);
      if (ydEtNumber == null) {
        break missingId;
      }

      id = R.id.yd_iv_logo;
      ImageView ydIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ydIvLogo == null) {
        break missingId;
      }

      // The root doubles as ydLytLogBtnLayout, and the cast sits between lookups. If yd_iv_logo is
      // absent, the missing-view error comes first. If the root is not a RelativeLayout, the
      // ClassCastException comes before yd_tv_brand is checked.
      RelativeLayout ydLytLogBtnLayout = (RelativeLayout) rootView;

      id = R.id.yd_tv_brand;
      TextView ydTvBrand = ViewBindings.findChildViewById(rootView, id);
      if (ydTvBrand == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeeded. The root is passed both as rootView
      // and as ydLytLogBtnLayout.
      return new QuickLoginBodyBinding((RelativeLayout) rootView, customBelowLogoTextView,
          customBelowStatusbarTextView, exchangePhoneTextView, kfTv, ydBtnOauth, ydEtNumber,
          ydIvLogo, ydLytLogBtnLayout, ydTvBrand);
    }
    // Converts the failing int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
