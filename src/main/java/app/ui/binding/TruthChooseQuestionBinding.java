/*
 * Binds the dialog_truth_choose_question layout: a ConstraintLayout root with a back image, a
 * MagicIndicator, a HackyViewPager, an avatar, a nickname text and a plain View. The inflate
 * overloads inflate the layout without attaching it, add it to the parent on request and pass the
 * root to bind. bind resolves the six children in order and throws, naming the first one absent.
 */
package app.ui.binding;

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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TruthChooseQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MagicIndicator truthIndicator;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View selectView;

  @NonNull
  public final HackyViewPager truthViewPager;

  @NonNull
  public static TruthChooseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater ignores the root's own layout_ attributes and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while still returning the root itself. attachToParent true then needs parent
    // non-null.
    View root = inflater.inflate(R.layout.dialog_truth_choose_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthChooseQuestionBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, and a break leaves it at the failing ID. For example, if
    // truthIndicator is absent, the message names truthIndicator, not truthBackIv.
    int id;
    missingId: {
      id = R.id.truthBackIv;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.truthIndicator;
      MagicIndicator truthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (truthIndicator == null) {
        break missingId;
      }

      id = R.id.truthMcAvatarIv;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.truthMcNikeNameTxt;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.truthMcSelectView;
      // selectView is typed as plain View, so any view class under that ID satisfies the lookup.
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.truthViewPager;
      HackyViewPager truthViewPager = ViewBindings.findChildViewById(rootView, id);
      if (truthViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new TruthChooseQuestionBinding((ConstraintLayout) rootView, backImage, truthIndicator,
          avatar, nickName, selectView, truthViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public TruthChooseQuestionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backImage, @NonNull MagicIndicator truthIndicator,
      @NonNull RoundedImageView avatar, @NonNull TextView nickName, @NonNull View selectView,
      @NonNull HackyViewPager truthViewPager) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.truthIndicator = truthIndicator;
    this.avatar = avatar;
    this.nickName = nickName;
    this.selectView = selectView;
    this.truthViewPager = truthViewPager;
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
}
