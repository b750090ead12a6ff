/*
 * Wraps a layout whose root is itself the only bound view: a single TextView exposed as both
 * rootView and reportIssueText, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class LantaRenStutterDialogReportItemIssueBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView reportIssueText;

  public LantaRenStutterDialogReportItemIssueBinding(@NonNull TextView rootView,
      @NonNull TextView reportIssueText) {
    this.rootView = rootView;
    this.reportIssueText = reportIssueText;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenStutterDialogReportItemIssueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenStutterDialogReportItemIssueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that layout params come from parent. An attachToParent of true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.voice_room_stutter_dialog_report_item_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenStutterDialogReportItemIssueBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since this bind does no id lookup that would otherwise surface a
    // problem.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to TextView, so passing any other view type fails with ClassCastException.
    TextView reportIssueText = (TextView) rootView;

    return new LantaRenStutterDialogReportItemIssueBinding((TextView) rootView, reportIssueText);
  }
}
