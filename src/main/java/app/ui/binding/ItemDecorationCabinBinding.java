/*
 * Binds the views of an item_decoration_cabin entry: a cover image, a title, a purchase button, an
 * owned-state button container and the renew and use buttons. bind resolves five ids from this
 * module's R and tv_title from another module's R, each below the root, and throws a
 * NullPointerException naming the first id not found. The inflate overloads inflate detached,
 * optionally add the view to the parent, and then bind. All seven fields are final and set once in
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * 装扮柜 Item 布局绑定类
 */
public final class ItemDecorationCabinBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * 购买按钮
   */
  @NonNull
  public final TextView btnPurchase;

  /**
   * 拥有态：续费按钮
   */
  @NonNull
  public final TypeFontTextView btnRenewOwned;

  /**
   * 拥有态：使用按钮
   */
  @NonNull
  public final TypeFontTextView btnUse;

  /**
   * 封面图
   */
  @NonNull
  public final RoundedImageView ivCover;

  /**
   * 拥有态按钮容器
   */
  @NonNull
  public final LinearLayout llActionsOwned;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the seven views without checking them; bind is what ensures each one was found under
   * the root before this runs.
   */
  public ItemDecorationCabinBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnPurchase, @NonNull TypeFontTextView btnRenewOwned,
      @NonNull TypeFontTextView btnUse, @NonNull RoundedImageView ivCover,
      @NonNull LinearLayout llActionsOwned, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnPurchase = btnPurchase;
    this.btnRenewOwned = btnRenewOwned;
    this.btnUse = btnUse;
    this.ivCover = ivCover;
    this.llActionsOwned = llActionsOwned;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDecorationCabinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationCabinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the root's layout
    // params, and attachToParent true adds the view afterwards, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_decoration_cabin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationCabinBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in a fixed order and stop at the first miss, so the id reported is the earliest
      // missing one; with btn_use and iv_cover both absent, only btn_use is named.
      id = R.id.btn_purchase;
      TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_renew_owned;
      TypeFontTextView btnRenewOwned = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewOwned == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TypeFontTextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_actions_owned;
      LinearLayout llActionsOwned = ViewBindings.findChildViewById(rootView, id);
      if (llActionsOwned == null) {
        break missingId;
      }

      // tv_title is resolved through cn.dorlalin.rtc.R, not this module's R. That id must name a view
      // inside this layout, or binding fails here.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all six children were found; the cast needs the layout root to be a
      // LinearLayout.
      return new ItemDecorationCabinBinding((LinearLayout) rootView, btnPurchase, btnRenewOwned,
          btnUse, ivCover, llActionsOwned, tvTitle);
    }
    // id still holds the last id tried, which is the one that failed, so its resource name
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
