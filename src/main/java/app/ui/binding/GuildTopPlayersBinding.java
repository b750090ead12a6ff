/*
 * Binds the guild top players layout: a title text, a more text and a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree, and bind finds the three children by id in a
 * fixed order, throwing NullPointerException that names the first one missing. The constructor
 * stores the views in final fields.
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

public final class GuildTopPlayersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView guildTopPlayersMoreTv;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set, and it shows
   * no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView guildTopPlayersRv;

  @NonNull
  public final TextView guildTopPlayersTitleTv;

  public GuildTopPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guildTopPlayersMoreTv, @NonNull RecyclerView guildTopPlayersRv,
      @NonNull TextView guildTopPlayersTitleTv) {
    this.rootView = rootView;
    this.guildTopPlayersMoreTv = guildTopPlayersMoreTv;
    this.guildTopPlayersRv = guildTopPlayersRv;
    this.guildTopPlayersTitleTv = guildTopPlayersTitleTv;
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
  public static GuildTopPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildTopPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes become LayoutParams for
    // that parent; attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guild_top_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildTopPlayersBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so only the first missing child's id reaches the error
      // message.
      id = R.id.guild_top_players_more_tv;
      TextView guildTopPlayersMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (guildTopPlayersMoreTv == null) {
        break missingId;
      }

      id = R.id.guild_top_players_rv;
      RecyclerView guildTopPlayersRv = ViewBindings.findChildViewById(rootView, id);
      if (guildTopPlayersRv == null) {
        break missingId;
      }

      id = R.id.guild_top_players_title_tv;
      TextView guildTopPlayersTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guildTopPlayersTitleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new GuildTopPlayersBinding((ConstraintLayout) rootView, guildTopPlayersMoreTv,
          guildTopPlayersRv, guildTopPlayersTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
