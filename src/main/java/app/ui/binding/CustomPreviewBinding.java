/*
 * Gives typed access to the views of the layout_custom_preview layout: a RelativeLayout root and
 * six children, among them a RecyclerView and a nested RelativeLayout. inflate builds the tree
 * from this app's layout resource and passes the root to bind. bind looks up each child and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CustomPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView previewRecyclerView;

  /**
   * This is a child RelativeLayout found by id, distinct from rootLayout, which bind takes by
   * casting the root itself.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * indexText, okText and titleText are adjacent TextView parameters. Their order must match the
   * call in bind, since a swap compiles but binds the wrong text views.
   */
  public CustomPreviewBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView backImage,
      @NonNull RecyclerView previewRecyclerView, @NonNull RelativeLayout titleBar,
      @NonNull TextView indexText, @NonNull TextView okText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.previewRecyclerView = previewRecyclerView;
    this.titleBar = titleBar;
    this.indexText = indexText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored until some container adds it
    // with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root, which bind needs. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Most ids here come from cn.lannenia.im.R. tvOk below comes from this app's R instead. A
      // renamed or moved id has to be updated against the R class that actually declares it.
      id = cn.lannenia.im.R.id.mBackImg;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.mPreviewRecyclerView;
      RecyclerView previewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewRecyclerView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.mTitleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.mTvIndex;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after every lookup. A root of another class that has all six
      // children passes the lookups and then fails here with ClassCastException.
      return new CustomPreviewBinding((RelativeLayout) rootView, backImage, previewRecyclerView,
          titleBar, indexText, okText, titleText);
    }
    // id still holds the failing value, whichever R class declared it, and getResourceName turns
    // it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
