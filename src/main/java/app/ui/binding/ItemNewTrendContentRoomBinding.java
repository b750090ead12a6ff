/*
 * Binds a CardView-rooted item with nine required child views, among them two Lottie animation
 * views, a RecyclerView and a BarrageView. Callers create it through inflate or wrap an existing
 * root through bind. bind resolves each child by id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id that did not resolve. The fields are public
 * and final, so callers read the views directly and cannot reassign them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.lannenia.work.view.barrage.BarrageView;

/**
 * ViewBinding for {@code item_new_trend_content_room.xml}.
 */
public final class ItemNewTrendContentRoomBinding implements ViewBinding {
  /**
   * bind casts the inflated root to CardView, so the layout must keep a CardView at its top.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final BarrageView barrageView;

  @NonNull
  public final View bgRoomNameView;

  @NonNull
  public final RendaLorImageView bgRoomPag;

  @NonNull
  public final RoundedImageView newTrendRoomCoverIv;

  @NonNull
  public final RecyclerView roomAvatarListRv;

  @NonNull
  public final LottieAnimationView roomLottieView;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final ImageView roomTypeIv;

  /**
   * Second LottieAnimationView alongside roomLottieView; the two are resolved from different ids,
   * room_lottie_view and pridaTecLott.
   */
  @NonNull
  public final LottieAnimationView pridaTecLott;

  /**
   * Arguments are positional: roomLottieView and pridaTecLott share a type, and bgRoomNameView
   * accepts any View, so a swapped pair compiles yet binds the wrong views.
   */
  public ItemNewTrendContentRoomBinding(@NonNull CardView root,
                                        @NonNull BarrageView barrageView,
                                        @NonNull View bgRoomNameView,
                                        @NonNull RendaLorImageView bgRoomPag,
                                        @NonNull RoundedImageView newTrendRoomCoverIv,
                                        @NonNull RecyclerView roomAvatarListRv,
                                        @NonNull LottieAnimationView roomLottieView,
                                        @NonNull TextView roomNameTv, @NonNull ImageView roomTypeIv,
                                        @NonNull LottieAnimationView pridaTecLott) {
    this.root = root;
    this.barrageView = barrageView;
    this.bgRoomNameView = bgRoomNameView;
    this.bgRoomPag = bgRoomPag;
    this.newTrendRoomCoverIv = newTrendRoomCoverIv;
    this.roomAvatarListRv = roomAvatarListRv;
    this.roomLottieView = roomLottieView;
    this.roomNameTv = roomNameTv;
    this.roomTypeIv = roomTypeIv;
    this.pridaTecLott = pridaTecLott;
  }

  /**
   * Returns the root typed as CardView, the same object getRoot returns as View.
   */
  @NonNull
  public CardView getRootCard() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * With a null parent nothing supplies LayoutParams for the root, so its layout_ size attributes
   * are not applied until it is added to a container.
   */
  @NonNull
  public static ItemNewTrendContentRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTrendContentRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_trend_content_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next runs; the first null ends the block and the method
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static ItemNewTrendContentRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // For example, if barrageView resolves but bgRoomPag does not, id is left as bgRoomPag and
      // that name appears in the message.
      id = R.id.barrageView;
      BarrageView barrageView = ViewBindings.findChildViewById(rootView, id);
      if (barrageView == null) {
        break missingId;
      }

      id = R.id.bgRoomNameView;
      View bgRoomNameView = ViewBindings.findChildViewById(rootView, id);
      if (bgRoomNameView == null) {
        break missingId;
      }

      id = R.id.bgRoomPag;
      RendaLorImageView bgRoomPag = ViewBindings.findChildViewById(rootView, id);
      if (bgRoomPag == null) {
        break missingId;
      }

      id = R.id.newTrendRoomCoverIv;
      RoundedImageView newTrendRoomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (newTrendRoomCoverIv == null) {
        break missingId;
      }

      id = R.id.roomAvatarListRv;
      RecyclerView roomAvatarListRv = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarListRv == null) {
        break missingId;
      }

      id = R.id.room_lottie_view;
      LottieAnimationView roomLottieView = ViewBindings.findChildViewById(rootView, id);
      if (roomLottieView == null) {
        break missingId;
      }

      id = R.id.roomNameTv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.roomTypeIv;
      ImageView roomTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIv == null) {
        break missingId;
      }

      id = R.id.pridaTecLott;
      LottieAnimationView pridaTecLott = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecLott == null) {
        break missingId;
      }

      // Only reachable after all nine children were found; the arguments follow the constructor's
      // order.
      return new ItemNewTrendContentRoomBinding((CardView) rootView, barrageView, bgRoomNameView,
          bgRoomPag, newTrendRoomCoverIv, roomAvatarListRv, roomLottieView, roomNameTv, roomTypeIv,
          pridaTecLott);
    }
    // getResourceName yields the package-qualified name, which makes the exception message
    // identify the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
