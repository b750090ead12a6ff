/*
 * Wraps the item_group_union_apply_tip layout so callers get typed references to its root and its
 * two text views instead of looking them up by ID. The inflate overloads build the view tree and
 * hand it to bind, which checks that every required child exists before it builds the holder.
 * Callers that already have an inflated view can call bind directly. The root LinearLayout is
 * stored twice, as layout and as container, so both fields point to the same view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * View binding for the item_group_union_apply_tip layout.
 */
@SuppressWarnings("all")
public final class ItemGroupUnionApplyTipBinding implements ViewBinding {
  @NonNull
  public static ItemGroupUnionApplyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ItemGroupUnionApplyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent to build the
    // root's layout params without adding the root to it; the add happens just below.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate( R.layout.item_group_union_apply_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final LinearLayout layout;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final AppCompatTextView contentTv;
  @NonNull
  public final AppCompatTextView routeUnionMsgTv;
  public ItemGroupUnionApplyTipBinding(@NonNull LinearLayout layout,
      @NonNull LinearLayout container, @NonNull AppCompatTextView contentTv,
      @NonNull AppCompatTextView routeUnionMsgTv) {
    this.layout = layout;
    this.container = container;
    this.contentTv = contentTv;
    this.routeUnionMsgTv = routeUnionMsgTv;
  }

  @NonNull
  public LinearLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ItemGroupUnionApplyTipBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a LinearLayout fails with
      // a ClassCastException rather than the missing-ID error.
      LinearLayout container = (LinearLayout) view;
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(view, id);
      if (contentTv == null) {
        break missingId;
      }


      id = R.id.routeUnionMsgTv;
      AppCompatTextView routeUnionMsgTv = ViewBindings.findChildViewById(view, id);
      if (routeUnionMsgTv == null) {
        break missingId;
      }

      return new ItemGroupUnionApplyTipBinding(container, container, contentTv,
          routeUnionMsgTv);
    }
    // id still holds the ID of the lookup that failed, for example R.id.routeUnionMsgTv when only
    // the second text view is absent, and its resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
