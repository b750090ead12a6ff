/*
 * Wraps the count-down dialog layout so callers get typed references to its root, its time row,
 * its list and four text views instead of looking each one up by id. Both inflate methods create
 * the view tree from the layout resource and hand it to bind, and bind also accepts a view
 * inflated elsewhere. bind resolves every required child in a fixed order and builds the object
 * only when all of them are found. After that, the final fields keep pointing at the same view
 * tree for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenCountDownDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llC;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tv30;

  @NonNull
  public final TextView tv60;

  @NonNull
  public final TextView tv90;

  @NonNull
  public final TextView tvStart;

  public LantaRenCountDownDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llC, @NonNull LinearLayout llTime, @NonNull RecyclerView rvList,
      @NonNull TextView tv30, @NonNull TextView tv60, @NonNull TextView tv90,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    // llC is the same view as rootView, because bind passes the root for both arguments.
    this.llC = llC;
    this.llTime = llTime;
    this.rvList = rvList;
    this.tv30 = tv30;
    this.tv60 = tv60;
    this.tv90 = tv90;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenCountDownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenCountDownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent's type. Attaching happens separately on the next line, and only when asked. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_voice_room_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenCountDownDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast means bind needs a LinearLayout as the top view. Any other root type fails here
      // with a ClassCastException, before any child is looked up.
      LinearLayout llC = (LinearLayout) rootView;

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // This id comes from the cn.dorlalin.rtc R class, not the app's, so the layout must use that id
      // for rvList to be found.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_30;
      TextView tv30 = ViewBindings.findChildViewById(rootView, id);
      if (tv30 == null) {
        break missingId;
      }

      id = R.id.tv_60;
      TextView tv60 = ViewBindings.findChildViewById(rootView, id);
      if (tv60 == null) {
        break missingId;
      }

      id = R.id.tv_90;
      TextView tv90 = ViewBindings.findChildViewById(rootView, id);
      if (tv90 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new LantaRenCountDownDialogBinding((LinearLayout) rootView, llC, llTime, rvList, tv30,
          tv60, tv90, tvStart);
    }
    // Builds the error text from the full resource name of the first missing view. For example, if
    // both tv_60 and tv_90 are absent, only tv_60 is reported, because the checks stop at the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
