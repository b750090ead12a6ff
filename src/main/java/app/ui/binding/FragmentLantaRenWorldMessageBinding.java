/*
 * Wraps the fragment_voice_room_world_message layout and exposes its views as typed fields.
 * inflate builds the view tree and passes it to bind, which looks up each required child by id and
 * throws an exception naming the first id it cannot find. The headline area is held as a nested
 * WorldHeadLinesBinding built from its found view, not as a raw view. All fields are set once in
 * the constructor, and rootView and rootLayout refer to the same ConstraintLayout.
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

public final class FragmentLantaRenWorldMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView freeIndex;

  @NonNull
  public final WorldHeadLinesBinding headLineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendHeadLineTv;

  @NonNull
  public final TextView sendMsgTv;

  public FragmentLantaRenWorldMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView freeIndex, @NonNull WorldHeadLinesBinding headLineLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView sendHeadLineTv,
      @NonNull TextView sendMsgTv) {
    this.rootView = rootView;
    // rootLayout is not looked up by id: it is the same object as the root, so changes made
    // through either field affect one view.
    this.rootLayout = rootView;
    this.freeIndex = freeIndex;
    this.headLineLayout = headLineLayout;
    this.recyclerView = recyclerView;
    this.sendHeadLineTv = sendHeadLineTv;
    this.sendMsgTv = sendMsgTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantaRenWorldMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantaRenWorldMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params from
    // the XML, while adding the view is left to the branch below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_voice_room_world_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantaRenWorldMessageBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so breaking out of the block leaves the failing id for
    // the error message below. For example, if sendMsgTv is missing, the message names the
    // sendMsgTv resource.
    int id;
    missingId: {
      id = R.id.freeIndex;
      TextView freeIndex = ViewBindings.findChildViewById(rootView, id);
      if (freeIndex == null) {
        break missingId;
      }

      id = R.id.headLineLayout;
      View headLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLineLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids are
      // checked.
      WorldHeadLinesBinding binding_headLineLayout = WorldHeadLinesBinding.bind(headLineLayout);

      // This id comes from cn.lannenia.im.R rather than this module's R.
      id = cn.lannenia.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendHeadLineTv;
      TextView sendHeadLineTv = ViewBindings.findChildViewById(rootView, id);
      if (sendHeadLineTv == null) {
        break missingId;
      }

      id = R.id.sendMsgTv;
      TextView sendMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgTv == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a ConstraintLayout fails with ClassCastException,
      // not with the missing-id exception.
      return new FragmentLantaRenWorldMessageBinding((ConstraintLayout) rootView, freeIndex,
          binding_headLineLayout, recyclerView, sendHeadLineTv, sendMsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
