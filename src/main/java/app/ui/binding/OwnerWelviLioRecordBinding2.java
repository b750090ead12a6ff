/*
 * Binds R.layout.item_owner_fans_group_record: a ConstraintLayout root and three children exposed
 * as recordAvatarIv, recordContentTv and recordNameTv. inflate builds the tree and passes it to
 * bind. bind resolves the ids iv_record_avatar, tv_record_content and tv_record_name in that order
 * and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class OwnerWelviLioRecordBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_record_avatar; the field name and the id put their words in a different
   * order, so search by the id when tracing the layout.
   */
  @NonNull
  public final RoundedImageView recordAvatarIv;

  @NonNull
  public final TextView recordContentTv;

  @NonNull
  public final TextView recordNameTv;

  /**
   * Stores references only; the check that each view exists happens in bind.
   */
  public OwnerWelviLioRecordBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView recordAvatarIv, @NonNull TextView recordContentTv,
      @NonNull TextView recordNameTv) {
    this.rootView = rootView;
    this.recordAvatarIv = recordAvatarIv;
    this.recordContentTv = recordContentTv;
    this.recordNameTv = recordNameTv;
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
  public static OwnerWelviLioRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies LayoutParams; attaching is a
   * separate addView that requires a non-null parent.
   */
  @NonNull
  public static OwnerWelviLioRecordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_owner_fans_group_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerWelviLioRecordBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On a null lookup, break skips the constructor with id set to that lookup's value. For
    // example, if only tv_record_name is absent, the first two lookups succeed and id is
    // R.id.tv_record_name.
    missingId: {
      id = R.id.iv_record_avatar;
      RoundedImageView recordAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (recordAvatarIv == null) {
        break missingId;
      }

      id = R.id.tv_record_content;
      TextView recordContentTv = ViewBindings.findChildViewById(rootView, id);
      if (recordContentTv == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView recordNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recordNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new OwnerWelviLioRecordBinding2((ConstraintLayout) rootView, recordAvatarIv,
          recordContentTv, recordNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
