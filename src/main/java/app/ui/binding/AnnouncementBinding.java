/*
 * Binds a screen layout to typed fields. The layout has title and content editors with their
 * counters, a scroll area, a toolbar, a notice bar, a save text and an image upload area.
 * inflate() builds the view tree from activity_announcement and passes it to bind(). bind() looks
 * up sixteen required child views by ID in a fixed order and hands them, with the root, to the
 * constructor. The first lookup that returns null ends the labeled block, and the ID still held in
 * id becomes the resource name in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AnnouncementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton clearImageBtn;

  @NonNull
  public final TextView contentCounter;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout noticeBar;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView titleCounter;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout uploadImageContainer;

  @NonNull
  public final LinearLayout uploadImageEmptyContent;

  @NonNull
  public final ImageView uploadImageIcon;

  @NonNull
  public final TextView uploadImageText;

  @NonNull
  public final ImageView uploadedImageIv;

  /**
   * Stores each view exactly as passed, with no checks. bind() is the path that guarantees every
   * view was found under the same root.
   */
  public AnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ImageButton clearImageBtn, @NonNull TextView contentCounter,
      @NonNull EditText contentEt, @NonNull NestedScrollView contentScroll,
      @NonNull LinearLayout noticeBar, @NonNull TextView saveBtn, @NonNull TextView titleCounter,
      @NonNull EditText titleEt, @NonNull TextView titleTv, @NonNull ConstraintLayout toolbar,
      @NonNull FrameLayout uploadImageContainer, @NonNull LinearLayout uploadImageEmptyContent,
      @NonNull ImageView uploadImageIcon, @NonNull TextView uploadImageText,
      @NonNull ImageView uploadedImageIv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearImageBtn = clearImageBtn;
    this.contentCounter = contentCounter;
    this.contentEt = contentEt;
    this.contentScroll = contentScroll;
    this.noticeBar = noticeBar;
    this.saveBtn = saveBtn;
    this.titleCounter = titleCounter;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.uploadImageContainer = uploadImageContainer;
    this.uploadImageEmptyContent = uploadImageEmptyContent;
    this.uploadImageIcon = uploadImageIcon;
    this.uploadImageText = uploadImageText;
    this.uploadedImageIv = uploadedImageIv;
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
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams built from
    // the root's XML attributes, and the view is added by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it names the missing view. For example,
    // if back_btn is found but clear_image_btn is not, id equals R.id.clear_image_btn when the
    // block is left.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches the root's descendants, and a null result means the layout
      // holds no view with that ID.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clear_image_btn;
      ImageButton clearImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearImageBtn == null) {
        break missingId;
      }

      id = R.id.content_counter;
      TextView contentCounter = ViewBindings.findChildViewById(rootView, id);
      if (contentCounter == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.notice_bar;
      LinearLayout noticeBar = ViewBindings.findChildViewById(rootView, id);
      if (noticeBar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_counter;
      TextView titleCounter = ViewBindings.findChildViewById(rootView, id);
      if (titleCounter == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This ID comes from another module's R class, not this one's. The toolbar view in the
      // layout must carry that exact ID or the lookup fails.
      id = cn.lannenia.im.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_image_container;
      FrameLayout uploadImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageContainer == null) {
        break missingId;
      }

      id = R.id.upload_image_empty_content;
      LinearLayout uploadImageEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageEmptyContent == null) {
        break missingId;
      }

      id = R.id.upload_image_icon;
      ImageView uploadImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageIcon == null) {
        break missingId;
      }

      id = R.id.upload_image_text;
      TextView uploadImageText = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageText == null) {
        break missingId;
      }

      id = R.id.uploaded_image_iv;
      ImageView uploadedImageIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedImageIv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root itself must be a
      // ConstraintLayout for the cast to pass.
      return new AnnouncementBinding((ConstraintLayout) rootView, backBtn, clearImageBtn,
          contentCounter, contentEt, contentScroll, noticeBar, saveBtn, titleCounter, titleEt,
          titleTv, toolbar, uploadImageContainer, uploadImageEmptyContent, uploadImageIcon,
          uploadImageText, uploadedImageIv);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
