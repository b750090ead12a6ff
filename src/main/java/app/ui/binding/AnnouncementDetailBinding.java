/*
 * Inflates the announcement detail dialog layout and binds its root and six child views into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which checks each child id in a fixed order and fails on the first one absent; the constructor
 * only stores what bind found. The root must be a FrameLayout because it is cast twice, once into
 * container and once into layout. Those two fields therefore hold the same view, which getRoot and
 * getLayout both return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.lantaren.module.announcement.dialog.MaxHeightNestedScrollView;
import cn.lannenia.sweet.R;

public final class AnnouncementDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MaxHeightNestedScrollView descriptionScroll;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout dialogSheet;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static AnnouncementDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root, not the parent; a
    // non-null parent still supplies matching LayoutParams, and attaching is done by hand just
    // below.
    final View root = inflater.inflate(R.layout.dialog_announcement_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public AnnouncementDetailBinding(@NonNull final FrameLayout layout,
      @NonNull final TextView contentText,
      @NonNull final MaxHeightNestedScrollView descriptionScroll,
      @NonNull final FrameLayout container, @NonNull final FrameLayout dialogSheet,
      @NonNull final TextView dialogTitleText, @NonNull final RoundedImageView imageView,
      @NonNull final TextView titleText) {
    this.layout = layout;
    this.contentText = contentText;
    this.descriptionScroll = descriptionScroll;
    this.container = container;
    this.dialogSheet = dialogSheet;
    this.dialogTitleText = dialogTitleText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getLayout() {
    return layout;
  }

  @NonNull
  public static AnnouncementDetailBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.content_tv;
      // The generic result is cast at this assignment, so an id that names a view of another class
      // throws ClassCastException here instead of yielding null.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.description_scroll;
      MaxHeightNestedScrollView descriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScroll == null) {
        break missingId;
      }

      // This cast runs after the first two lookups and before dialog_sheet, so a root that is not
      // a FrameLayout throws ClassCastException rather than the missing-view error, even when
      // later children are absent.
      final FrameLayout container = (FrameLayout) rootView;

      id = R.id.dialog_sheet;
      FrameLayout dialogSheet = ViewBindings.findChildViewById(rootView, id);
      if (dialogSheet == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.image_iv;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AnnouncementDetailBinding((FrameLayout) rootView, contentText, descriptionScroll,
          container, dialogSheet, dialogTitleText, imageView, titleText);
    }
    // Only reached through a break, so id still holds the first lookup that failed. For example,
    // if both image_iv and title_tv are absent, the message names image_iv, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return layout;
  }
}
