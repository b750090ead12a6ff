/*
 * Binds stub_sing_list_center, whose FrameLayout root is exposed twice, as rootLayout and as
 * stubLayout, alongside one required image child. bind looks up icon_sing_svga and throws a
 * NullPointerException with its resource name if it is absent; inflate always routes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SingListCenterStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView singIcon;

  /**
   * Same object as rootLayout; bind assigns both from the root view.
   */
  @NonNull
  public final FrameLayout stubLayout;

  @NonNull
  public static SingListCenterStubBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SingListCenterStubBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = layoutInflater.inflate(R.layout.stub_sing_list_center, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public SingListCenterStubBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView singIcon,
      @NonNull FrameLayout stubLayout) {
      this.rootLayout = rootLayout;
      this.singIcon = singIcon;
      this.stubLayout = stubLayout;
  }

  @NonNull
  public static SingListCenterStubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        id = R.id.icon_sing_svga;
      // This is the only required child; if it is missing, the error path below reports
      // icon_sing_svga.
      ImageView singIcon = ViewBindings.findChildViewById(rootView, id);
      if (singIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root is the stub layout, so this cast is the only way the
      // step can fail, with ClassCastException for a root that is not a FrameLayout.
      FrameLayout stubLayout = (FrameLayout) rootView;

      return new SingListCenterStubBinding((FrameLayout) rootView, singIcon, stubLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
