/*
 * Binds a dialog layout to typed fields: a back button, a member count label, a pull-to-refresh
 * container with a list, and a title. inflate() builds the tree from dialog_fans_member and hands
 * it to bind(). bind() looks up the five child views in order and throws NullPointerException
 * naming the first ID it cannot find, so it never returns a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class FansMemberDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final TextView fansMemberCountTv;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView titleTv;

  public FansMemberDialogBinding(@NonNull FrameLayout rootView,
      @NonNull IconButtonTextView btnBack, @NonNull TextView fansMemberCountTv,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fansMemberCountTv = fansMemberCountTv;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.titleTv = titleTv;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FansMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a parent only contributes LayoutParams. Adding happens
    // on the next lines, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fans_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansMemberDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_back, and below pull_refresh and rv_list, take their IDs from other modules' R
      // classes. The dialog's views must carry those exact IDs.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fans_member_count_tv;
      TextView fansMemberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansMemberCountTv == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout. Any other type fails this cast, and only after
      // every lookup has already succeeded.
      return new FansMemberDialogBinding((FrameLayout) rootView, btnBack, fansMemberCountTv,
          pullRefresh, rvList, titleTv);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
