/*
 * Binds the share-room dialog layout. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind looks up each required child by id in a fixed order and wraps them
 * all in one immutable binding, whose public fields give direct access to the indicator, pager,
 * copy rows, share targets and text views. The local id in bind always holds the id of the lookup
 * in progress, so the first absent view stops the chain and its resource name goes into a
 * NullPointerException. The root LinearLayout is stored twice, as rootLayout and as
 * shareContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 房间分享弹窗
 */
public final class DialogShareRoomBinding implements ViewBinding {

  /**
   * Same object as shareContainer, because bind passes the cast root for both constructor
   * arguments; getRoot and getRootLayout both return it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llShareCopy;

  @NonNull
  public final LinearLayout llShareSpecCopyLink;

  /**
   * Not found by id: bind fills it with the root view itself, so anything set on it is set on the
   * dialog's root.
   */
  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final ConstraintLayout sharePyqCl;

  @NonNull
  public final AppCompatImageView sharePyqIv;

  @NonNull
  public final AppCompatTextView sharePyqTv;

  @NonNull
  public final ConstraintLayout shareQqCl;

  @NonNull
  public final AppCompatImageView shareQqIv;

  @NonNull
  public final AppCompatTextView shareQqTv;

  @NonNull
  public final ConstraintLayout shareWeixinCl;

  @NonNull
  public final AppCompatImageView shareWeixinIv;

  @NonNull
  public final AppCompatTextView shareWeixinTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvShareCopyDesc;

  @NonNull
  public final TextView tvShareCopyTitle;

  /**
   * Like every field here, non-null once built by bind, because bind reaches the constructor only
   * after all lookups have returned a view.
   */
  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Stores the views as given, without checks; the first parameter becomes rootLayout, and bind
   * passes the same object again as shareContainer.
   */
  public DialogShareRoomBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull View lineView, @NonNull LinearLayout llShareCopy,
      @NonNull LinearLayout llShareSpecCopyLink, @NonNull LinearLayout shareContainer,
      @NonNull ConstraintLayout sharePyqCl, @NonNull AppCompatImageView sharePyqIv,
      @NonNull AppCompatTextView sharePyqTv, @NonNull ConstraintLayout shareQqCl,
      @NonNull AppCompatImageView shareQqIv, @NonNull AppCompatTextView shareQqTv,
      @NonNull ConstraintLayout shareWeixinCl, @NonNull AppCompatImageView shareWeixinIv,
      @NonNull AppCompatTextView shareWeixinTv, @NonNull TextView titleTv,
      @NonNull TextView tvShareCopyDesc, @NonNull TextView tvShareCopyTitle,
      @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootView;
    this.indicator = indicator;
    this.lineView = lineView;
    this.llShareCopy = llShareCopy;
    this.llShareSpecCopyLink = llShareSpecCopyLink;
    this.shareContainer = shareContainer;
    this.sharePyqCl = sharePyqCl;
    this.sharePyqIv = sharePyqIv;
    this.sharePyqTv = sharePyqTv;
    this.shareQqCl = shareQqCl;
    this.shareQqIv = shareQqIv;
    this.shareQqTv = shareQqTv;
    this.shareWeixinCl = shareWeixinCl;
    this.shareWeixinIv = shareWeixinIv;
    this.shareWeixinTv = shareWeixinTv;
    this.titleTv = titleTv;
    this.tvShareCopyDesc = tvShareCopyDesc;
    this.tvShareCopyTitle = tvShareCopyTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Fulfils the ViewBinding contract by returning the same LinearLayout as getRootLayout, typed
    // as View.
    return rootLayout;
  }

  @NonNull
  public static DialogShareRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, which bind needs to cast;
    // attaching is done by hand below, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_share_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRoomBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out past the return and leaves id set to the
    // missing view's id for the error below.
    missingId: {
      // the indicator id comes from the rtc module's resources
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself. A view found under this id
      // but of another class fails the cast with ClassCastException rather than the missing-view
      // error.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_share_copy;
      LinearLayout llShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopy == null) {
        break missingId;
      }

      id = R.id.ll_share_spec_copy_link;
      LinearLayout llShareSpecCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llShareSpecCopyLink == null) {
        break missingId;
      }

      // The root is taken without a lookup; the cast throws ClassCastException if the inflated
      // root is not a LinearLayout, and it runs only after the four lookups above succeed.
      LinearLayout shareContainer = (LinearLayout) rootView;

      id = R.id.share_pyq_cl;
      ConstraintLayout sharePyqCl = ViewBindings.findChildViewById(rootView, id);
      if (sharePyqCl == null) {
        break missingId;
      }

      id = R.id.share_pyq_iv;
      AppCompatImageView sharePyqIv = ViewBindings.findChildViewById(rootView, id);
      if (sharePyqIv == null) {
        break missingId;
      }

      id = R.id.share_pyq_tv;
      AppCompatTextView sharePyqTv = ViewBindings.findChildViewById(rootView, id);
      if (sharePyqTv == null) {
        break missingId;
      }

      id = R.id.share_qq_cl;
      ConstraintLayout shareQqCl = ViewBindings.findChildViewById(rootView, id);
      if (shareQqCl == null) {
        break missingId;
      }

      id = R.id.share_qq_iv;
      AppCompatImageView shareQqIv = ViewBindings.findChildViewById(rootView, id);
      if (shareQqIv == null) {
        break missingId;
      }

      id = R.id.share_qq_tv;
      AppCompatTextView shareQqTv = ViewBindings.findChildViewById(rootView, id);
      if (shareQqTv == null) {
        break missingId;
      }

      id = R.id.share_weixin_cl;
      ConstraintLayout shareWeixinCl = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinCl == null) {
        break missingId;
      }

      id = R.id.share_weixin_iv;
      AppCompatImageView shareWeixinIv = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinIv == null) {
        break missingId;
      }

      id = R.id.share_weixin_tv;
      AppCompatTextView shareWeixinTv = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_share_copy_desc;
      TextView tvShareCopyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCopyDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_copy_title;
      TextView tvShareCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCopyTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; shareContainer fills both the
      // rootView and the shareContainer slots.
      return new DialogShareRoomBinding(shareContainer, indicator, lineView, llShareCopy,
          llShareSpecCopyLink, shareContainer, sharePyqCl, sharePyqIv, sharePyqTv, shareQqCl,
          shareQqIv, shareQqTv, shareWeixinCl, shareWeixinIv, shareWeixinTv, titleTv, tvShareCopyDesc,
          tvShareCopyTitle, viewPager);
    }
    // Turns the failed id into its package-qualified resource name. For example, if the title view
    // is absent, id is R.id.title_tv and the message ends with ":id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
