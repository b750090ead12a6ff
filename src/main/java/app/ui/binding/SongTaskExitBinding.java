/*
 * Binds the song task exit layout: a ConstraintLayout root plus eight required children, which are
 * a plain View, two LinearLayouts, a RecyclerView and four TextViews. inflate produces the tree,
 * and bind looks up the children by id in a fixed order. The constructor is called only after all
 * eight are found. Any absent id aborts the lookup and bind throws with that id's resource name,
 * so a binding never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SongTaskExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout buttonGroupView;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final LinearLayout noticeChoiseRb;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toDoTv;

  /**
   * Assigns the views without null checks; bind is the path that ensures each one was found.
   */
  public SongTaskExitBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull LinearLayout buttonGroupView, @NonNull RecyclerView contentRv,
      @NonNull TextView exitTv, @NonNull LinearLayout noticeChoiseRb, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv, @NonNull TextView toDoTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.buttonGroupView = buttonGroupView;
    this.contentRv = contentRv;
    this.exitTv = exitTv;
    this.noticeChoiseRb = noticeChoiseRb;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.toDoTv = toDoTv;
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

  @NonNull
  public static SongTaskExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongTaskExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater, so a parent only shapes the root's
    // layout params. addView attaches the root when the caller asks.
    View root = inflater.inflate(R.layout.layout_song_task_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongTaskExitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the missing view. The
    // return at the end of the block means the throw runs only after a break.
    missingId: {
      id = R.id.bg_view;
      // The local is typed as plain View, so any view class with this id passes; only its absence
      // fails.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.button_group_view;
      LinearLayout buttonGroupView = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupView == null) {
        break missingId;
      }

      id = R.id.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      // The target is a LinearLayout, so a view of another class with this id throws
      // ClassCastException at the assignment.
      id = R.id.notice_choise_rb;
      LinearLayout noticeChoiseRb = ViewBindings.findChildViewById(rootView, id);
      if (noticeChoiseRb == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_do_tv;
      TextView toDoTv = ViewBindings.findChildViewById(rootView, id);
      if (toDoTv == null) {
        break missingId;
      }

      // The root cast is unchecked: a root other than a ConstraintLayout throws ClassCastException
      // here.
      return new SongTaskExitBinding((ConstraintLayout) rootView, bgView, buttonGroupView,
          contentRv, exitTv, noticeChoiseRb, subTitleTv, titleTv, toDoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
