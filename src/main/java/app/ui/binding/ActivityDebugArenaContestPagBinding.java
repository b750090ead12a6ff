/*
 * Binds the views of the activity_debug_arena_contest_pag layout to final fields, so callers reach
 * each view without their own lookups. Callers get an instance from inflate, which builds the
 * layout and hands the new tree to bind, or they call bind directly on a tree built elsewhere.
 * bind looks up twenty-eight views by id under the root and stops at the first one it cannot find,
 * throwing an exception that names it. A binding returned by bind therefore has every field set.
 * The root itself must be a ConstraintLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * Holds one final reference per view. No field is reassigned after construction, so a binding
 * reflects the tree it was bound to and goes stale if that tree is replaced.
 */
public final class ActivityDebugArenaContestPagBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is the view bind received, cast to ConstraintLayout, not a
   * child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RendaLorImageView actionPag;

  @NonNull
  public final ConstraintLayout animContainer;

  /**
   * Field names differ from the layout ids they come from; for example, blueIndexImage is found
   * under blueIndexImg. When tracing a field back to the layout, search bind for the field name to
   * find its R.id.
   */
  @NonNull
  public final AppCompatImageView blueIndexImage;

  @NonNull
  public final Button fullAnimBlueWinButton;

  @NonNull
  public final Button fullAnimRedWinButton;

  @NonNull
  public final Button multiPagPreloadButton;

  @NonNull
  public final Button multiPagPreloadBlueWinButton;

  @NonNull
  public final Button multiPagPreloadDrawButton;

  @NonNull
  public final Button processBlueWinButton;

  @NonNull
  public final Button processDrawButton;

  @NonNull
  public final Button processRedWinButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button resultBlueWinButton;

  @NonNull
  public final Button resultRedWinButton;

  @NonNull
  public final Button startAnimButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final Button switchBlueToRedButton;

  @NonNull
  public final Button switchRedToBlueButton;

  @NonNull
  public final Button switchToDrawButton;

  @NonNull
  public final ScrollView controlScrollView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final AppCompatImageView blueResultImage;

  @NonNull
  public final AppCompatImageView redResultImage;

  @NonNull
  public final AppCompatImageView redIndexImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so the layout may use any view class under topBgView without breaking the
   * lookup.
   */
  @NonNull
  public final View topBgView;

  public ActivityDebugArenaContestPagBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RendaLorImageView actionPag, @NonNull ConstraintLayout animContainer,
      @NonNull AppCompatImageView blueIndexImage, @NonNull Button fullAnimBlueWinButton,
      @NonNull Button fullAnimRedWinButton, @NonNull Button multiPagPreloadButton,
      @NonNull Button multiPagPreloadBlueWinButton, @NonNull Button multiPagPreloadDrawButton,
      @NonNull Button processBlueWinButton, @NonNull Button processDrawButton,
      @NonNull Button processRedWinButton, @NonNull Button resetButton,
      @NonNull Button resultBlueWinButton, @NonNull Button resultRedWinButton,
      @NonNull Button startAnimButton, @NonNull Button stopButton,
      @NonNull Button switchBlueToRedButton, @NonNull Button switchRedToBlueButton,
      @NonNull Button switchToDrawButton, @NonNull ScrollView controlScrollView,
      @NonNull TextView countText, @NonNull FrameLayout pagContainer,
      @NonNull AppCompatImageView blueResultImage, @NonNull AppCompatImageView redResultImage,
      @NonNull AppCompatImageView redIndexImage, @NonNull TextView statusText,
      @NonNull TextView titleText, @NonNull View topBgView) {
    this.rootLayout = rootLayout;
    this.actionPag = actionPag;
    this.animContainer = animContainer;
    this.blueIndexImage = blueIndexImage;
    this.fullAnimBlueWinButton = fullAnimBlueWinButton;
    this.fullAnimRedWinButton = fullAnimRedWinButton;
    this.multiPagPreloadButton = multiPagPreloadButton;
    this.multiPagPreloadBlueWinButton = multiPagPreloadBlueWinButton;
    this.multiPagPreloadDrawButton = multiPagPreloadDrawButton;
    this.processBlueWinButton = processBlueWinButton;
    this.processDrawButton = processDrawButton;
    this.processRedWinButton = processRedWinButton;
    this.resetButton = resetButton;
    this.resultBlueWinButton = resultBlueWinButton;
    this.resultRedWinButton = resultRedWinButton;
    this.startAnimButton = startAnimButton;
    this.stopButton = stopButton;
    this.switchBlueToRedButton = switchBlueToRedButton;
    this.switchRedToBlueButton = switchRedToBlueButton;
    this.switchToDrawButton = switchToDrawButton;
    this.controlScrollView = controlScrollView;
    this.countText = countText;
    this.pagContainer = pagContainer;
    this.blueResultImage = blueResultImage;
    this.redResultImage = redResultImage;
    this.redIndexImage = redIndexImage;
    this.statusText = statusText;
    this.titleText = titleText;
    this.topBgView = topBgView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use it
   * without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * The ViewBinding contract: returns rootLayout as a plain View.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so no parent is available to build the root's layout params, and the
   * root stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityDebugArenaContestPagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugArenaContestPagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build the root's layout
    // params, and the returned view is this layout's own root. Attachment, if asked for, happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_debug_arena_contest_pag, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so if an id is missing, the throw comes after
    // the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugArenaContestPagBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Falling through to
    // the return means all 28 views were found.
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported, so fixing one
      // missing view can expose the next.
      id = R.id.actionPag;
      // A view of the wrong class under this id does not give null. The assignment throws
      // ClassCastException, so the layout must use RendaLorImageView or a subclass.
      RendaLorImageView actionPag = ViewBindings.findChildViewById(rootView, id);
      if (actionPag == null) {
        break missingId;
      }

      id = R.id.animContainer;
      ConstraintLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      id = R.id.blueIndexImg;
      AppCompatImageView blueIndexImage = ViewBindings.findChildViewById(rootView, id);
      if (blueIndexImage == null) {
        break missingId;
      }

      // Example: if the layout lacks btnFullAnimBlueWin, findChildViewById returns null and id
      // still equals R.id.btnFullAnimBlueWin. The break skips every later lookup from
      // btnFullAnimRedWin on, and the exception names btnFullAnimBlueWin.
      id = R.id.btnFullAnimBlueWin;
      Button fullAnimBlueWinButton = ViewBindings.findChildViewById(rootView, id);
      if (fullAnimBlueWinButton == null) {
        break missingId;
      }

      id = R.id.btnFullAnimRedWin;
      Button fullAnimRedWinButton = ViewBindings.findChildViewById(rootView, id);
      if (fullAnimRedWinButton == null) {
        break missingId;
      }

      id = R.id.btnMultiPagPreload;
      Button multiPagPreloadButton = ViewBindings.findChildViewById(rootView, id);
      if (multiPagPreloadButton == null) {
        break missingId;
      }

      id = R.id.btnMultiPagPreloadBlueWin;
      Button multiPagPreloadBlueWinButton = ViewBindings.findChildViewById(rootView, id);
      if (multiPagPreloadBlueWinButton == null) {
        break missingId;
      }

      id = R.id.btnMultiPagPreloadDraw;
      Button multiPagPreloadDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (multiPagPreloadDrawButton == null) {
        break missingId;
      }

      id = R.id.btnProcessBlueWin;
      Button processBlueWinButton = ViewBindings.findChildViewById(rootView, id);
      if (processBlueWinButton == null) {
        break missingId;
      }

      id = R.id.btnProcessDraw;
      Button processDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (processDrawButton == null) {
        break missingId;
      }

      id = R.id.btnProcessRedWin;
      Button processRedWinButton = ViewBindings.findChildViewById(rootView, id);
      if (processRedWinButton == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.btnResultBlueWin;
      Button resultBlueWinButton = ViewBindings.findChildViewById(rootView, id);
      if (resultBlueWinButton == null) {
        break missingId;
      }

      id = R.id.btnResultRedWin;
      Button resultRedWinButton = ViewBindings.findChildViewById(rootView, id);
      if (resultRedWinButton == null) {
        break missingId;
      }

      id = R.id.btnStartAnim;
      Button startAnimButton = ViewBindings.findChildViewById(rootView, id);
      if (startAnimButton == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.btnSwitchBlueToRed;
      Button switchBlueToRedButton = ViewBindings.findChildViewById(rootView, id);
      if (switchBlueToRedButton == null) {
        break missingId;
      }

      id = R.id.btnSwitchRedToBlue;
      Button switchRedToBlueButton = ViewBindings.findChildViewById(rootView, id);
      if (switchRedToBlueButton == null) {
        break missingId;
      }

      id = R.id.btnSwitchToDraw;
      Button switchToDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (switchToDrawButton == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so none of these ids may sit on the root view.
      id = R.id.controlScrollView;
      ScrollView controlScrollView = ViewBindings.findChildViewById(rootView, id);
      if (controlScrollView == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.pagContainer;
      FrameLayout pagContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagContainer == null) {
        break missingId;
      }

      // The result images use pk-prefixed ids in the layout; renaming either id there requires
      // changing the R.id reference here.
      id = R.id.pkBlueResultIv;
      AppCompatImageView blueResultImage = ViewBindings.findChildViewById(rootView, id);
      if (blueResultImage == null) {
        break missingId;
      }

      id = R.id.pkRedResultIv;
      AppCompatImageView redResultImage = ViewBindings.findChildViewById(rootView, id);
      if (redResultImage == null) {
        break missingId;
      }

      id = R.id.redIndexImg;
      AppCompatImageView redIndexImage = ViewBindings.findChildViewById(rootView, id);
      if (redIndexImage == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBgView;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout whose root is another type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityDebugArenaContestPagBinding((ConstraintLayout) rootView, actionPag,
          animContainer, blueIndexImage, fullAnimBlueWinButton, fullAnimRedWinButton,
          multiPagPreloadButton, multiPagPreloadBlueWinButton, multiPagPreloadDrawButton,
          processBlueWinButton, processDrawButton, processRedWinButton, resetButton,
          resultBlueWinButton, resultRedWinButton, startAnimButton, stopButton,
          switchBlueToRedButton, switchRedToBlueButton, switchToDrawButton, controlScrollView,
          countText, pagContainer, blueResultImage, redResultImage, redIndexImage, statusText,
          titleText, topBgView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so crash logs point at the
    // layout id, not at the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
