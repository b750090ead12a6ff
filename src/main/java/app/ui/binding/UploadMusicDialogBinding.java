/*
 * Inflates the dialog_upload_music layout and exposes nine of its child views and the
 * ConstraintLayout root as final fields. inflate only creates the root; bind then finds each child
 * by id in field order and hands them to the constructor in that same order. The first id not
 * found ends bind with a NullPointerException that names it, so no instance holds a null field.
 * One id is read from a different R class than the rest.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class UploadMusicDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LottieAnimationView iconScanUploadMusicIv;

  @NonNull
  public final TextView scanFilesTv;

  @NonNull
  public final TextView scanUploadMusicTv;

  @NonNull
  public final RecyclerView selectMusicItemRv;

  @NonNull
  public final ImageView uploadMusicBackIv;

  @NonNull
  public final TextView uploadMusicHintTv;

  @NonNull
  public final TextView uploadMusicTitleTv;

  /**
   * Bound from R.id.view and held as a plain View; the field name differs from the id.
   */
  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public static UploadMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_upload_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMusicDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The empty view's id comes from the RTC module's resources
      id = cn.dorlalin.rtc.R.id.empty_view;
      // Because the id is read from another R class, the view in this layout must carry that exact
      // id value; otherwise this lookup returns null and bind stops at its first step.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_scan_upload_music_iv;
      // The result is cast to LottieAnimationView at assignment, so a view of another type under
      // this id throws ClassCastException instead of returning null.
      LottieAnimationView iconScanUploadMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (iconScanUploadMusicIv == null) {
        break missingId;
      }

      id = R.id.scan_files_tv;
      TextView scanFilesTv = ViewBindings.findChildViewById(rootView, id);
      if (scanFilesTv == null) {
        break missingId;
      }

      id = R.id.scan_upload_music_tv;
      TextView scanUploadMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (scanUploadMusicTv == null) {
        break missingId;
      }

      id = R.id.select_music_item_rv;
      RecyclerView selectMusicItemRv = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicItemRv == null) {
        break missingId;
      }

      id = R.id.upload_music_back_iv;
      ImageView uploadMusicBackIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicBackIv == null) {
        break missingId;
      }

      id = R.id.upload_music_hint_tv;
      TextView uploadMusicHintTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicHintTv == null) {
        break missingId;
      }

      id = R.id.upload_music_title_tv;
      TextView uploadMusicTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicTitleTv == null) {
        break missingId;
      }

      // Last lookup, reached only after the eight before it succeed.
      id = R.id.view;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Four arguments are TextViews matched
      // only by position, so swapping two of them compiles but binds the wrong text.
      return new UploadMusicDialogBinding((ConstraintLayout) rootView, emptyView,
          iconScanUploadMusicIv, scanFilesTv, scanUploadMusicTv, selectMusicItemRv,
          uploadMusicBackIv, uploadMusicHintTv, uploadMusicTitleTv, viewPlaceholder);
    }
    // Example: if scan_files_tv is missing, empty_view and icon_scan_upload_music_iv pass, id is
    // R.id.scan_files_tv at the break, and the message ends in id/scan_files_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public UploadMusicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LottieAnimationView iconScanUploadMusicIv,
      @NonNull TextView scanFilesTv, @NonNull TextView scanUploadMusicTv,
      @NonNull RecyclerView selectMusicItemRv, @NonNull ImageView uploadMusicBackIv,
      @NonNull TextView uploadMusicHintTv, @NonNull TextView uploadMusicTitleTv,
      @NonNull View viewPlaceholder) {
    this.rootLayout = rootView;
    this.emptyView = emptyView;
    this.iconScanUploadMusicIv = iconScanUploadMusicIv;
    this.scanFilesTv = scanFilesTv;
    this.scanUploadMusicTv = scanUploadMusicTv;
    this.selectMusicItemRv = selectMusicItemRv;
    this.uploadMusicBackIv = uploadMusicBackIv;
    this.uploadMusicHintTv = uploadMusicHintTv;
    this.uploadMusicTitleTv = uploadMusicTitleTv;
    this.viewPlaceholder = viewPlaceholder;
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
}
