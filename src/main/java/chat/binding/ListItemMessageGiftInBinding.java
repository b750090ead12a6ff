/*
 * Binds the list_item_message_gift_in layout to typed fields. inflate builds the tree, and bind
 * casts the root and then looks up four children by ID in order. A missing child stops bind with a
 * NullPointerException naming its resource. Otherwise the root is stored twice, as rootView and as
 * container, alongside the image, the content layout and three TextViews.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

public final class ListItemMessageGiftInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NetImageView ivImage;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * No checks happen here; only bind confirms that each view exists.
   */
  public ListItemMessageGiftInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull NetImageView ivImage,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.container = container;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageGiftInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageGiftInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater hands back the new root. attachToParent adds it
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_message_gift_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageGiftInBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before id is set, and the missing-view path is never reached.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups go in the order iv_image, ll_content, tv_count, tv_name, tv_tag. For example, if
      // tv_count and tv_tag are both absent, the error names only tv_count.
      id = R.id.iv_image;
      NetImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ListItemMessageGiftInBinding(container, container, ivImage,
          llContent, tvCount, tvName, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
