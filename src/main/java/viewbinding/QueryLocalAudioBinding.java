/*
 * Holds typed references to the views of R.layout.query_local_audio: a status-bar spacer, the back
 * button, the audio RecyclerView, its EmptyView, the LoadingView with its tip text and the upload
 * text. inflate builds the tree and hands it to bind. bind checks the seven ids in a fixed order
 * and stops at the first missing one with a NullPointerException carrying its resource name.
 * Unlike the other two bindings here, the constructor and rootView are public, so a caller can
 * also assemble one from views it already holds.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

/**
 * Binding for the local-audio picker: the status-bar spacer and back button, the audio list with
 * its empty state, the loading view with its tip, and the upload button.
 */
public final class QueryLocalAudioBinding implements ViewBinding {
  /**
   * getRoot also returns this view, and its LinearLayout type fixes the cast that bind makes on
   * the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView selectAudioItemRv;

  @NonNull
  public final EmptyView stateLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView loadingTipView;

  @NonNull
  public final TextView uploadTv;

  public QueryLocalAudioBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace,
      @NonNull ImageView backButton, @NonNull RecyclerView selectAudioItemRv,
      @NonNull EmptyView stateLayout, @NonNull LoadingView loadingView,
      @NonNull TextView loadingTipView, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.backButton = backButton;
    this.selectAudioItemRv = selectAudioItemRv;
    this.stateLayout = stateLayout;
    this.loadingView = loadingView;
    this.loadingTipView = loadingTipView;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryLocalAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryLocalAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; the add happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.query_local_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryLocalAudioBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id naming the view not found; for example, a layout
    // without uploadTv fails only after the six earlier lookups have succeeded.
    missingId: {
      id = R.id.statusBarSpace;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.selectAudioItemRv;
      RecyclerView selectAudioItemRv = ViewBindings.findChildViewById(rootView, id);
      if (selectAudioItemRv == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      EmptyView stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadingTipView;
      TextView loadingTipView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipView == null) {
        break missingId;
      }

      id = R.id.uploadTv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      return new QueryLocalAudioBinding((LinearLayout) rootView, statusBarSpace, backButton,
          selectAudioItemRv, stateLayout, loadingView, loadingTipView, uploadTv);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
