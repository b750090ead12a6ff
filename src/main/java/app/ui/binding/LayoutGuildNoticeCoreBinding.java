/*
 * Binds the layout_guild_notice_core layout, whose ConstraintLayout root holds a "more" text, a
 * notice RecyclerView, a title text and a text shown for an empty notice list. inflate creates the
 * tree and passes it to bind, which resolves the four children by id in a fixed order. If any is
 * missing, bind throws naming the first one; otherwise the binding holds all four in final fields,
 * and getRoot and getRootLayout return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutGuildNoticeCoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView noticeRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyNoticeText;

  public LayoutGuildNoticeCoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreText, @NonNull RecyclerView noticeRecycler,
      @NonNull TextView titleText, @NonNull TextView emptyNoticeText) {
    this.rootView = rootView;
    this.moreText = moreText;
    this.noticeRecycler = noticeRecycler;
    this.titleText = titleText;
    this.emptyNoticeText = emptyNoticeText;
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
  public static LayoutGuildNoticeCoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuildNoticeCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guild_notice_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuildNoticeCoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Checks run in field order. If guild_notice_core_rv is missing, for example, id stays at that
    // value, the title and empty-notice lookups are skipped, and the exception names it.
    missingId: {
      id = R.id.guild_notice_core_more_tv;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.guild_notice_core_rv;
      RecyclerView noticeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecycler == null) {
        break missingId;
      }

      id = R.id.guild_notice_core_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.null_notice_tv;
      TextView emptyNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoticeText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; three of them are TextViews, so a swap would
      // compile but bind the wrong views.
      return new LayoutGuildNoticeCoreBinding((ConstraintLayout) rootView, moreText, noticeRecycler,
          titleText, emptyNoticeText);
    }
    // getResourceName gives the id's full resource name for the message, and throws
    // Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
