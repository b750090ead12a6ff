/*
 * Binds the views of one dialog layout to typed final fields so callers reach them without
 * repeated lookups. Both inflate overloads build the tree and pass its root to bind. bind finds
 * seven required children by id, throws if any is absent, and then hands them to the constructor.
 * getRoot and getRootLayout return the same root, typed as View for the ViewBinding contract and
 * as ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_voice_room_select_gameplay_duration
 */
public final class DialogLantaRenSelectGameplayDurationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView durationHelpIv;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final RecyclerView durationGrid;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView durationHintTv;

  @NonNull
  public final TextView startGameplayTv;

  @NonNull
  public static DialogLantaRenSelectGameplayDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLantaRenSelectGameplayDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned view is the layout's own
    // root, which bind needs, while parent still supplies its layout params. With attachToParent
    // true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_voice_room_select_gameplay_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public DialogLantaRenSelectGameplayDurationBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeIv, @NonNull ImageView durationHelpIv,
      @NonNull LinearLayout titleRow, @NonNull RecyclerView durationGrid,
      @NonNull TextView dialogTitleTv, @NonNull TextView durationHintTv,
      @NonNull TextView startGameplayTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.durationHelpIv = durationHelpIv;
    this.titleRow = titleRow;
    this.durationGrid = durationGrid;
    this.dialogTitleTv = dialogTitleTv;
    this.durationHintTv = durationHintTv;
    this.startGameplayTv = startGameplayTv;
  }

  @NonNull
  public static DialogLantaRenSelectGameplayDurationBinding bind(@NonNull View view) {
    // id is set just before each lookup, so when one returns null the nested ifs fall through with
    // id still naming that view. Lookups follow ascending id name, so only the first missing view
    // is reported.
    int id = R.id.iv_close;
    ImageView closeIv = (ImageView) ViewBindings.findChildViewById(view, id);
    if (closeIv != null) {
      id = R.id.iv_duration_help;
      ImageView durationHelpIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (durationHelpIv != null) {
        id = R.id.ll_title_row;
        LinearLayout titleRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (titleRow != null) {
          id = R.id.rv_duration_grid;
          RecyclerView durationGrid = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (durationGrid != null) {
            id = R.id.tv_dialog_title;
            TextView dialogTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (dialogTitleTv != null) {
              id = R.id.tv_duration_hint;
              TextView durationHintTv = (TextView) ViewBindings.findChildViewById(view, id);
              if (durationHintTv != null) {
                id = R.id.tv_start_gameplay;
                TextView startGameplayTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (startGameplayTv != null) {
                  // The root must be a ConstraintLayout and each found child must match its cast;
                  // otherwise a ClassCastException is thrown instead of the missing-view error.
                  return new DialogLantaRenSelectGameplayDurationBinding((ConstraintLayout) view, closeIv, durationHelpIv, titleRow, durationGrid, dialogTitleTv, durationHintTv, startGameplayTv);
                }
              }
            }
          }
        }
      }
    }
    // Example: with iv_close present and iv_duration_help absent, id holds R.id.iv_duration_help
    // and its full resource name ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
