/*
 * Binds a pretty-number entry layout from view_pretty_number_enter. inflate builds the tree, and
 * bind finds a cover image and two text views by id and then wraps them with the ConstraintLayout
 * root. Lookups run cover, description, title. The first one missing ends bind with a
 * NullPointerException naming its id, and views after it are not searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ViewPrettyNumberEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView prettyCoverIv;

  @NonNull
  public final TextView prettyDescTxt;

  @NonNull
  public final TextView prettyTitleTxt;

  public ViewPrettyNumberEnterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView prettyCoverIv, @NonNull TextView prettyDescTxt,
      @NonNull TextView prettyTitleTxt) {
    this.rootLayout = rootLayout;
    this.prettyCoverIv = prettyCoverIv;
    this.prettyDescTxt = prettyDescTxt;
    this.prettyTitleTxt = prettyTitleTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ViewPrettyNumberEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrettyNumberEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens just when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_pretty_number_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrettyNumberEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // For example, if prettyDescTxt is absent, the cover is found, id becomes R.id.prettyDescTxt,
    // the block is exited, and the title is never looked up.
    missingId: {
      id = R.id.prettyCoverIv;
      RoundedImageView prettyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (prettyCoverIv == null) {
        break missingId;
      }

      id = R.id.prettyDescTxt;
      TextView prettyDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (prettyDescTxt == null) {
        break missingId;
      }

      id = R.id.prettyTitleTxt;
      TextView prettyTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (prettyTitleTxt == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found. A root of another type throws
      // ClassCastException.
      return new ViewPrettyNumberEnterBinding((ConstraintLayout) rootView, prettyCoverIv,
          prettyDescTxt, prettyTitleTxt);
    }
    // The message carries the full resource name of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
