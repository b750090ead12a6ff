/*
 * Binds the auction_content_chip layout, whose root is a single TextView, so no child lookups are
 * needed. bind checks the root for null, casts it, and passes it as both rootView and chipText.
 * The two fields therefore refer to one view, and a change made through either shows in both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class AuctionContentChipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView chipText;

  @NonNull
  public static AuctionContentChipBinding inflate(@NonNull LayoutInflater inflater) {
    return AuctionContentChipBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionContentChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auction_content_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AuctionContentChipBinding.bind(root);
  }

  @NonNull
  public static AuctionContentChipBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-child lookups other bindings use to report absent
    // views; a root that is not a TextView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootView_ = (TextView) rootView;
    return new AuctionContentChipBinding(rootView_, rootView_);
  }

  public AuctionContentChipBinding(@NonNull TextView rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @NonNull
  public TextView getRootTextView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
