/*
 * Holds typed references to the views of the channel details layout, so callers avoid repeated id
 * lookups. Both inflate methods end in bind, and bind can also be called on a tree the caller
 * already has. bind looks up each required id under the root in a fixed order and stops at the
 * first one it cannot find, then throws with that id's resource name. The title bar is wrapped in
 * its own binding by StarTitleBarBinding.bind. All fields are final and set once in the private
 * constructor, so one instance describes one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_channel_details: the title bar, the channel's name row,
 * the invite row, the password row with its switch and the delete row.
 */
public final class ActivityChannelDetailsBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which ViewBinding requires; bind casts the root to LinearLayout,
   * so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind looks up the view with id title_bar and passes it to
   * StarTitleBarBinding.bind, whose own lookups run before the next id here is checked.
   */
  @NonNull
  public final StarTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout channelNameView;

  @NonNull
  public final TextView channelNameTv;

  @NonNull
  public final TextView inviteView;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final SwitchCompat passwordSwitch;

  @NonNull
  public final TextView deleteView;

  private ActivityChannelDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull StarTitleBarBinding titleBar, @NonNull LinearLayout channelNameView,
      @NonNull TextView channelNameTv, @NonNull TextView inviteView,
      @NonNull LinearLayout passwordLayout, @NonNull SwitchCompat passwordSwitch,
      @NonNull TextView deleteView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.channelNameView = channelNameView;
    this.channelNameTv = channelNameTv;
    this.inviteView = inviteView;
    this.passwordLayout = passwordLayout;
    this.passwordSwitch = passwordSwitch;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is done by
    // addView below, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, while id still holds
    // the id just tried. If password_switch and delete_view were both absent, the message names
    // password_switch, because it is checked first.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      StarTitleBarBinding binding_titleBar = StarTitleBarBinding.bind(titleBar);

      id = R.id.channel_name_view;
      LinearLayout channelNameView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameView == null) {
        break missingId;
      }

      id = R.id.channel_name_tv;
      TextView channelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTv == null) {
        break missingId;
      }

      id = R.id.invite_view;
      TextView inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_switch;
      SwitchCompat passwordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.delete_view;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      return new ActivityChannelDetailsBinding((LinearLayout) rootView, binding_titleBar,
          channelNameView, channelNameTv, inviteView, passwordLayout, passwordSwitch, deleteView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; the
    // NullPointerException replaces a null field that would otherwise fail later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
