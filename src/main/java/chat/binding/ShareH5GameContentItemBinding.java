/*
 * Binds layout_share_h5_game_content_item, exposing description and title texts and an icon under
 * a ConstraintLayout root. The inflate overloads create the view and delegate to bind, which casts
 * the root, then resolves the three children in order and throws for the first one absent.
 * rootView and rootLayout refer to the same object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class ShareH5GameContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView shareH5GameDescTv;

  @NonNull
  public final RoundedImageView shareH5GameIconIv;

  @NonNull
  public final AppCompatTextView shareH5GameTitleTv;

  public ShareH5GameContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView shareH5GameDescTv,
      @NonNull RoundedImageView shareH5GameIconIv,
      @NonNull AppCompatTextView shareH5GameTitleTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.shareH5GameDescTv = shareH5GameDescTv;
    this.shareH5GameIconIv = shareH5GameIconIv;
    this.shareH5GameTitleTv = shareH5GameTitleTv;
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
  public static ShareH5GameContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareH5GameContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params while the view stays detached until
    // the addView below; attachToParent true requires a non-null parent there.
    View root = inflater.inflate(R.layout.layout_share_h5_game_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareH5GameContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any child is checked; id is assigned before each break, so it is
      // always set when the block is left.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.shareH5GameDescTv;
      TextView shareH5GameDescTv = ViewBindings.findChildViewById(rootView, id);
      if (shareH5GameDescTv == null) {
        break missingId;
      }

      id = R.id.shareH5GameIconIv;
      RoundedImageView shareH5GameIconIv = ViewBindings.findChildViewById(rootView, id);
      if (shareH5GameIconIv == null) {
        break missingId;
      }

      id = R.id.shareH5GameTitleTv;
      // The found view is returned as AppCompatTextView, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      AppCompatTextView shareH5GameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shareH5GameTitleTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootLayout is passed alongside rootView and
      // is the same view.
      return new ShareH5GameContentItemBinding((ConstraintLayout) rootView, rootLayout,
          shareH5GameDescTv, shareH5GameIconIv, shareH5GameTitleTv);
    }
    // For example, if shareH5GameIconIv is absent, id stays at that id, shareH5GameTitleTv is
    // never searched, and the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
