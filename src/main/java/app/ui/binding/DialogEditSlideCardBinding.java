/*
 * Inflates or wraps the dialog_edit_slide_card layout and exposes sixteen of its child views, plus
 * the LinearLayout root, as final fields. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and passes them all to the constructor. The first id that is not
 * found stops the lookups and is reported by resource name in a NullPointerException. Most ids
 * come from the app's R class, but three come from R classes in other packages, so the layout must
 * declare those exact ids.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

/**
 * The public constructor performs no checks. Only the inflate and bind paths verify that every
 * view is present before an instance is built.
 */
public final class DialogEditSlideCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final ConstraintLayout chatHiCl;

  @NonNull
  public final TextView chatHiTitleTv;

  @NonNull
  public final TextView chatHiTv;

  @NonNull
  public final TextView goEditTv;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView replaceVideoIv;

  @NonNull
  public final RoundedImageView slideCardVideo;

  @NonNull
  public final CardView slideCardView;

  @NonNull
  public final LinearLayoutCompat swipeCardView;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView uploadVideoTxt;

  @NonNull
  public final ImageView videoOperatorIv;

  @NonNull
  public final TextView videoVerifyIngHintTxt;

  @NonNull
  public final TextView videoVerifyStateTxt;

  public DialogEditSlideCardBinding(@NonNull LinearLayout rootView,
      @NonNull IconButtonTextView btnBack, @NonNull ConstraintLayout chatHiCl,
      @NonNull TextView chatHiTitleTv, @NonNull TextView chatHiTv, @NonNull TextView goEditTv,
      @NonNull LoadingView loadingView, @NonNull ImageView replaceVideoIv,
      @NonNull RoundedImageView slideCardVideo, @NonNull CardView slideCardView,
      @NonNull LinearLayoutCompat swipeCardView, @NonNull TextView tvRightTitle,
      @NonNull TextView tvTitle, @NonNull TextView uploadVideoTxt,
      @NonNull ImageView videoOperatorIv, @NonNull TextView videoVerifyIngHintTxt,
      @NonNull TextView videoVerifyStateTxt) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chatHiCl = chatHiCl;
    this.chatHiTitleTv = chatHiTitleTv;
    this.chatHiTv = chatHiTv;
    this.goEditTv = goEditTv;
    this.loadingView = loadingView;
    this.replaceVideoIv = replaceVideoIv;
    this.slideCardVideo = slideCardVideo;
    this.slideCardView = slideCardView;
    this.swipeCardView = swipeCardView;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.uploadVideoTxt = uploadVideoTxt;
    this.videoOperatorIv = videoOperatorIv;
    this.videoVerifyIngHintTxt = videoVerifyIngHintTxt;
    this.videoVerifyStateTxt = videoVerifyStateTxt;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers can use layout-specific
   * methods without casting.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Part of the ViewBinding contract: this is the view a host attaches, for example through
   * setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root-level layout_ attributes in the XML are not turned into
   * LayoutParams.
   */
  @NonNull
  public static DialogEditSlideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSlideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from it. attachToRoot is false,
    // so the call returns the layout's own root rather than the parent. Attaching is done by hand
    // below, which means bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_edit_slide_card, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSlideCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A successful walk returns from inside the labeled block, so the code after it runs only when
    // some lookup returned null. For example, if goEditTv is missing, the walk has already passed
    // btnBack through chatHiTv. id then holds R.id.goEditTv, and the exception names that id.
    missingId: {
      // This id comes from cn.dorlalin.rtc.R rather than the app's R. The layout's back button must
      // use it.
      id = cn.dorlalin.rtc.R.id.btn_back;
      // ViewBindings.findChildViewById searches the descendants of rootView, so the root itself is
      // never matched by these ids.
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chatHiCl;
      ConstraintLayout chatHiCl = ViewBindings.findChildViewById(rootView, id);
      if (chatHiCl == null) {
        break missingId;
      }

      id = R.id.chatHiTitleTv;
      TextView chatHiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chatHiTitleTv == null) {
        break missingId;
      }

      id = R.id.chatHiTv;
      TextView chatHiTv = ViewBindings.findChildViewById(rootView, id);
      if (chatHiTv == null) {
        break missingId;
      }

      id = R.id.goEditTv;
      TextView goEditTv = ViewBindings.findChildViewById(rootView, id);
      if (goEditTv == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.replaceVideoIv;
      ImageView replaceVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (replaceVideoIv == null) {
        break missingId;
      }

      id = R.id.slideCardVideo;
      RoundedImageView slideCardVideo = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVideo == null) {
        break missingId;
      }

      id = R.id.slideCardView;
      CardView slideCardView = ViewBindings.findChildViewById(rootView, id);
      if (slideCardView == null) {
        break missingId;
      }

      id = R.id.swipeCardView;
      LinearLayoutCompat swipeCardView = ViewBindings.findChildViewById(rootView, id);
      if (swipeCardView == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R. The layout's right-hand title must use it.
      id = cn.lannenia.im.R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R. The layout's title must use it.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uploadVideoTxt;
      TextView uploadVideoTxt = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoTxt == null) {
        break missingId;
      }

      id = R.id.videoOperatorIv;
      ImageView videoOperatorIv = ViewBindings.findChildViewById(rootView, id);
      if (videoOperatorIv == null) {
        break missingId;
      }

      id = R.id.videoVerifyIngHintTxt;
      TextView videoVerifyIngHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoVerifyIngHintTxt == null) {
        break missingId;
      }

      id = R.id.videoVerifyStateTxt;
      TextView videoVerifyStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoVerifyStateTxt == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new DialogEditSlideCardBinding((LinearLayout) rootView, btnBack, chatHiCl,
          chatHiTitleTv, chatHiTv, goEditTv, loadingView, replaceVideoIv, slideCardVideo,
          slideCardView, swipeCardView, tvRightTitle, tvTitle, uploadVideoTxt, videoOperatorIv,
          videoVerifyIngHintTxt, videoVerifyStateTxt);
    }
    // getResourceName resolves the stored id to its package:type/entry form for the message. This
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
