/*
 * Wraps the views of the dialog_podcast_player_list layout so callers reach each child through a
 * typed final field instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind. bind finds each required child below the root, stops at the first one missing
 * and reports it by resource name, and otherwise builds the binding. The root is also stored as
 * playListLayout, so that field and rootView hold one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.MaxHeightLinearLayout;
import cn.lannenia.sweet.R;

public final class DialogPodcastPlayerListBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to this type, so a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  public final MaxHeightLinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlaySequence;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final MaxHeightLinearLayout playListLayout;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvPlayList;

  @NonNull
  public final TextView tvPlayOrder;

  /**
   * Stores the views without checking them; bind is the path that confirms each one exists before
   * calling this.
   */
  public DialogPodcastPlayerListBinding(@NonNull MaxHeightLinearLayout rootView,
      @NonNull View dividerView, @NonNull ImageView ivBack, @NonNull ImageView ivPlaySequence,
      @NonNull MaxHeightLinearLayout playListLayout, @NonNull RecyclerView rvPlayList,
      @NonNull TextView tvPlayList, @NonNull TextView tvPlayOrder) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.ivBack = ivBack;
    this.ivPlaySequence = ivPlaySequence;
    this.playListLayout = playListLayout;
    this.rvPlayList = rvPlayList;
    this.tvPlayList = tvPlayList;
    this.tvPlayOrder = tvPlayOrder;
  }

  /**
   * Returns the same object as getRoot, typed as the layout class so callers need no cast.
   */
  @NonNull
  public MaxHeightLinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the root, so the root's layout_
   * attributes are ignored.
   */
  @NonNull
  public static DialogPodcastPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the addView call below runs on
   * it whenever attachToParent is true.
   */
  @NonNull
  public static DialogPodcastPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; it uses parent only to build layout params, and the
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.dialog_podcast_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodcastPlayerListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // This ID is read from cn.lannenia.im.R, not the app's R. The view still has to sit under
      // rootView.
      id = cn.lannenia.im.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookup order decides which ID the error reports: with iv_play_sequence and tv_play_list
      // both absent, the block breaks here and tv_play_list is never searched.
      id = R.id.iv_play_sequence;
      ImageView ivPlaySequence = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySequence == null) {
        break missingId;
      }

      MaxHeightLinearLayout playListLayout = (MaxHeightLinearLayout) rootView;

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_play_list;
      TextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_play_order;
      TextView tvPlayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOrder == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned a view.
      return new DialogPodcastPlayerListBinding((MaxHeightLinearLayout) rootView, dividerView,
          ivBack, ivPlaySequence, playListLayout, rvPlayList, tvPlayList, tvPlayOrder);
    }
    // Reached only through a break, so id still holds the lookup that failed; with tv_play_order
    // absent the resource name ends in id/tv_play_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
