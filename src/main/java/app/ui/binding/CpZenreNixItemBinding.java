/*
 * Binds the adapter_cp_love_note_list layout to sixteen typed view fields whose names pair up as
 * left and right copies, such as tvNoteTitle and tvRightNoteTitle, or vgLeft and vgRight. inflate
 * creates the tree and passes it to bind, which checks fourteen child ids in a fixed order and
 * fails fast on the first one that is absent. iv_icon and tv_time are read from R classes other
 * than this package's own, so those ids must exist in those resource sets for the lookups to
 * match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * Typed handles to every id'd view in adapter_cp_love_note_list. All fields are non-null once bind
 * returns. The root ETADLayout is held twice, as rootView and as layoutCpZenreNixListItem, which
 * are the same object.
 */
public final class CpZenreNixItemBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final Barrier barrierRightTitle;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ETADLayout layoutCpZenreNixListItem;

  @NonNull
  public final TypeFontTextView tvNoteContent;

  @NonNull
  public final TypeFontTextView tvNoteTitle;

  /**
   * Declared as TextView, unlike the TypeFontTextView title and content fields; the view under
   * tv_pinned must be assignable to TextView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvPinned;

  @NonNull
  public final TypeFontTextView tvRightNoteContent;

  @NonNull
  public final TypeFontTextView tvRightNoteTitle;

  @NonNull
  public final TextView tvRightPinned;

  @NonNull
  public final TypeFontTextView tvRightTime;

  @NonNull
  public final TypeFontTextView tvTime;

  @NonNull
  public final LinearLayout vgLeft;

  @NonNull
  public final LinearLayout vgRight;

  public CpZenreNixItemBinding(@NonNull ETADLayout rootView, @NonNull Barrier barrierRightTitle,
      @NonNull Barrier barrierTitle, @NonNull ImageView ivIcon, @NonNull ImageView ivRightIcon,
      @NonNull ETADLayout layoutCpZenreNixListItem, @NonNull TypeFontTextView tvNoteContent,
      @NonNull TypeFontTextView tvNoteTitle, @NonNull TextView tvPinned,
      @NonNull TypeFontTextView tvRightNoteContent, @NonNull TypeFontTextView tvRightNoteTitle,
      @NonNull TextView tvRightPinned, @NonNull TypeFontTextView tvRightTime,
      @NonNull TypeFontTextView tvTime, @NonNull LinearLayout vgLeft,
      @NonNull LinearLayout vgRight) {
    this.rootView = rootView;
    this.barrierRightTitle = barrierRightTitle;
    this.barrierTitle = barrierTitle;
    this.ivIcon = ivIcon;
    this.ivRightIcon = ivRightIcon;
    this.layoutCpZenreNixListItem = layoutCpZenreNixListItem;
    this.tvNoteContent = tvNoteContent;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPinned = tvPinned;
    this.tvRightNoteContent = tvRightNoteContent;
    this.tvRightNoteTitle = tvRightNoteTitle;
    this.tvRightPinned = tvRightPinned;
    this.tvRightTime = tvRightTime;
    this.tvTime = tvTime;
    this.vgLeft = vgLeft;
    this.vgRight = vgRight;
  }

  /**
   * Typed counterpart of getRoot, returning the ETADLayout without a cast.
   */
  @NonNull
  public ETADLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CpZenreNixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpZenreNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root itself; parent, when given, only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.adapter_cp_love_note_list, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the binding's root as the inflated item, not parent; with
      // attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpZenreNixItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a failed lookup can be named in the exception
    int id;
    // Each null lookup jumps out of this labelled block to the throw after it, skipping the
    // return, so the constructor only ever receives found views.
    missingId: {
      id = R.id.barrier_right_title;
      Barrier barrierRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightTitle == null) {
        break missingId;
      }

      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      // This id comes from a different R class than the barrier ids above, so the integer must
      // match the id used in the layout for that view.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and would never return the root itself.
      ETADLayout layoutCpZenreNixListItem = (ETADLayout) rootView;

      id = R.id.tv_note_content;
      TypeFontTextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TypeFontTextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_pinned;
      TextView tvPinned = ViewBindings.findChildViewById(rootView, id);
      if (tvPinned == null) {
        break missingId;
      }

      id = R.id.tv_right_note_content;
      TypeFontTextView tvRightNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_right_note_title;
      TypeFontTextView tvRightNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_pinned;
      TextView tvRightPinned = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPinned == null) {
        break missingId;
      }

      id = R.id.tv_right_time;
      TypeFontTextView tvRightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTime == null) {
        break missingId;
      }

      // Like iv_icon, tv_time is read from another R class, yet the field is still typed
      // TypeFontTextView, so the found view must be of that class.
      id = cn.lannenia.im.R.id.tv_time;
      TypeFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vg_left;
      LinearLayout vgLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgLeft == null) {
        break missingId;
      }

      id = R.id.vg_right;
      LinearLayout vgRight = ViewBindings.findChildViewById(rootView, id);
      if (vgRight == null) {
        break missingId;
      }

      // rootView is cast a second time rather than reusing layoutCpZenreNixListItem; both casts
      // give the same object, which is why the two fields are identical.
      return new CpZenreNixItemBinding((ETADLayout) rootView, barrierRightTitle, barrierTitle,
          ivIcon, ivRightIcon, layoutCpZenreNixListItem, tvNoteContent, tvNoteTitle, tvPinned,
          tvRightNoteContent, tvRightNoteTitle, tvRightPinned, tvRightTime, tvTime, vgLeft, vgRight);
    }
    // Every break comes right after id is set, so id names the failed lookup here, e.g. "Missing
    // required view with ID: cn.lannenia.sweet:id/tv_pinned".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
