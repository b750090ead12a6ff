/*
 * Gives typed access to the v3_view_recommend_notice_item layout, whose root LinearLayout is
 * exposed twice, as rootLayout and as container. bind looks up two children by id, a TextView and
 * a RoundedImageView. It either returns the filled binding or throws, naming the first id it could
 * not find. The inflate methods inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RecommendNoticeItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public static RecommendNoticeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static RecommendNoticeItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because inflate with true returns parent, not the new root. The parent, if
    // given, only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = layoutInflater.inflate(R.layout.v3_view_recommend_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RecommendNoticeItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView contentText, @NonNull LinearLayout container,
      @NonNull RoundedImageView avatarImage) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.container = container;
    this.avatarImage = avatarImage;
  }

  @NonNull
  public static RecommendNoticeItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.contentV3Txt;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Sits between the two lookups but does not touch id, so a later avatar failure still
      // reports userAvatarV3Iv. Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.userAvatarV3Iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // rootView fills both rootLayout and container, so the two fields are one object.
      return new RecommendNoticeItemBinding((LinearLayout) rootView, contentText, container,
          avatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
