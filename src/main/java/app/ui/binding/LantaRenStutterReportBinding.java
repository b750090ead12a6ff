/*
 * Binds the voice_room_stutter_dialog_report layout, whose root is a LinearLayout, to typed fields
 * for its text views, input field, two RecyclerViews and ScrollView. inflate builds the tree and
 * calls bind. bind looks up thirteen children by id in order, throws a NullPointerException naming
 * the first id not found, and otherwise passes the views to the constructor. Three fields,
 * rootView, rootLayout and contentLayout, all end up holding the root itself, so none of them
 * refers to a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenStutterReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final FrameLayout closeLayout;

  /**
   * bind fills this with the root view, not with a looked-up child, so it is the same object as
   * rootView and rootLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionCountTxt;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final RecyclerView issuesRecycler;

  @NonNull
  public final TextView issuesTitleTxt;

  @NonNull
  public final TextView noticeTxt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView seatsRecycler;

  @NonNull
  public final TextView seatsTitleTxt;

  @NonNull
  public final TextView submitTxt;

  public LantaRenStutterReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTxt, @NonNull FrameLayout closeLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView descriptionCountTxt,
      @NonNull EditText descriptionEt, @NonNull LinearLayout descriptionLayout,
      @NonNull TextView emptyTxt, @NonNull RecyclerView issuesRecycler,
      @NonNull TextView issuesTitleTxt, @NonNull TextView noticeTxt,
      @NonNull ScrollView scrollView, @NonNull RecyclerView seatsRecycler,
      @NonNull TextView seatsTitleTxt, @NonNull TextView submitTxt) {
    this.rootView = rootView;
    // rootLayout is set to the root as well, not to a separate view.
    this.rootLayout = rootView;
    this.cancelTxt = cancelTxt;
    this.closeLayout = closeLayout;
    this.contentLayout = contentLayout;
    this.descriptionCountTxt = descriptionCountTxt;
    this.descriptionEt = descriptionEt;
    this.descriptionLayout = descriptionLayout;
    this.emptyTxt = emptyTxt;
    this.issuesRecycler = issuesRecycler;
    this.issuesTitleTxt = issuesTitleTxt;
    this.noticeTxt = noticeTxt;
    this.scrollView = scrollView;
    this.seatsRecycler = seatsRecycler;
    this.seatsTitleTxt = seatsTitleTxt;
    this.submitTxt = submitTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenStutterReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenStutterReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.voice_room_stutter_dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenStutterReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The first null result breaks out of this block, so later lookups are skipped and control
    // reaches the error code. A full pass returns from inside the block and never reaches that
    // code.
    missingId: {
      id = R.id.lantaRenStutterCancel;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterClose;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused as contentLayout, and id is left
      // unchanged. This step can therefore never be the one named in the missing-view error. If
      // the root is not a LinearLayout, the cast throws ClassCastException before any later lookup
      // runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.lantaRenStutterDescriptionCountTxt;
      TextView descriptionCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCountTxt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterDescriptionEt;
      EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterDescriptionLl;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterEmpty;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterIssues;
      RecyclerView issuesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (issuesRecycler == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterIssuesTitleTxt;
      TextView issuesTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (issuesTitleTxt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterNoticeTxt;
      TextView noticeTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterScrollSv;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterSeats;
      RecyclerView seatsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seatsRecycler == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterSeatsTitleTxt;
      TextView seatsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (seatsTitleTxt == null) {
        break missingId;
      }

      id = R.id.lantaRenStutterSubmit;
      TextView submitTxt = ViewBindings.findChildViewById(rootView, id);
      if (submitTxt == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once that one has
      // passed.
      return new LantaRenStutterReportBinding((LinearLayout) rootView, cancelTxt, closeLayout,
          contentLayout, descriptionCountTxt, descriptionEt, descriptionLayout, emptyTxt,
          issuesRecycler, issuesTitleTxt, noticeTxt, scrollView, seatsRecycler, seatsTitleTxt,
          submitTxt);
    }
    // Reached only through a break. id holds the first lookup that returned null, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
