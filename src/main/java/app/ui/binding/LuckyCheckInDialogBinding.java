/*
 * Binds the dialog_lucky_check_in layout. inflate() builds the view tree, and bind() resolves
 * seven required children (a background View, three ImageViews, a content ConstraintLayout, a
 * RecyclerView and a Space) before wrapping them with the root ConstraintLayout. The lookups run
 * in the order the fields are declared and stop at the first absent one. Callers get either a
 * binding with every field set or a NullPointerException naming the missing resource, never a
 * partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LuckyCheckInDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View luckyBgView;

  @NonNull
  public final ImageView luckyCheckBgIcon;

  @NonNull
  public final ImageView luckyCloseIcon;

  @NonNull
  public final ConstraintLayout luckyContentLayout;

  @NonNull
  public final ImageView luckyGiftJoinRoomIcon;

  @NonNull
  public final RecyclerView luckyGiftList;

  /**
   * Space here is the androidx.legacy widget class; a framework android.widget.Space under this ID
   * would be found but would fail the assignment with ClassCastException.
   */
  @NonNull
  public final Space luckySpace;

  public LuckyCheckInDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull View luckyBgView,
      @NonNull ImageView luckyCheckBgIcon, @NonNull ImageView luckyCloseIcon,
      @NonNull ConstraintLayout luckyContentLayout, @NonNull ImageView luckyGiftJoinRoomIcon,
      @NonNull RecyclerView luckyGiftList, @NonNull Space luckySpace) {
    this.rootLayout = rootLayout;
    this.luckyBgView = luckyBgView;
    this.luckyCheckBgIcon = luckyCheckBgIcon;
    this.luckyCloseIcon = luckyCloseIcon;
    this.luckyContentLayout = luckyContentLayout;
    this.luckyGiftJoinRoomIcon = luckyGiftJoinRoomIcon;
    this.luckyGiftList = luckyGiftList;
    this.luckySpace = luckySpace;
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
  public static LuckyCheckInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyCheckInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_lucky_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyCheckInDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the child that was not
    // found; with the first four present and luckyGiftJoinRoomIv absent, the exception names
    // luckyGiftJoinRoomIv and the last two are never searched.
    missingId: {
      id = R.id.luckyBgView;
      // luckyBgView is declared as a plain View, so the layout may use any view type for it.
      View luckyBgView = ViewBindings.findChildViewById(rootView, id);
      if (luckyBgView == null) {
        break missingId;
      }

      id = R.id.luckyCheckBgIv;
      ImageView luckyCheckBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (luckyCheckBgIcon == null) {
        break missingId;
      }

      id = R.id.luckyCloseIv;
      ImageView luckyCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (luckyCloseIcon == null) {
        break missingId;
      }

      id = R.id.luckyContentCl;
      ConstraintLayout luckyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckyContentLayout == null) {
        break missingId;
      }

      id = R.id.luckyGiftJoinRoomIv;
      ImageView luckyGiftJoinRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftJoinRoomIcon == null) {
        break missingId;
      }

      id = R.id.luckyGiftRv;
      RecyclerView luckyGiftList = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftList == null) {
        break missingId;
      }

      id = R.id.luckySpace;
      Space luckySpace = ViewBindings.findChildViewById(rootView, id);
      if (luckySpace == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast requires the inflated root to
      // be a ConstraintLayout.
      return new LuckyCheckInDialogBinding((ConstraintLayout) rootView, luckyBgView,
          luckyCheckBgIcon, luckyCloseIcon, luckyContentLayout, luckyGiftJoinRoomIcon,
          luckyGiftList, luckySpace);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
