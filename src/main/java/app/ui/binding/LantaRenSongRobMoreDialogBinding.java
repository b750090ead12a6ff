/*
 * Binds the dialog_voice_room_song_rob_more layout: its ConstraintLayout root plus six child views
 * held in final fields. inflate builds the tree and passes the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is not found, throwing a
 * NullPointerException that names that id's resource. A binding is built only when all six lookups
 * succeed, so an instance returned by bind holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenSongRobMoreDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final LinearLayout switchRoomLl;

  @NonNull
  public final RecyclerView typesRv;

  public LantaRenSongRobMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull View emptyView, @NonNull TextView exitTv,
      @NonNull ImageView reportIv, @NonNull LinearLayout switchRoomLl,
      @NonNull RecyclerView typesRv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.emptyView = emptyView;
    this.exitTv = exitTv;
    this.reportIv = reportIv;
    this.switchRoomLl = switchRoomLl;
    this.typesRv = typesRv;
  }

  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenSongRobMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSongRobMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent; parent only
    // supplies layout parameters here. addView then attaches the root, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voice_room_song_rob_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSongRobMoreDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed. For
    // example, if bg_view is found but emptyView is not, id equals R.id.emptyView and the message
    // names that resource.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.exitTv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, R.id.exitTv);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.reportIv;
      ImageView reportIv = ViewBindings.findChildViewById(rootView, R.id.reportIv);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.switchRoomLl;
      LinearLayout switchRoomLl = ViewBindings.findChildViewById(rootView, R.id.switchRoomLl);
      if (switchRoomLl == null) {
        break missingId;
      }

      id = R.id.typesRv;
      RecyclerView typesRv = ViewBindings.findChildViewById(rootView, R.id.typesRv);
      if (typesRv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root of another type therefore
      // throws ClassCastException rather than the missing-view error.
      return new LantaRenSongRobMoreDialogBinding((ConstraintLayout) rootView, bgView, emptyView,
          exitTv, reportIv, switchRoomLl, typesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
