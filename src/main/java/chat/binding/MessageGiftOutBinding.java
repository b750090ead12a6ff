/*
 * Binds list_item_message_gift_out, exposing its image, a content container and three text views
 * under a ConstraintLayout root. The inflate overloads create the view and delegate to bind, which
 * casts the root, then resolves four children in order and throws for the first one absent.
 * rootView and rootLayout are the same object.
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

public final class MessageGiftOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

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

  public MessageGiftOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull NetImageView ivImage,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageGiftOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageGiftOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build matching layout params; attachment happens in the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_message_gift_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGiftOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of the wrong type surfaces as
      // ClassCastException, never as the missing-view error; each break comes only after id is
      // set, so id is always assigned when the block is left.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // findChildViewById returns its result as the declared type, so a view with this id that is
      // not a NetImageView fails with ClassCastException rather than being reported as missing.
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

      // Reached only when all four lookups succeed; rootLayout is passed alongside rootView and
      // points to the same view.
      return new MessageGiftOutBinding((ConstraintLayout) rootView, rootLayout, ivImage, llContent,
          tvCount, tvName, tvTag);
    }
    // Turns the id of the first absent child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
