/*
 * Binds a layout rooted at a LinearLayout to its twelve required children. Ten of them form two
 * matching groups with first_line and second_line ids, each a LinearLayoutCompat, three TextViews
 * and an ImageView, and two TextViews stand apart. inflate creates the view tree and passes it to
 * bind. bind resolves every child by id in a fixed order and constructs the binding, or throws
 * naming the first id it could not find. Instances hold nothing beyond these final references.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/** A view binding for {@link R.layout#item_attack_record}. */
public final class ItemAttackRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstLineNickTv;

  @NonNull
  public final TextView firstLinePoints;

  @NonNull
  public final TextView firstLineScoreTv;

  @NonNull
  public final ImageView firstLineStatusIv;

  /**
   * This view and the four fields above share the first_line id prefix; the second_line fields
   * below mirror the same five types in the same order.
   */
  @NonNull
  public final LinearLayoutCompat firstLineView;

  @NonNull
  public final TextView secondLineNickTv;

  @NonNull
  public final TextView secondLinePoints;

  @NonNull
  public final TextView secondLineScoreTv;

  @NonNull
  public final ImageView secondLineStatusIv;

  @NonNull
  public final LinearLayoutCompat secondLineView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Assigns without validation. The non-null guarantee comes from bind, which calls this only
   * after every lookup has succeeded.
   */
  public ItemAttackRecordBinding(@NonNull LinearLayout root, @NonNull TextView firstLineNickTv,
      @NonNull TextView firstLinePoints, @NonNull TextView firstLineScoreTv,
      @NonNull ImageView firstLineStatusIv, @NonNull LinearLayoutCompat firstLineView,
      @NonNull TextView secondLineNickTv, @NonNull TextView secondLinePoints,
      @NonNull TextView secondLineScoreTv, @NonNull ImageView secondLineStatusIv,
      @NonNull LinearLayoutCompat secondLineView, @NonNull TextView statusTv,
      @NonNull TextView timeTv) {
    this.root = root;
    this.firstLineNickTv = firstLineNickTv;
    this.firstLinePoints = firstLinePoints;
    this.firstLineScoreTv = firstLineScoreTv;
    this.firstLineStatusIv = firstLineStatusIv;
    this.firstLineView = firstLineView;
    this.secondLineNickTv = secondLineNickTv;
    this.secondLinePoints = secondLinePoints;
    this.secondLineScoreTv = secondLineScoreTv;
    this.secondLineStatusIv = secondLineStatusIv;
    this.secondLineView = secondLineView;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ItemAttackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the container the
    // view is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. The explicit addView below does that, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_attack_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttackRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks to the throw below with
    // id still set to the id just searched.
    missingId: {
      id = R.id.first_line_nick_tv;
      TextView firstLineNickTv = ViewBindings.findChildViewById(rootView, id);
      if (firstLineNickTv == null) {
        break missingId;
      }

      id = R.id.first_line_points;
      TextView firstLinePoints = ViewBindings.findChildViewById(rootView, id);
      if (firstLinePoints == null) {
        break missingId;
      }

      id = R.id.first_line_score_tv;
      TextView firstLineScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (firstLineScoreTv == null) {
        break missingId;
      }

      id = R.id.first_line_status_iv;
      ImageView firstLineStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (firstLineStatusIv == null) {
        break missingId;
      }

      // Worked case: the four first-line text and image views are found but first_line_view is
      // not. id is then R.id.first_line_view at the break, and the exception names first_line_view
      // even if later ids are also absent.
      id = R.id.first_line_view;
      LinearLayoutCompat firstLineView = ViewBindings.findChildViewById(rootView, id);
      if (firstLineView == null) {
        break missingId;
      }

      id = R.id.second_line_nick_tv;
      TextView secondLineNickTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLineNickTv == null) {
        break missingId;
      }

      id = R.id.second_line_points;
      TextView secondLinePoints = ViewBindings.findChildViewById(rootView, id);
      if (secondLinePoints == null) {
        break missingId;
      }

      id = R.id.second_line_score_tv;
      TextView secondLineScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLineScoreTv == null) {
        break missingId;
      }

      id = R.id.second_line_status_iv;
      ImageView secondLineStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (secondLineStatusIv == null) {
        break missingId;
      }

      id = R.id.second_line_view;
      LinearLayoutCompat secondLineView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineView == null) {
        break missingId;
      }

      // The two views outside the line groups are looked up last, so they are reported only after
      // all ten line views have been found.
      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null. Casting rootView throws ClassCastException
      // unless it is a LinearLayout.
      return new ItemAttackRecordBinding((LinearLayout) rootView, firstLineNickTv, firstLinePoints,
          firstLineScoreTv, firstLineStatusIv, firstLineView, secondLineNickTv, secondLinePoints,
          secondLineScoreTv, secondLineStatusIv, secondLineView, statusTv, timeTv);
    }
    // Converts the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
