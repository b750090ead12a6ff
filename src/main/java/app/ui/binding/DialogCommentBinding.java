/*
 * Wraps the dialog_comment layout, exposing the root ConstraintLayout plus fourteen child views as
 * typed final fields. inflate creates the tree and calls bind. bind looks up each child by ID in a
 * fixed order, then builds the binding through the constructor. A missing child, or a root that is
 * not a ConstraintLayout, makes bind throw instead of returning a partial binding. Nothing beyond
 * the references is stored, so a binding stays valid only as long as the callers keep its view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogCommentBinding implements ViewBinding {
  /**
   * The object that getRoot and getRootLayout both return. It is cast from the View passed to
   * bind, not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final RoundedImageView commentPicIv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final ImageView delPicIv;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout fastCommentLongLl;

  @NonNull
  public final RecyclerView fastCommentRv;

  @NonNull
  public final TextView fastCommentTv;

  @NonNull
  public final FrameLayout flCommentPic;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LinearLayoutCompat llMessage;

  @NonNull
  public final ImageView trendPicBt;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVoiceComment;

  /**
   * Assigns the fifteen references directly. bind supplies only non-null views, and callers
   * outside bind must do the same to honour the annotations.
   */
  public DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChoose,
      @NonNull RoundedImageView commentPicIv, @NonNull ConstraintLayout contentCl,
      @NonNull ImageView delPicIv, @NonNull EditText etMessage,
      @NonNull LinearLayout fastCommentLongLl, @NonNull RecyclerView fastCommentRv,
      @NonNull TextView fastCommentTv, @NonNull FrameLayout flCommentPic,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull LinearLayoutCompat llMessage,
      @NonNull ImageView trendPicBt, @NonNull TextView tvSend, @NonNull TextView tvVoiceComment) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.commentPicIv = commentPicIv;
    this.contentCl = contentCl;
    this.delPicIv = delPicIv;
    this.etMessage = etMessage;
    this.fastCommentLongLl = fastCommentLongLl;
    this.fastCommentRv = fastCommentRv;
    this.fastCommentTv = fastCommentTv;
    this.flCommentPic = flCommentPic;
    this.horizontalScroll = horizontalScroll;
    this.llMessage = llMessage;
    this.trendPicBt = trendPicBt;
    this.tvSend = tvSend;
    this.tvVoiceComment = tvVoiceComment;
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

  /**
   * Shortcut for a detached view. The result has no parent, and the caller must add getRoot to a
   * container before it is shown.
   */
  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching would make the inflater return the parent, which
    // bind would then search as if it were this layout's root. Manual addView keeps the returned
    // root correct, but attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, the exception reports exactly the ID that
    // just came back null.
    int id;
    // The labeled block acts as a single exit for all fourteen checks. Any null breaks to the code
    // after the block, while full success returns from inside it.
    missingId: {
      id = R.id.cbChoose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.commentPicIv;
      RoundedImageView commentPicIv = ViewBindings.findChildViewById(rootView, id);
      if (commentPicIv == null) {
        break missingId;
      }

      id = R.id.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.delPicIv;
      ImageView delPicIv = ViewBindings.findChildViewById(rootView, id);
      if (delPicIv == null) {
        break missingId;
      }

      // Field names are camel-cased from the IDs. et_message becomes etMessage, while IDs already
      // in camel case, such as cbChoose, keep their form. Renaming an ID in the layout must be
      // matched here.
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fastCommentLongLl;
      LinearLayout fastCommentLongLl = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentLongLl == null) {
        break missingId;
      }

      id = R.id.fastCommentRv;
      RecyclerView fastCommentRv = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentRv == null) {
        break missingId;
      }

      id = R.id.fastCommentTv;
      TextView fastCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentTv == null) {
        break missingId;
      }

      id = R.id.flCommentPic;
      FrameLayout flCommentPic = ViewBindings.findChildViewById(rootView, id);
      if (flCommentPic == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayoutCompat llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.trendPicBt;
      ImageView trendPicBt = ViewBindings.findChildViewById(rootView, id);
      if (trendPicBt == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvVoiceComment;
      TextView tvVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceComment == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise the cast throws ClassCastException
      // after all lookups have succeeded.
      return new DialogCommentBinding((ConstraintLayout) rootView, cbChoose, commentPicIv,
          contentCl, delPicIv, etMessage, fastCommentLongLl, fastCommentRv, fastCommentTv,
          flCommentPic, horizontalScroll, llMessage, trendPicBt, tvSend, tvVoiceComment);
    }
    // The failed ID becomes its resource name in the message. For example, a layout lacking
    // tv_send but having the thirteen views checked before it reports id/tv_send; a view checked
    // later, such as tvVoiceComment, is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
