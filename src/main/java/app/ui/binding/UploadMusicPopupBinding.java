/*
 * Binds the upload music popup, a LinearLayout root with two TextViews for local and web upload.
 * bind looks both up by ID and builds the binding, throwing if either is absent; the inflate
 * overloads only create the view tree and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UploadMusicPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView localUploadText;

  @NonNull
  public final TextView webUploadText;

  public UploadMusicPopupBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView localUploadText, @NonNull TextView webUploadText) {
    this.rootLayout = rootLayout;
    this.localUploadText = localUploadText;
    this.webUploadText = webUploadText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // Returns the same LinearLayout as getRoot without widening it to View.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UploadMusicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the XML root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMusicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_upload_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMusicPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If upload_local_txt is absent, the block exits here and upload_web_txt is never looked up,
      // so only one missing ID is reported per call even when both are gone.
      id = R.id.upload_local_txt;
      TextView localUploadText = ViewBindings.findChildViewById(rootView, id);
      if (localUploadText == null) {
        break missingId;
      }

      id = R.id.upload_web_txt;
      TextView webUploadText = ViewBindings.findChildViewById(rootView, id);
      if (webUploadText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the layout's root element has another type this
      // throws ClassCastException.
      return new UploadMusicPopupBinding((LinearLayout) rootView, localUploadText, webUploadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
