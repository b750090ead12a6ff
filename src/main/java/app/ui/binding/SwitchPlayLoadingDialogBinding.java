/*
 * Binds the dialog_switch_play_loading layout: a FrameLayout root, two ImageViews and a TextView.
 * inflate creates the tree and passes its root to bind. bind resolves blurIv, desc_tv and
 * loadingIv in that order. The first one not found ends the search with a NullPointerException
 * naming its resource, and only a full set leads to the root cast and the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SwitchPlayLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView blurIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView loadingIv;

  public SwitchPlayLoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView blurIv,
      @NonNull TextView descTv, @NonNull ImageView loadingIv) {
    this.rootView = rootView;
    this.blurIv = blurIv;
    this.descTv = descTv;
    this.loadingIv = loadingIv;
  }

  @NonNull
  public FrameLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPlayLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchPlayLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the new root rather than parent, which still
    // provides layout parameters. Attaching afterwards calls addView on parent, so it must be
    // non-null then.
    View root = inflater.inflate(R.layout.dialog_switch_play_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPlayLoadingDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.blurIv;
      ImageView blurIv = ViewBindings.findChildViewById(rootView, R.id.blurIv);
      if (blurIv == null) {
        break missingId;
      }

      // Because id is updated before each lookup, a break reports the view that failed. For
      // example, if blurIv and desc_tv are found but loadingIv is not, id holds R.id.loadingIv
      // when the message is built.
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, R.id.loadingIv);
      if (loadingIv == null) {
        break missingId;
      }

      return new SwitchPlayLoadingDialogBinding((FrameLayout) rootView, blurIv, descTv, loadingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
