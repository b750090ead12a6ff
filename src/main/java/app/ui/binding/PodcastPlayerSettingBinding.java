/*
 * Wraps the podcast player settings dialog layout. inflate loads it and passes the root to bind,
 * which resolves two Flow helpers and three text views by ID and exposes them as final fields.
 * getRoot and getRootLayout return the same root, one typed for the ViewBinding interface and one
 * as ConstraintLayout. Any missing child aborts construction with an exception naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PodcastPlayerSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Flow itemsMultiplePlayFlow;

  @NonNull
  public final Flow itemsTimedOffFlow;

  @NonNull
  public final TextView currentScheduleTimeView;

  @NonNull
  public final TextView multiplePlayView;

  @NonNull
  public final TextView timedOffView;

  public PodcastPlayerSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Flow itemsMultiplePlayFlow, @NonNull Flow itemsTimedOffFlow,
      @NonNull TextView currentScheduleTimeView, @NonNull TextView multiplePlayView,
      @NonNull TextView timedOffView) {
    this.rootLayout = rootLayout;
    this.itemsMultiplePlayFlow = itemsMultiplePlayFlow;
    this.itemsTimedOffFlow = itemsTimedOffFlow;
    this.currentScheduleTimeView = currentScheduleTimeView;
    this.multiplePlayView = multiplePlayView;
    this.timedOffView = timedOffView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PodcastPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here while attachment is left to addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_podcast_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The labeled break skips the
    // constructor and falls through to the error path with id still set to the ID that failed. For
    // example, id holds tv_multiple_play when both flows and tv_current_schedule_time were found
    // but that view was not.
    missingId: {
      id = R.id.flow_items_multiple_play;
      Flow itemsMultiplePlayFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemsMultiplePlayFlow == null) {
        break missingId;
      }

      id = R.id.flow_items_timed_off;
      Flow itemsTimedOffFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemsTimedOffFlow == null) {
        break missingId;
      }

      id = R.id.tv_current_schedule_time;
      TextView currentScheduleTimeView = ViewBindings.findChildViewById(rootView, id);
      if (currentScheduleTimeView == null) {
        break missingId;
      }

      id = R.id.tv_multiple_play;
      TextView multiplePlayView = ViewBindings.findChildViewById(rootView, id);
      if (multiplePlayView == null) {
        break missingId;
      }

      id = R.id.tv_timed_off;
      TextView timedOffView = ViewBindings.findChildViewById(rootView, id);
      if (timedOffView == null) {
        break missingId;
      }

      return new PodcastPlayerSettingBinding((ConstraintLayout) rootView, itemsMultiplePlayFlow,
          itemsTimedOffFlow, currentScheduleTimeView, multiplePlayView, timedOffView);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
