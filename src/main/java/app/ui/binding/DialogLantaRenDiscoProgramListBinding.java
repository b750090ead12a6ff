/*
 * Turns a layout resource into an object holding typed references to its views. inflate builds the
 * view tree and hands its root to bind. bind looks up four required children by id, in a fixed
 * order, and casts the root to ConstraintLayout. The first child that cannot be found ends the
 * lookup with a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class DialogLantaRenDiscoProgramListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, because bind passes the root, cast to ConstraintLayout, for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout discoProgramLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final EmptyView emptyView;

  public DialogLantaRenDiscoProgramListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout discoProgramLayout, @NonNull ImageView closeImage,
      @NonNull RecyclerView programList, @NonNull EmptyView emptyView,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.discoProgramLayout = discoProgramLayout;
    this.closeImage = closeImage;
    this.programList = programList;
    this.emptyView = emptyView;
  }

  /**
   * Returns the same object as getRootLayout, typed as View as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogLantaRenDiscoProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLantaRenDiscoProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false keeps inflate from
    // attaching the view itself; attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.dialog_voice_room_disco_program_list, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLantaRenDiscoProgramListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.disco_program_cl;
      ConstraintLayout discoProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoProgramLayout == null) {
        break missingId;
      }

      id = R.id.disco_program_close_iv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.disco_program_list_rv;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout's empty view
      // must carry exactly that id to be found.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of any other class throws ClassCastException
      // here, after all four lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DialogLantaRenDiscoProgramListBinding((ConstraintLayout) rootView,
          discoProgramLayout, closeImage, programList, emptyView, container);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // the close image is absent, id is R.id.disco_program_close_iv, and that id's resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
