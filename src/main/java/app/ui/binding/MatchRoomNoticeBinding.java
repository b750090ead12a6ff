/*
 * Binds the match room notice layout's views, including two ViewStubs, to typed final fields. The
 * inflate methods create the layout, attach it when asked, and pass the root to bind. bind looks
 * up each child by id in order and throws with the resource name of the first id it cannot find.
 * The stubs are captured as ViewStub objects, so the views they later inflate are not held by this
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class MatchRoomNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ImageView joinIcon;

  /**
   * Holds the stub itself. After ViewStub.inflate the stub is replaced in the hierarchy, and this
   * field keeps pointing at the detached stub rather than the inflated view.
   */
  @NonNull
  public final ViewStub manyMemberStub;

  @NonNull
  public final ViewStub oneMemberStub;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static MatchRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_match_room_notice, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchRoomNoticeBinding bind(@NonNull View rootView) {
    
    // Holds the id being looked up so that a break can report it.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.join_iv;
      ImageView joinIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinIcon == null) {
        break missingId;
      }

      // Binding has to happen before either stub is inflated. An inflated ViewStub leaves the view
      // tree, so this lookup would then fail unless the inflated view carries the same id.
      id = R.id.many_member_view;
      ViewStub manyMemberStub = ViewBindings.findChildViewById(rootView, id);
      if (manyMemberStub == null) {
        break missingId;
      }

      id = R.id.one_member_view;
      ViewStub oneMemberStub = ViewBindings.findChildViewById(rootView, id);
      if (oneMemberStub == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root is another type.
      return new MatchRoomNoticeBinding((FrameLayout) rootView, bgView, closeIcon, countDownText,
          joinIcon, manyMemberStub, oneMemberStub, titleText);
    }
    // Example: if title_tv is the only absent id, the six earlier lookups pass and the message
    // names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MatchRoomNoticeBinding(@NonNull FrameLayout rootLayout, @NonNull View bgView,
      @NonNull ImageView closeIcon, @NonNull TextView countDownText, @NonNull ImageView joinIcon,
      @NonNull ViewStub manyMemberStub, @NonNull ViewStub oneMemberStub,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.closeIcon = closeIcon;
    this.countDownText = countDownText;
    this.joinIcon = joinIcon;
    this.manyMemberStub = manyMemberStub;
    this.oneMemberStub = oneMemberStub;
    this.titleText = titleText;
  }

  /**
   * Same object as getRoot, with its FrameLayout type kept.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
