/*
 * Gives typed access to the child views of the custom emoticon popup preview layout: a delete
 * text, a divider, a move-first text and a preview image. Either inflate overload creates the
 * layout and passes its root to bind, which finds each child by ID and builds the holder. bind
 * also works on a root inflated elsewhere. Binding either succeeds with all four children present
 * or throws, naming the first ID it could not find.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.im.R;

public final class CustomEmoticonPopupPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deleteText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView moveFirstText;

  @NonNull
  public final DynamicImageView previewImage;

  public CustomEmoticonPopupPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deleteText, @NonNull View divider,
      @NonNull AppCompatTextView moveFirstText, @NonNull DynamicImageView previewImage) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.divider = divider;
    this.moveFirstText = moveFirstText;
    this.previewImage = previewImage;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers can use it without a cast.
   */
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
  public static CustomEmoticonPopupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmoticonPopupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout parameters here, and attaching happens separately below, so
    // passing true for attachToRoot requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_emoticon_popup_preview, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmoticonPopupPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup returns from inside this labeled block; any null breaks out with id
    // still set to the ID just tried, which the code after the block reports.
    missingId: {
      id = R.id.customEmoticonDeleteTxt;
      AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.customEmoticonDividerV;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.customEmoticonMoveFirstTxt;
      AppCompatTextView moveFirstText = ViewBindings.findChildViewById(rootView, id);
      if (moveFirstText == null) {
        break missingId;
      }

      id = R.id.customEmoticonPreviewIv;
      DynamicImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new CustomEmoticonPopupPreviewBinding((ConstraintLayout) rootView, deleteText, divider,
          moveFirstText, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
