/*
 * Binds the item_rec_room layout, whose LinearLayout root holds two text views and a RecyclerView.
 * inflate passes the new root to bind. bind requires all three children and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RecRoomItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView recommendMoreTv;

  @NonNull
  public final TextView recommendTitleTv;

  @NonNull
  public final RecyclerView roomRv;

  public RecRoomItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendMoreTv, @NonNull TextView recommendTitleTv,
      @NonNull RecyclerView roomRv) {
    this.rootView = rootView;
    this.recommendMoreTv = recommendMoreTv;
    this.recommendTitleTv = recommendTitleTv;
    this.roomRv = roomRv;
  }

  /**
   * Returns the same root as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rec_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecRoomItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if room_rv is missing, the two text lookups pass and id holds R.id.room_rv when
    // the break reaches the throw.
    missingId: {
      id = R.id.recommend_more_tv;
      TextView recommendMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendMoreTv == null) {
        break missingId;
      }

      id = R.id.recommend_title_tv;
      TextView recommendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleTv == null) {
        break missingId;
      }

      id = R.id.room_rv;
      RecyclerView roomRv = ViewBindings.findChildViewById(rootView, id);
      if (roomRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException, even
      // after all lookups pass.
      return new RecRoomItemBinding((LinearLayout) rootView, recommendMoreTv, recommendTitleTv,
          roomRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
