/*
 * Binds the layout_image_template_msg_item layout. inflate builds the tree, and bind looks up a
 * NetImageView and a CardView by ID before storing them together with the ConstraintLayout root. A
 * missing view ends the lookups with a NullPointerException that names its resource.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

public final class LayoutImageTemplateMsgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView imageTemplateIv;

  /**
   * rootView2 is the child whose ID is rootView, a CardView found under the root, not the root
   * itself. The rootView field holds the outer ConstraintLayout.
   */
  @NonNull
  public final CardView rootView2;

  public LayoutImageTemplateMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView imageTemplateIv, @NonNull CardView rootView2) {
    this.rootView = rootView;
    this.imageTemplateIv = imageTemplateIv;
    this.rootView2 = rootView2;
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
  public static LayoutImageTemplateMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTemplateMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false. Attaching is then done by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_template_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTemplateMsgItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageTemplateIv;
      NetImageView imageTemplateIv = ViewBindings.findChildViewById(rootView, id);
      if (imageTemplateIv == null) {
        break missingId;
      }

      // Looked up after imageTemplateIv, so if both views are absent only imageTemplateIv is
      // reported.
      id = R.id.rootView;
      CardView rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new LayoutImageTemplateMsgItemBinding((ConstraintLayout) rootView, imageTemplateIv,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
