/*
 * Inflates the layout_barrage_action layout, or takes a view tree that is already inflated, and
 * holds its FrameLayout root and five required child views as typed final fields. Both inflate
 * overloads end in bind. bind looks up each child by ID in a fixed order, then either builds the
 * holder or throws with the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class BarrageActionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat listGroup;

  @NonNull
  public final AppCompatImageView praiseIcon;

  @NonNull
  public final AppCompatTextView praiseText;

  @NonNull
  public final LinearLayoutCompat praise;

  @NonNull
  public final TextView relay;

  public BarrageActionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat listGroup, @NonNull AppCompatImageView praiseIcon,
      @NonNull AppCompatTextView praiseText, @NonNull LinearLayoutCompat praise,
      @NonNull TextView relay) {
    this.rootView = rootView;
    this.listGroup = listGroup;
    this.praiseIcon = praiseIcon;
    this.praiseText = praiseText;
    this.praise = praise;
    this.relay = relay;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With
    // attachToRoot false the inflater returns the layout root itself, not the parent, so bind
    // always gets the right view.
    View root = inflater.inflate(R.layout.layout_barrage_action, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; the
      // one-argument overload passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageActionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break out of the labelled block, id still
    // holds the ID that failed and the message below can name it.
    int id;
    missingId: {
      id = R.id.list_group;
      LinearLayoutCompat listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.praiseIconIv;
      AppCompatImageView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = R.id.praiseTextTv;
      AppCompatTextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.praiseTv;
      LinearLayoutCompat praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.relayTv;
      TextView relay = ViewBindings.findChildViewById(rootView, id);
      if (relay == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // the given view; a root that is not a FrameLayout throws ClassCastException here.
      return new BarrageActionBinding((FrameLayout) rootView, listGroup, praiseIcon, praiseText,
          praise, relay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
