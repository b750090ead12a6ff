/*
 * Gives typed access to a music strip built from R.layout.item_new_trend_content_strip_music: a
 * ConstraintLayout root with a lyric view and its frame, a rounded background image, a tag text,
 * play button image and SVGA animation, a progress number, a SeekBar and a song name. The inflate
 * overloads build the tree and pass it to bind, which finds the children by ID and throws on the
 * first absent one. The root is stored twice, as rootLayout and contentLayout, so when built by
 * bind both fields are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class TrendMusicStripBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.lyricView; its frame comes separately from R.id.lyricViewFl.
     */
    @NonNull
    public final ZegoLyricView lyricView;

    @NonNull
    public final FrameLayout lyricFrame;

    /**
     * Bound from R.id.oneKeyMusicBg; tagText likewise comes from R.id.oneKeyMusicTagTv.
     */
    @NonNull
    public final RoundedImageView musicBgImage;

    /**
     * Not found by ID: bind fills it with the root view itself, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final ImageView playButtonImage;

    /**
     * Bound from R.id.playButtonSvga alongside the plain image from R.id.playButtonIv; both are
     * required.
     */
    @NonNull
    public final SVGAImageView playButtonSvga;

    @NonNull
    public final TypeFontTextView progressNumText;

    @NonNull
    public final SeekBar progressSeek;

    @NonNull
    public final TextView songNameText;

    @NonNull
    public static TrendMusicStripBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Attach is always false at inflate time, so parent only supplies layout params; when
     * attachToParent is true, parent must be non-null because addView is called on it next.
     */
    @NonNull
    public static TrendMusicStripBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_new_trend_content_strip_music, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static TrendMusicStripBinding bind(@NonNull View rootView) {
      int id;
      // Each null lookup records its ID and breaks out, so only the first missing view in this
      // order is reported.
      missingId: {
        ZegoLyricView lyricView = ViewBindings.findChildViewById(rootView, R.id.lyricView);
        if (lyricView == null) {
          id = R.id.lyricView;
          break missingId;
        }

        FrameLayout lyricFrame = ViewBindings.findChildViewById(rootView, R.id.lyricViewFl);
        if (lyricFrame == null) {
          id = R.id.lyricViewFl;
          break missingId;
        }

        RoundedImageView musicBgImage = ViewBindings.findChildViewById(rootView, R.id.oneKeyMusicBg);
        if (musicBgImage == null) {
          id = R.id.oneKeyMusicBg;
          break missingId;
        }

        // The cast runs after only three children are checked, so a root that is not a
        // ConstraintLayout throws ClassCastException here, before the remaining IDs are looked up.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        TextView tagText = ViewBindings.findChildViewById(rootView, R.id.oneKeyMusicTagTv);
        if (tagText == null) {
          id = R.id.oneKeyMusicTagTv;
          break missingId;
        }

        ImageView playButtonImage = ViewBindings.findChildViewById(rootView, R.id.playButtonIv);
        if (playButtonImage == null) {
          id = R.id.playButtonIv;
          break missingId;
        }

        SVGAImageView playButtonSvga = ViewBindings.findChildViewById(rootView, R.id.playButtonSvga);
        if (playButtonSvga == null) {
          id = R.id.playButtonSvga;
          break missingId;
        }

        TypeFontTextView progressNumText = ViewBindings.findChildViewById(rootView, R.id.progressNumTv);
        if (progressNumText == null) {
          id = R.id.progressNumTv;
          break missingId;
        }

        SeekBar progressSeek = ViewBindings.findChildViewById(rootView, R.id.progressSeek);
        if (progressSeek == null) {
          id = R.id.progressSeek;
          break missingId;
        }

        TextView songNameText = ViewBindings.findChildViewById(rootView, R.id.songNameTv);
        if (songNameText == null) {
          id = R.id.songNameTv;
          break missingId;
        }

        // contentLayout appears as both the first and fifth arguments, filling rootLayout and
        // contentLayout with the same root view.
        return new TrendMusicStripBinding(contentLayout, lyricView, lyricFrame, musicBgImage,
            contentLayout, tagText, playButtonImage, playButtonSvga, progressNumText, progressSeek,
            songNameText);
      }
      // id is set on every path that reaches here; getResourceName gives its full resource name
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores arguments as given with no checks; only bind ties rootLayout and contentLayout to the
     * same view.
     */
    public TrendMusicStripBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ZegoLyricView lyricView, @NonNull FrameLayout lyricFrame,
        @NonNull RoundedImageView musicBgImage, @NonNull ConstraintLayout contentLayout,
        @NonNull TextView tagText, @NonNull ImageView playButtonImage,
        @NonNull SVGAImageView playButtonSvga, @NonNull TypeFontTextView progressNumText,
        @NonNull SeekBar progressSeek, @NonNull TextView songNameText) {
      this.rootLayout = rootLayout;
      this.lyricView = lyricView;
      this.lyricFrame = lyricFrame;
      this.musicBgImage = musicBgImage;
      this.contentLayout = contentLayout;
      this.tagText = tagText;
      this.playButtonImage = playButtonImage;
      this.playButtonSvga = playButtonSvga;
      this.progressNumText = progressNumText;
      this.progressSeek = progressSeek;
      this.songNameText = songNameText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
      return rootLayout;
    }

    /**
     * Same instance as getRootLayout and contentLayout, typed as View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
      return rootLayout;
    }
}
