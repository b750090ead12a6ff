/*
 * Holds typed references to the views of the voice_im_choose_chat layout: a back icon, a tab
 * indicator, a view pager and a top view. inflate builds the layout and hands its root to bind.
 * bind looks up each required id in order and returns a binding, or throws an error naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class VoiceImChooseChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatBackIv;

  @NonNull
  public final MagicIndicator chatIndicator;

  @NonNull
  public final HackyViewPager chatViewPager;

  @NonNull
  public final View topView;

  /**
   * Stores the references as passed; bind is the path that finds and checks them first.
   */
  public VoiceImChooseChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatBackIv, @NonNull MagicIndicator chatIndicator,
      @NonNull HackyViewPager chatViewPager, @NonNull View topView) {
    this.rootView = rootView;
    this.chatBackIv = chatBackIv;
    this.chatIndicator = chatIndicator;
    this.chatViewPager = chatViewPager;
    this.topView = topView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VoiceImChooseChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceImChooseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_im_choose_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceImChooseChatBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each id is set before its lookup, so a break leaves id on the first view not found, and the
    // ids after it are not checked.
    missingId: {
      id = R.id.imChatBackIv;
      ImageView chatBackIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBackIv == null) {
        break missingId;
      }

      id = R.id.imChatIndicator;
      MagicIndicator chatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatIndicator == null) {
        break missingId;
      }

      id = R.id.imChatViewPager;
      HackyViewPager chatViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatViewPager == null) {
        break missingId;
      }

      // The id comes from another module's R class, but the lookup uses only its int value within
      // this tree.
      id = cn.lannenia.im.R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new VoiceImChooseChatBinding((ConstraintLayout) rootView, chatBackIv, chatIndicator,
          chatViewPager, topView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
