/*
 * Binds a solo_online_view layout, exposing its LinearLayoutCompat root, a title TextView and a
 * RecyclerView. Both inflate methods pass the new view to bind, which looks up the two children in
 * order. bind either builds the binding or throws a NullPointerException naming the id that was
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SoloOnlineViewBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView lmTitleTv;

  @NonNull
  public final RecyclerView onlinesRv;

  public SoloOnlineViewBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView lmTitleTv, @NonNull RecyclerView onlinesRv) {
    this.rootLayout = rootLayout;
    this.lmTitleTv = lmTitleTv;
    this.onlinesRv = onlinesRv;
  }

  /**
   * Same object as getRoot, typed as LinearLayoutCompat.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SoloOnlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloOnlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies matching layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.solo_online_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloOnlineViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If lm_title_tv is missing, the block exits at once and onlines_rv is never looked up.
    missingId: {
      id = R.id.lm_title_tv;
      TextView lmTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lmTitleTv == null) {
        break missingId;
      }

      id = R.id.onlines_rv;
      RecyclerView onlinesRv = ViewBindings.findChildViewById(rootView, id);
      if (onlinesRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws
      // ClassCastException.
      return new SoloOnlineViewBinding((LinearLayoutCompat) rootView, lmTitleTv, onlinesRv);
    }
    // id still holds whichever lookup failed, so the message names that specific view rather than
    // a generic one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
