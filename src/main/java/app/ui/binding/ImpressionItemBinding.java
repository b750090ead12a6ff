/*
 * Binds a profile impression item: a FrameLayout root holding a count TextView and a tag
 * ImageView. inflate builds the tree and passes it to bind. bind looks up both children and either
 * constructs the binding or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ImpressionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView impressionCountTv;

  @NonNull
  public final ImageView impressionTagIv;

  public ImpressionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView impressionCountTv,
      @NonNull ImageView impressionTagIv) {
    this.rootView = rootView;
    this.impressionCountTv = impressionCountTv;
    this.impressionTagIv = impressionTagIv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment is a separate step that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_profile_impression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The count text is looked up first. If both views are missing, only impressionCountTv is
      // reported, because the block is left before the second lookup.
      id = R.id.impressionCountTv;
      TextView impressionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (impressionCountTv == null) {
        break missingId;
      }

      id = R.id.impressionTagIv;
      // The result is cast to ImageView at this assignment, so a same-id view of another class
      // throws ClassCastException rather than taking the null branch.
      ImageView impressionTagIv = ViewBindings.findChildViewById(rootView, id);
      if (impressionTagIv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout. Otherwise bind throws
      // ClassCastException after both lookups succeeded.
      return new ImpressionItemBinding((FrameLayout) rootView, impressionCountTv, impressionTagIv);
    }
    // Resolves the id held at the break, either impressionCountTv or impressionTagIv, to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
