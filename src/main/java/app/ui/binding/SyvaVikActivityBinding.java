/*
 * Binds the activity_crush_call screen, holding its root ConstraintLayout, nine plain child views
 * and two nested bindings for included sub-layouts. inflate creates the tree and calls bind. bind
 * finds each child by ID in a fixed order and throws on the first one missing. For the ui_calling
 * and waitCall includes, it passes the found view to that sub-layout's own bind and keeps the
 * resulting binding rather than the raw view. The constructor simply stores everything, and the
 * binding holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class SyvaVikActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoView bgVideo;

  @NonNull
  public final NetImageView ivBackground;

  @NonNull
  public final TextView report;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final TextView titleTv;

  /**
   * A nested binding for the view found under ID ui_calling, not the view itself. Its children are
   * reached through this object's fields.
   */
  @NonNull
  public final InCallingUiBinding uiCalling;

  @NonNull
  public final View viewStatusBar;

  /**
   * Likewise, a nested binding built from the view found under ID waitCall.
   */
  @NonNull
  public final WaitCallingUiBinding waitCall;

  /**
   * Stores references only. The two nested bindings must already be built, as bind does before
   * calling this.
   */
  public SyvaVikActivityBinding(@NonNull ConstraintLayout rootView, @NonNull VideoView bgVideo,
      @NonNull NetImageView ivBackground, @NonNull TextView report, @NonNull ImageView ruleIv,
      @NonNull ImageView titleBackIv, @NonNull ConstraintLayout titleBarCl,
      @NonNull ImageView titleRightIv, @NonNull TextView titleTv, @NonNull InCallingUiBinding uiCalling,
      @NonNull View viewStatusBar, @NonNull WaitCallingUiBinding waitCall) {
    this.rootView = rootView;
    this.bgVideo = bgVideo;
    this.ivBackground = ivBackground;
    this.report = report;
    this.ruleIv = ruleIv;
    this.titleBackIv = titleBackIv;
    this.titleBarCl = titleBarCl;
    this.titleRightIv = titleRightIv;
    this.titleTv = titleTv;
    this.uiCalling = uiCalling;
    this.viewStatusBar = viewStatusBar;
    this.waitCall = waitCall;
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
  public static SyvaVikActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvaVikActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater hands back this layout's root, not the parent. Attachment,
    // if requested, happens by addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_crush_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvaVikActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break, it identifies the first required view
    // that was not found.
    int id;
    // Any null lookup breaks out of this block to the exception below. Only a complete set of
    // eleven lookups reaches the return.
    missingId: {
      id = R.id.bgVideo;
      VideoView bgVideo = ViewBindings.findChildViewById(rootView, id);
      if (bgVideo == null) {
        break missingId;
      }

      id = R.id.iv_background;
      NetImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.ruleIv;
      ImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = R.id.title_right_iv;
      ImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.ui_calling;
      View uiCalling = ViewBindings.findChildViewById(rootView, id);
      if (uiCalling == null) {
        break missingId;
      }
      // Built immediately after its own lookup, so any exception raised by InCallingUiBinding.bind
      // propagates before the status bar and waitCall lookups run.
      InCallingUiBinding binduiCalling = InCallingUiBinding.bind(uiCalling);

      // This ID comes from cn.lannenia.im.R; the layout must use that same resource for the lookup to
      // match.
      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // This view is only a container for the included waitCall layout; it is bound below and not
      // stored directly.
      id = R.id.waitCall;
      View waitCall = ViewBindings.findChildViewById(rootView, id);
      if (waitCall == null) {
        break missingId;
      }
      // The raw waitCall view is discarded after this. Only the nested binding reaches the
      // constructor.
      WaitCallingUiBinding bindwaitCall = WaitCallingUiBinding.bind(waitCall);

      // Requires the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException at this cast.
      return new SyvaVikActivityBinding((ConstraintLayout) rootView, bgVideo, ivBackground,
          report, ruleIv, titleBackIv, titleBarCl, titleRightIv, titleTv, binduiCalling,
          viewStatusBar, bindwaitCall);
    }
    // Names the failed ID in the message. For example, a missing ruleIv is reported even if later
    // views such as title_tv are also missing, because the search ends at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
