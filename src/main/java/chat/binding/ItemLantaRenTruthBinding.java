/*
 * Binds the item_voice_room_truth layout, whose ConstraintLayout root must contain two TextViews
 * and an ImageView. inflate builds the view tree and hands its root to bind. bind resolves the
 * three children in a fixed order and stops at the first one that is absent. The shared id
 * variable carries that last tried ID out of the labeled block, so the exception names exactly the
 * view that was not found.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class ItemLantaRenTruthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView typeIv;

  public ItemLantaRenTruthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTxt, @NonNull TextView titleTxt, @NonNull ImageView typeIv) {
    this.rootLayout = rootView;
    this.contentTxt = contentTxt;
    this.titleTxt = titleTxt;
    this.typeIv = typeIv;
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
  public static ItemLantaRenTruthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLantaRenTruthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot is false so the item root, not the parent, reaches
    // bind. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_voice_room_truth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLantaRenTruthBinding bind(@NonNull View rootView) {
    // Set before each lookup and never reset, so after a break it still holds the failing ID. For
    // example, if imTruthTitleTxt is missing, the content lookup has passed, id equals
    // imTruthTitleTxt, and the message reports that one.
    int id;
    missingId: {
      id = R.id.imTruthContentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.imTruthTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.imTruthTypeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLantaRenTruthBinding((ConstraintLayout) rootView, contentTxt, titleTxt,
          typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
