/*
 * Binds a layout whose single root view is a LantaRenRedView, exposing that one object under two
 * fields, rootView and redPacketView; inflate produces the view and bind wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.peanut.view.LantaRenRedView;
import cn.lannenia.sweet.R;

public final class LayoutLantaRenRedPacketBinding implements ViewBinding {
  @NonNull
  public final LantaRenRedView rootView;

  @NonNull
  public final LantaRenRedView redPacketView;

  public LayoutLantaRenRedPacketBinding(@NonNull LantaRenRedView rootView,
      @NonNull LantaRenRedView redPacketView) {
    this.rootView = rootView;
    this.redPacketView = redPacketView;
  }

  @NonNull
  public LantaRenRedView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLantaRenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLantaRenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent, so
    // bind gets the right view; parent still supplies layout params, and the addView below
    // attaches it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_voice_room_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLantaRenRedPacketBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LantaRenRedView.
    LantaRenRedView redPacketView = (LantaRenRedView) rootView;

    // Both fields get the same cast object, so they are interchangeable.
    return new LayoutLantaRenRedPacketBinding(redPacketView, redPacketView);
  }
}
