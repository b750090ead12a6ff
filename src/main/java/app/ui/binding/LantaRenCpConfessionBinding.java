/*
 * Holds typed references to the views of item_voice_room_cp_confession: a background NetImageView,
 * countdown and value texts, a constraint Group, two RoundedImageView avatars with matching
 * nickname texts, and the LinearLayoutCompat around the names. inflate builds the tree and passes
 * it to bind. bind resolves nine ids in turn and returns a binding only when every one is present;
 * otherwise it throws NullPointerException naming the first absent id. The root must be a
 * ConstraintLayout, since both bind and the constructor treat it as one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LantaRenCpConfessionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView confessionBgIv;

  @NonNull
  public final TextView confessionCountdownTv;

  @NonNull
  public final TextView cpValueTxt;

  /**
   * A ConstraintLayout Group is itself a View with an id, so bind finds it like any visible child,
   * and its absence fails the bind the same way.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final RoundedImageView leftAvatarIv;

  @NonNull
  public final TextView leftNickNameTv;

  @NonNull
  public final LinearLayoutCompat nickNameLayout;

  @NonNull
  public final RoundedImageView rightAvatarIv;

  @NonNull
  public final TextView rightNickNameTv;

  public LantaRenCpConfessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView confessionBgIv, @NonNull TextView confessionCountdownTv,
      @NonNull TextView cpValueTxt, @NonNull Group infoGroup,
      @NonNull RoundedImageView leftAvatarIv, @NonNull TextView leftNickNameTv,
      @NonNull LinearLayoutCompat nickNameLayout, @NonNull RoundedImageView rightAvatarIv,
      @NonNull TextView rightNickNameTv) {
    this.rootView = rootView;
    this.confessionBgIv = confessionBgIv;
    this.confessionCountdownTv = confessionCountdownTv;
    this.cpValueTxt = cpValueTxt;
    this.infoGroup = infoGroup;
    this.leftAvatarIv = leftAvatarIv;
    this.leftNickNameTv = leftNickNameTv;
    this.nickNameLayout = nickNameLayout;
    this.rightAvatarIv = rightAvatarIv;
    this.rightNickNameTv = rightNickNameTv;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static LantaRenCpConfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenCpConfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; parent still provides layout
    // params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_voice_room_cp_confession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenCpConfessionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a failed lookup can be named in the exception
    int id;
    // Any null lookup breaks out of this labelled block to the throw below; because lookups run
    // top to bottom, the message always names the earliest missing id.
    missingId: {
      id = R.id.confessionBgIv;
      NetImageView confessionBgIv = ViewBindings.findChildViewById(rootView, id);
      if (confessionBgIv == null) {
        break missingId;
      }

      id = R.id.confessionCountdownTv;
      TextView confessionCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (confessionCountdownTv == null) {
        break missingId;
      }

      id = R.id.cpValueTxt;
      TextView cpValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (cpValueTxt == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.leftAvatarIv;
      RoundedImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.leftNickNameTv;
      TextView leftNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftNickNameTv == null) {
        break missingId;
      }

      id = R.id.nickNameLayout;
      LinearLayoutCompat nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.rightAvatarIv;
      RoundedImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.rightNickNameTv;
      TextView rightNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightNickNameTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed, so a missing id is
      // reported before a wrong root class would be.
      return new LantaRenCpConfessionBinding((ConstraintLayout) rootView, confessionBgIv,
          confessionCountdownTv, cpValueTxt, infoGroup, leftAvatarIv, leftNickNameTv,
          nickNameLayout, rightAvatarIv, rightNickNameTv);
    }
    // If leftNickNameTv were absent, id would still hold R.id.leftNickNameTv here, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
