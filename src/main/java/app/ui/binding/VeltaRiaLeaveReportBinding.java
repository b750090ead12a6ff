/*
 * Binds the queue_assistants_view_leave_report layout: a title, an avatar, a detail LinearLayout,
 * a message, approve, reject and return texts, a review FrameLayout and a constraint Barrier,
 * under a root ConstraintLayout. inflate builds the tree and passes it to bind. bind finds nine
 * children by id in field order and throws at the first absent id; otherwise it returns a binding
 * with every field set. Each field name here matches the id it is read from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class VeltaRiaLeaveReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; bind requires it like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier veltaRiaLeaveActionBarrier;

  @NonNull
  public final TextView veltaRiaLeaveApproveTxt;

  @NonNull
  public final RoundedImageView veltaRiaLeaveAvatarIv;

  @NonNull
  public final LinearLayout veltaRiaLeaveDetailLl;

  @NonNull
  public final TextView veltaRiaLeaveMessageTxt;

  @NonNull
  public final TextView veltaRiaLeaveRejectTxt;

  @NonNull
  public final TextView veltaRiaLeaveReturnTxt;

  @NonNull
  public final FrameLayout veltaRiaLeaveReviewFl;

  @NonNull
  public final TextView veltaRiaLeaveTitleTxt;

  /**
   * Parameters follow field order; six of them are TextViews, so swapped arguments compile but
   * attach the wrong views.
   */
  public VeltaRiaLeaveReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier veltaRiaLeaveActionBarrier,
      @NonNull TextView veltaRiaLeaveApproveTxt,
      @NonNull RoundedImageView veltaRiaLeaveAvatarIv,
      @NonNull LinearLayout veltaRiaLeaveDetailLl,
      @NonNull TextView veltaRiaLeaveMessageTxt,
      @NonNull TextView veltaRiaLeaveRejectTxt,
      @NonNull TextView veltaRiaLeaveReturnTxt,
      @NonNull FrameLayout veltaRiaLeaveReviewFl,
      @NonNull TextView veltaRiaLeaveTitleTxt) {
    this.rootView = rootView;
    this.veltaRiaLeaveActionBarrier = veltaRiaLeaveActionBarrier;
    this.veltaRiaLeaveApproveTxt = veltaRiaLeaveApproveTxt;
    this.veltaRiaLeaveAvatarIv = veltaRiaLeaveAvatarIv;
    this.veltaRiaLeaveDetailLl = veltaRiaLeaveDetailLl;
    this.veltaRiaLeaveMessageTxt = veltaRiaLeaveMessageTxt;
    this.veltaRiaLeaveRejectTxt = veltaRiaLeaveRejectTxt;
    this.veltaRiaLeaveReturnTxt = veltaRiaLeaveReturnTxt;
    this.veltaRiaLeaveReviewFl = veltaRiaLeaveReviewFl;
    this.veltaRiaLeaveTitleTxt = veltaRiaLeaveTitleTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VeltaRiaLeaveReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaLeaveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.queue_assistants_view_leave_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaLeaveReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Worked case: if veltaRiaLeaveRejectTxt is absent, the first five lookups succeed, id is
      // left at the reject id, and the return, review and title lookups never run.
      id = R.id.veltaRiaLeaveActionBarrier;
      Barrier veltaRiaLeaveActionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveActionBarrier == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveApproveTxt;
      TextView veltaRiaLeaveApproveTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveApproveTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveAvatarIv;
      RoundedImageView veltaRiaLeaveAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveAvatarIv == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveDetailLl;
      LinearLayout veltaRiaLeaveDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveDetailLl == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveMessageTxt;
      TextView veltaRiaLeaveMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveMessageTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveRejectTxt;
      TextView veltaRiaLeaveRejectTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveRejectTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveReturnTxt;
      TextView veltaRiaLeaveReturnTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveReturnTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveReviewFl;
      FrameLayout veltaRiaLeaveReviewFl = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveReviewFl == null) {
        break missingId;
      }

      id = R.id.veltaRiaLeaveTitleTxt;
      TextView veltaRiaLeaveTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaLeaveTitleTxt == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new VeltaRiaLeaveReportBinding((ConstraintLayout) rootView,
          veltaRiaLeaveActionBarrier, veltaRiaLeaveApproveTxt,
          veltaRiaLeaveAvatarIv, veltaRiaLeaveDetailLl, veltaRiaLeaveMessageTxt,
          veltaRiaLeaveRejectTxt, veltaRiaLeaveReturnTxt, veltaRiaLeaveReviewFl,
          veltaRiaLeaveTitleTxt);
    }
    // The message carries the full package:type/entry name of the id that failed, read from the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
