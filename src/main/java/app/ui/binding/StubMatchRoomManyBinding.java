/*
 * Binds stub_match_room_many: a ConstraintLayout root with two TextViews, a RoundedImageView and a
 * RecyclerView. inflate creates the view tree, and bind resolves the four children in field order,
 * throwing with the name of the first missing one. bind can also be called on its own for a tree
 * of this layout that was inflated elsewhere.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class StubMatchRoomManyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final RoundedImageView hostAvatarIv;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public static StubMatchRoomManyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMatchRoomManyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.stub_match_room_many, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StubMatchRoomManyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.host_avatar_iv;
      // A view with this ID that is not a RoundedImageView throws ClassCastException at this
      // assignment.
      RoundedImageView hostAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatarIv == null) {
        break missingId;
      }

      id = R.id.players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The cast happens after all four lookups pass; any other root class throws
      // ClassCastException.
      return new StubMatchRoomManyBinding((ConstraintLayout) rootView, countTv, hostAvatarIv,
          playersList, tagTv);
    }
    // For example, if players_list is absent, count_tv and host_avatar_iv resolve, id holds the
    // players_list ID, and tag_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public StubMatchRoomManyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countTv,
      @NonNull RoundedImageView hostAvatarIv, @NonNull RecyclerView playersList,
      @NonNull TextView tagTv) {
    this.rootLayout = rootView;
    this.countTv = countTv;
    this.hostAvatarIv = hostAvatarIv;
    this.playersList = playersList;
    this.tagTv = tagTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, kept at its ConstraintLayout type.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
