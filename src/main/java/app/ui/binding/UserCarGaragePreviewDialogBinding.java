/*
 * Binds the R.layout.dialog_user_car_garage_preview layout to twelve child views, among them a
 * CommonNetImageView, a LoadingView and an SVGAImageView. inflate creates the tree and passes the
 * root to bind. bind looks up each child by id in a set order, taking one of those ids from the
 * cn.lannenia.im.R class, and builds the binding only after every child is found. The root must be
 * a ConstraintLayout, since bind casts it. A missing child ends bind with a NullPointerException
 * naming the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserCarGaragePreviewDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CommonNetImageView previewImage;

  @NonNull
  public final ImageView rarityIcon;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed as SVGAImageView. bind only checks that a view of this type exists under svga_car, and
   * this class neither loads nor plays anything on it.
   */
  @NonNull
  public final SVGAImageView carSvga;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView nameText;

  /**
   * The only field whose id comes from cn.lannenia.im.R instead of the app's R class.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView wearText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final FrameLayout playLayout;

  /**
   * Four TextView parameters sit side by side, so their order must match the call in bind; a swap
   * would compile and wire the wrong views.
   */
  public UserCarGaragePreviewDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeIcon, @NonNull CommonNetImageView previewImage,
      @NonNull ImageView rarityIcon, @NonNull LoadingView loadingView,
      @NonNull SVGAImageView carSvga, @NonNull TextView actionText, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView wearText,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout nameLayout,
      @NonNull FrameLayout playLayout) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.previewImage = previewImage;
    this.rarityIcon = rarityIcon;
    this.loadingView = loadingView;
    this.carSvga = carSvga;
    this.actionText = actionText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.wearText = wearText;
    this.contentLayout = contentLayout;
    this.nameLayout = nameLayout;
    this.playLayout = playLayout;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers can use it without casting.
   */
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
  public static UserCarGaragePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the inflater returns the layout's own root for bind. When attachToParent
   * is true, addView is called on parent, so parent must then be non-null.
   */
  @NonNull
  public static UserCarGaragePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_car_garage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing: the first absent
   * one in the sequence wins. For example, with both tv_name and vg_play absent, only tv_name is
   * named, because the break happens before vg_play is checked.
   */
  @NonNull
  public static UserCarGaragePreviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id still holding the failing id and skips the return below.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      CommonNetImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.iv_rarity;
      ImageView rarityIcon = ViewBindings.findChildViewById(rootView, id);
      if (rarityIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.svga_car;
      SVGAImageView carSvga = ViewBindings.findChildViewById(rootView, id);
      if (carSvga == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This id is read from cn.lannenia.im.R, not the app's R. The layout's time view must carry the
      // id that resolves to this constant, or the lookup fails and the whole binding throws.
      id = cn.lannenia.im.R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView wearText = ViewBindings.findChildViewById(rootView, id);
      if (wearText == null) {
        break missingId;
      }

      id = R.id.vg_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vg_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.vg_play;
      FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. rootView is cast to ConstraintLayout here, so
      // a differently typed root gets through every lookup and then throws ClassCastException.
      return new UserCarGaragePreviewDialogBinding((ConstraintLayout) rootView, closeIcon,
          previewImage, rarityIcon, loadingView, carSvga, actionText, nameText, timeText, wearText,
          contentLayout, nameLayout, playLayout);
    }
    // id holds the value from whichever R class the failing lookup used, cn.lannenia.im.R included for
    // the time view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always ends here, with the full resource name of its
    // id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
