/*
 * Binds the voice_room_dialog_network_status layout: a ConstraintLayout root with a SwitchCompat
 * and two TextViews below it. When built by bind, the root appears as both rootView and
 * csContainer, so the two fields refer to the same view. inflate builds the tree detached, adds it
 * to a parent only when asked, and passes it to bind. bind checks the three ids in order and
 * throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class NetworkStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContainer;

  @NonNull
  public final SwitchCompat stShowRealtimeNetwork;

  @NonNull
  public final TextView tvLabelShowRealtimeNetwork;

  @NonNull
  public final TextView tvNetworkStatusSetting;

  public NetworkStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContainer, @NonNull SwitchCompat stShowRealtimeNetwork,
      @NonNull TextView tvLabelShowRealtimeNetwork, @NonNull TextView tvNetworkStatusSetting) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.stShowRealtimeNetwork = stShowRealtimeNetwork;
    this.tvLabelShowRealtimeNetwork = tvLabelShowRealtimeNetwork;
    this.tvNetworkStatusSetting = tvNetworkStatusSetting;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is detached after this call. Only attachToParent true adds it, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.voice_room_dialog_network_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // csContainer is the root itself, cast and not looked up, because findChildViewById searches
      // only below rootView. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before any id check.
      ConstraintLayout csContainer = (ConstraintLayout) rootView;

      // The variable is typed SwitchCompat, so a view of another class with this id throws
      // ClassCastException at assignment instead of the missing-view error.
      id = R.id.st_show_realtime_network;
      SwitchCompat stShowRealtimeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (stShowRealtimeNetwork == null) {
        break missingId;
      }

      id = R.id.tv_label_show_realtime_network;
      TextView tvLabelShowRealtimeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShowRealtimeNetwork == null) {
        break missingId;
      }

      id = R.id.tv_network_status_setting;
      TextView tvNetworkStatusSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusSetting == null) {
        break missingId;
      }

      // Passes the same root twice, once as rootView and once as csContainer.
      return new NetworkStatusBinding((ConstraintLayout) rootView, csContainer,
          stShowRealtimeNetwork, tvLabelShowRealtimeNetwork, tvNetworkStatusSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
