/*
 * Binds the in-room game control panel layout. inflate loads layout_voice_room_game_operator, and
 * bind finds its three ImageViews and one TextView by id, casts the root to ConstraintLayout and
 * stores all five in final fields. A missing view ends bind with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 语聊房内游戏操控面板
 */
public final class LantaRenGameOperatorBinding implements ViewBinding {

  /**
   * Not looked up; bind takes it from the cast root, and both getRootLayout and getRoot return it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView gameAudioIv;

  @NonNull
  public final ImageView gameEndRoundIv;

  @NonNull
  public final ImageView gameQuestionIv;

  @NonNull
  public final TextView tvSudWerewolfKillingBidding;

  public LantaRenGameOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameAudioIv, @NonNull ImageView gameEndRoundIv,
      @NonNull ImageView gameQuestionIv, @NonNull TextView tvSudWerewolfKillingBidding) {
    this.rootLayout = rootView;
    this.gameAudioIv = gameAudioIv;
    this.gameEndRoundIv = gameEndRoundIv;
    this.gameQuestionIv = gameQuestionIv;
    this.tvSudWerewolfKillingBidding = tvSudWerewolfKillingBidding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LantaRenGameOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenGameOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; with attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_voice_room_game_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenGameOperatorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id set to whichever lookup failed; for example, if gameQuestionIv
    // is absent, the two lookups before it succeed and the message names gameQuestionIv.
    missingId: {
      id = R.id.gameAudioIv;
      ImageView gameAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (gameAudioIv == null) {
        break missingId;
      }

      id = R.id.gameEndRoundIv;
      ImageView gameEndRoundIv = ViewBindings.findChildViewById(rootView, id);
      if (gameEndRoundIv == null) {
        break missingId;
      }

      id = R.id.gameQuestionIv;
      ImageView gameQuestionIv = ViewBindings.findChildViewById(rootView, id);
      if (gameQuestionIv == null) {
        break missingId;
      }

      id = R.id.tv_sud_werewolf_killing_bidding;
      TextView tvSudWerewolfKillingBidding = ViewBindings.findChildViewById(rootView, id);
      if (tvSudWerewolfKillingBidding == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast then requires a
      // ConstraintLayout at the top of the layout, or it throws ClassCastException.
      return new LantaRenGameOperatorBinding((ConstraintLayout) rootView, gameAudioIv,
          gameEndRoundIv, gameQuestionIv, tvSudWerewolfKillingBidding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
