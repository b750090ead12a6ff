/*
 * Binds the item_fans_group_rank_bottom_tip layout, whose FrameLayout root holds one required
 * TextView. inflate creates the tree and hands it to bind. bind finds the text by ID and, if it is
 * absent, throws a NullPointerException naming the ID's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ItemWelviLioRankBottomTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView rankBottomTip;

  public ItemWelviLioRankBottomTipBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView rankBottomTip) {
    this.rootLayout = rootLayout;
    this.rankBottomTip = rankBottomTip;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemWelviLioRankBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelviLioRankBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fans_group_rank_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelviLioRankBottomTipBinding bind(@NonNull View rootView) {
    int id;
    // id holds rankBottomTipTv when the break fires, which is the only failure this block can
    // report.
    missingId: {
      id = R.id.rankBottomTipTv;
      TextView rankBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (rankBottomTip == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root is cast to FrameLayout, so another root
      // type throws ClassCastException.
      return new ItemWelviLioRankBottomTipBinding((FrameLayout) rootView, rankBottomTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
