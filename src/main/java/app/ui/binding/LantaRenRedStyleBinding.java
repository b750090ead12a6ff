/*
 * Binds a layout whose LinearLayoutCompat root holds two TextViews and an ImageView, resolving
 * them once in bind and keeping them as final fields. Both inflate overloads inflate the layout
 * detached, add it to the parent only on request, and hand the root to bind. bind either returns a
 * complete binding or throws naming the first id it could not find. rootView and rootContainer end
 * up as the same object, so either may be used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenRedStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView redPacketNumberTv;

  @NonNull
  public final TextView redPacketTimeTv;

  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final ImageView lantaRenRedPacketIv;

  public LantaRenRedStyleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView redPacketNumberTv, @NonNull TextView redPacketTimeTv,
      @NonNull LinearLayoutCompat rootContainer, @NonNull ImageView lantaRenRedPacketIv) {
    this.rootView = rootView;
    this.redPacketNumberTv = redPacketNumberTv;
    this.redPacketTimeTv = redPacketTimeTv;
    this.rootContainer = rootContainer;
    this.lantaRenRedPacketIv = lantaRenRedPacketIv;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenRedStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenRedStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new view, not parent, and that view is
    // what bind needs; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.voice_room_red_style2, parent, false);
    // A true attachToParent with a null parent throws from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenRedStyleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.red_packet_number_tv;
      TextView redPacketNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberTv == null) {
        break missingId;
      }

      id = R.id.red_packet_time_tv;
      TextView redPacketTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTimeTv == null) {
        break missingId;
      }

      // This cast comes before the image view lookup, so a root of the wrong type fails with a
      // ClassCastException even if that image view is also missing.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

      id = R.id.voice_room_red_packet_iv;
      ImageView lantaRenRedPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenRedPacketIv == null) {
        break missingId;
      }

      // rootContainer fills both the rootView and rootContainer parameters.
      return new LantaRenRedStyleBinding(rootContainer, redPacketNumberTv,
          redPacketTimeTv, rootContainer, lantaRenRedPacketIv);
    }
    // id holds whichever lookup failed, for example red_packet_time_tv when the number view was
    // found but the time view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
