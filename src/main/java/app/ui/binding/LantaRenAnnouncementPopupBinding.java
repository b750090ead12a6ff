/*
 * Binds the announcement popup layout, whose root is a FrameLayout, to four required child views.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, and
 * passes the root to bind. bind finds each view by id and builds the binding, or throws if a view
 * is missing. getRoot and getRootView both return the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenAnnouncementPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAnnouncements;

  @NonNull
  public final TextView tvTitle;

  public LantaRenAnnouncementPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull View line,
      @NonNull TextView tvAnnouncements, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // rootLayout holds the same object as rootView, so the root can be reached under either field
    // name.
    this.rootLayout = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvAnnouncements = tvAnnouncements;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LantaRenAnnouncementPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenAnnouncementPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, and the returned view is the
    // layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.popup_window_voice_room_announcement, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenAnnouncementPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Some ids come from other modules' resource classes, but each lookup still searches only
      // the subtree under rootView.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_announcements;
      TextView tvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncements == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout, so any other root type throws
      // ClassCastException here, after all four views were found.
      return new LantaRenAnnouncementPopupBinding((FrameLayout) rootView, ivIcon, line,
          tvAnnouncements, tvTitle);
    }
    // This line is reached only through a break, so id holds the first id that was not found.
    // getResourceName turns it into a full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
