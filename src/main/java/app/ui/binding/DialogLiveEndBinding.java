/*
 * Binds the dialog_live_end layout. Its ConstraintLayout root contains a close image, a content
 * ConstraintLayout, an EmptyView, two text views and a RecyclerView. Either inflate overload
 * inflates the layout and calls bind. bind fetches the six children by id in order and builds the
 * binding only if all of them are present. If a lookup returns null, the last id tried is turned
 * into its resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class DialogLiveEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLl;

  @NonNull
  public final EmptyView liveEndEmptyView;

  @NonNull
  public final TextView liveEndTipsTxt;

  @NonNull
  public final TextView liveEndTitleTxt;

  @NonNull
  public final RecyclerView otherLiveRv;

  /**
   * Keeps the given references without checks. Only bind verifies that every view exists.
   */
  public DialogLiveEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentLl, @NonNull EmptyView liveEndEmptyView,
      @NonNull TextView liveEndTipsTxt, @NonNull TextView liveEndTitleTxt,
      @NonNull RecyclerView otherLiveRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLl = contentLl;
    this.liveEndEmptyView = liveEndEmptyView;
    this.liveEndTipsTxt = liveEndTipsTxt;
    this.liveEndTitleTxt = liveEndTitleTxt;
    this.otherLiveRv = otherLiveRv;
  }

  /**
   * Returns the same object as getRoot, already typed as ConstraintLayout.
   */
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
  public static DialogLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflation itself never attaches, so bind always gets the layout root rather than parent.
   */
  @NonNull
  public static DialogLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break leaves the block with id set to the lookup that failed. For instance, a layout
    // without live_end_tips_txt breaks after three successful lookups, and the message names
    // live_end_tips_txt.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      ConstraintLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.live_end_empty_view;
      EmptyView liveEndEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (liveEndEmptyView == null) {
        break missingId;
      }

      id = R.id.live_end_tips_txt;
      TextView liveEndTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTipsTxt == null) {
        break missingId;
      }

      id = R.id.live_end_title_txt;
      TextView liveEndTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTitleTxt == null) {
        break missingId;
      }

      id = R.id.other_live_rv;
      RecyclerView otherLiveRv = ViewBindings.findChildViewById(rootView, id);
      if (otherLiveRv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogLiveEndBinding((ConstraintLayout) rootView, closeIv, contentLl,
          liveEndEmptyView, liveEndTipsTxt, liveEndTitleTxt, otherLiveRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
