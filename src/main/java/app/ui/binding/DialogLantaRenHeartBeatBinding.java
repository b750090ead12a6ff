/*
 * Binds the views of a heart beat dialog layout to typed fields. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by ID and returns a binding only when all
 * four are found; otherwise it throws, naming the first ID it could not find. The layout's root
 * must be a LinearLayout, because bind casts it for both root and heartBeatLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogLantaRenHeartBeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout heartBeatLayout;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView sketchIv;

  public DialogLantaRenHeartBeatBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout heartBeatLayout, @NonNull ImageView sketchIv,
      @NonNull RecyclerView list, @NonNull TextView clearTv, @NonNull TextView closeTv) {
    this.root = root;
    this.heartBeatLayout = heartBeatLayout;
    this.clearTv = clearTv;
    this.closeTv = closeTv;
    this.list = list;
    this.sketchIv = sketchIv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return root;
  }

  @NonNull
  public static DialogLantaRenHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLantaRenHeartBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build parent's layout params, while attachToRoot false
    // makes it return the inflated view itself, which bind needs. Attaching is then done by hand,
    // so attachToParent true requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.dialog_voice_room_heart_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLantaRenHeartBeatBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the ID that was not
    // found. For example, if iv_sketch is found but rv_list is missing, the message names rv_list
    // and tv_clear and tv_close are never looked up.
    missingId: {
      id = R.id.iv_sketch;
      ImageView sketchIv = ViewBindings.findChildViewById(rootView, id);
      if (sketchIv == null) {
        break missingId;
      }

      // This ID comes from the cn.dorlalin.rtc R class rather than the app's, so the layout must use
      // the ID declared there.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      // The root view is also the heart beat layout
      return new DialogLantaRenHeartBeatBinding((LinearLayout) rootView, (LinearLayout) rootView,
          sketchIv, list, clearTv, closeTv);
    }
    // getResourceName turns the integer ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
