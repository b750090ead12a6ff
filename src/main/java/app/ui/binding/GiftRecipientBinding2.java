/*
 * Holds typed references to the views of the fragment_gift_recipient layout. inflate builds the
 * layout and passes its root to bind; bind finds each required view in order and then constructs
 * the instance, or throws an error naming the first id that is missing. The fields and
 * getRootLayout expose the same objects that getRoot returns through the ViewBinding interface.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class GiftRecipientBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Kept as a plain View because it is looked up with no more specific type.
   */
  @NonNull
  public final View gradientBgView;

  @NonNull
  public final PullRefreshLayout homePullRefresh;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores each reference as passed, without checks; bind is the path that verifies the views
   * first.
   */
  public GiftRecipientBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView confirmIv,
      @NonNull EmptyView emptyView, @NonNull View gradientBgView,
      @NonNull PullRefreshLayout homePullRefresh, @NonNull View line, @NonNull RecyclerView listRv,
      @NonNull FrameLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmIv = confirmIv;
    this.emptyView = emptyView;
    this.gradientBgView = gradientBgView;
    this.homePullRefresh = homePullRefresh;
    this.line = line;
    this.listRv = listRv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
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
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * here.
   */
  @NonNull
  public static GiftRecipientBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRecipientBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params; the view is added by hand below, so inflate
    // returns the root rather than the parent, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_gift_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRecipientBinding2 bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each id is set before its lookup, so on a break it names the first view that was not found;
    // later ids are not checked.
    missingId: {
      id = R.id.confirmIv;
      ImageView confirmIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmIv == null) {
        break missingId;
      }

      // The id constant comes from a different R class than the layout, but the lookup uses only
      // its int value and still searches this tree.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gradientBgView;
      View gradientBgView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBgView == null) {
        break missingId;
      }

      id = R.id.homePullRefresh;
      PullRefreshLayout homePullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePullRefresh == null) {
        break missingId;
      }

      // Also taken from another module's R class; only the int value matters for the lookup.
      id = cn.lannenia.im.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException after all lookups pass.
      return new GiftRecipientBinding2((ConstraintLayout) rootView, confirmIv, emptyView,
          gradientBgView, homePullRefresh, line, listRv, titleLayout, titleTv);
    }
    // Turns the failing numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
