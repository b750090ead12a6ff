/*
 * Inflates the layout_guild_room layout, or wraps an existing copy, and keeps its ConstraintLayout
 * root, a RecyclerView and a title TextView. Both inflate overloads lead to bind. bind checks the
 * two IDs in order and throws with the first missing one's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GuildRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView guildRoomRv;

  @NonNull
  public final TextView guildTopPlayersTitleTv;

  /**
   * Stores the three views unchecked; bind is the path that verifies them.
   */
  public GuildRoomBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView guildRoomRv,
      @NonNull TextView guildTopPlayersTitleTv) {
    this.rootView = rootView;
    this.guildRoomRv = guildRoomRv;
    this.guildTopPlayersTitleTv = guildTopPlayersTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GuildRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout's root. parent, if given,
    // only provides LayoutParams, and attaching happens below via addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_guild_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one after both lookups pass.
   */
  @NonNull
  public static GuildRoomBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // If guild_room_rv is missing, the title lookup is skipped and this ID is the one reported.
      id = R.id.guild_room_rv;
      RecyclerView guildRoomRv = ViewBindings.findChildViewById(rootView, id);
      if (guildRoomRv == null) {
        break missingId;
      }

      id = R.id.guild_top_players_title_tv;
      TextView guildTopPlayersTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guildTopPlayersTitleTv == null) {
        break missingId;
      }

      // Reached only once both children were found.
      return new GuildRoomBinding((ConstraintLayout) rootView, guildRoomRv, guildTopPlayersTitleTv);
    }
    // Example: a missing guild_top_players_title_tv yields the message prefix followed by that
    // ID's package:id/guild_top_players_title_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
