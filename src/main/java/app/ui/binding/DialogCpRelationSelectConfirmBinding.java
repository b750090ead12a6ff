/*
 * Gives typed access to every named view of the relation-confirm dialog layout. These are two
 * avatar seats with nicknames, left and right role names, a relation name, a subtitle, title,
 * nameplate and background images, and the cancel and confirm texts in a button row. inflate
 * creates the tree and passes its root to bind. bind also accepts a root inflated elsewhere. bind
 * resolves seventeen children in a fixed order and constructs the binding only once all of them
 * are found, so a returned instance never has a null field. The root ConstraintLayout is stored
 * twice, as rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Class containing named views defined in the layout file R.layout.dialog_cp_relation_select_confirm.
 */
public final class DialogCpRelationSelectConfirmBinding implements ViewBinding {
  @NonNull
  public final Space bgSpace;

  /**
   * Declared only as View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final CommonNetImageView contentBgView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CommonNetImageView iconNameplateIv;

  @NonNull
  public final TextView leftRoleNameTxt;

  @NonNull
  public final TextView relationNameTv;

  @NonNull
  public final TextView rightRoleNameTxt;

  /**
   * seat1Nick and seat1View belong to the first seat; seat2Nick and seat2View belong to the
   * second.
   */
  @NonNull
  public final TextView seat1Nick;

  @NonNull
  public final AvatarView seat1View;

  @NonNull
  public final TextView seat2Nick;

  @NonNull
  public final AvatarView seat2View;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; the constructor assigns its root parameter to both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public static DialogCpRelationSelectConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpRelationSelectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true inflate would return the parent, and bind would
    // then look for children in the wrong tree. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cp_relation_select_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public DialogCpRelationSelectConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgSpace, @NonNull View bgView, @NonNull TextView btCancel,
      @NonNull TextView btConfirm, @NonNull LinearLayout buttonView,
      @NonNull CommonNetImageView contentBgView, @NonNull ConstraintLayout contentView,
      @NonNull CommonNetImageView iconNameplateIv, @NonNull TextView leftRoleNameTxt,
      @NonNull TextView relationNameTv, @NonNull TextView rightRoleNameTxt,
      @NonNull TextView seat1Nick, @NonNull AvatarView seat1View, @NonNull TextView seat2Nick,
      @NonNull AvatarView seat2View, @NonNull TextView subTitleTv, @NonNull ImageView titleIv) {
    // rootView and rootLayout get the same object here.
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.bgSpace = bgSpace;
    this.bgView = bgView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.buttonView = buttonView;
    this.contentBgView = contentBgView;
    this.contentView = contentView;
    this.iconNameplateIv = iconNameplateIv;
    this.leftRoleNameTxt = leftRoleNameTxt;
    this.relationNameTv = relationNameTv;
    this.rightRoleNameTxt = rightRoleNameTxt;
    this.seat1Nick = seat1Nick;
    this.seat1View = seat1View;
    this.seat2Nick = seat2Nick;
    this.seat2View = seat2View;
    this.subTitleTv = subTitleTv;
    this.titleIv = titleIv;
  }

  @NonNull
  public static DialogCpRelationSelectConfirmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // findChildViewById searches the root's descendants. On the first id that is not found, break
    // leaves this block with id still set to that id, so the code after the block can name it. The
    // lookups after that one are not run.
    missingId: {
      id = R.id.bg_space;
      Space bgSpace = ViewBindings.findChildViewById(rootView, id);
      if (bgSpace == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.content_bg_view;
      CommonNetImageView contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.content_view;
      // contentView is found anywhere under the root, not only among its direct children.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.icon_nameplate_iv;
      CommonNetImageView iconNameplateIv = ViewBindings.findChildViewById(rootView, id);
      if (iconNameplateIv == null) {
        break missingId;
      }

      id = R.id.leftRoleNameTxt;
      TextView leftRoleNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftRoleNameTxt == null) {
        break missingId;
      }

      id = R.id.relation_name_tv;
      TextView relationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (relationNameTv == null) {
        break missingId;
      }

      id = R.id.rightRoleNameTxt;
      TextView rightRoleNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleNameTxt == null) {
        break missingId;
      }

      id = R.id.seat1_nick;
      TextView seat1Nick = ViewBindings.findChildViewById(rootView, id);
      if (seat1Nick == null) {
        break missingId;
      }

      id = R.id.seat1_view;
      AvatarView seat1View = ViewBindings.findChildViewById(rootView, id);
      if (seat1View == null) {
        break missingId;
      }

      id = R.id.seat2_nick;
      TextView seat2Nick = ViewBindings.findChildViewById(rootView, id);
      if (seat2Nick == null) {
        break missingId;
      }

      id = R.id.seat2_view;
      AvatarView seat2View = ViewBindings.findChildViewById(rootView, id);
      if (seat2View == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them are
      // TextViews or share a type, so a swapped pair would still compile and would bind the wrong
      // view to a field.
      return new DialogCpRelationSelectConfirmBinding((ConstraintLayout) rootView, bgSpace, bgView,
          btCancel, btConfirm, buttonView, contentBgView, contentView, iconNameplateIv,
          leftRoleNameTxt, relationNameTv, rightRoleNameTxt, seat1Nick, seat1View, seat2Nick,
          seat2View, subTitleTv, titleIv);
    }
    // For example, if seat2_view is the first missing id, id still holds R.id.seat2_view here and
    // its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Returns the root view with its concrete type. */
  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the same object as getRoot but typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies ViewBinding, whose getRoot is declared to return a plain View.
    return rootView;
  }
}
