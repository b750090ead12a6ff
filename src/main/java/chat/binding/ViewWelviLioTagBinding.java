/*
 * Binds the view_fans_group_tag layout to the fields of ViewWelviLioTagBinding. inflate builds the
 * tree, and bind finds a NetImageView, a TextView and a plain View by ID. The first ID not found
 * ends bind with a NullPointerException naming that resource. Otherwise the root is cast to
 * ConstraintLayout and stored.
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

public final class ViewWelviLioTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names use WelviLio, while the IDs they are bound from use fans_group; this one comes
   * from iv_fans_group_tag_icon. Match by ID when editing the layout.
   */
  @NonNull
  public final NetImageView ivWelviLioTagIcon;

  @NonNull
  public final TextView tvWelviLioTagName;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewWelviLioTagBg;

  public ViewWelviLioTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView ivWelviLioTagIcon, @NonNull TextView tvWelviLioTagName,
      @NonNull View viewWelviLioTagBg) {
    this.rootView = rootView;
    this.ivWelviLioTagIcon = ivWelviLioTagIcon;
    this.tvWelviLioTagName = tvWelviLioTagName;
    this.viewWelviLioTagBg = viewWelviLioTagBg;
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
  public static ViewWelviLioTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelviLioTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fans_group_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelviLioTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_fans_group_tag_icon;
      NetImageView ivWelviLioTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWelviLioTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_tag_name;
      TextView tvWelviLioTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelviLioTagName == null) {
        break missingId;
      }

      // Checked last, so reaching the return below means all three IDs resolved.
      id = R.id.view_fans_group_tag_bg;
      View viewWelviLioTagBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWelviLioTagBg == null) {
        break missingId;
      }

      return new ViewWelviLioTagBinding((ConstraintLayout) rootView, ivWelviLioTagIcon,
          tvWelviLioTagName, viewWelviLioTagBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
