/*
 * A full-screen activity that pages through images and videos passed as "media_list" parcelables,
 * playing video in one shared VideoView that moves from page to page. onCreate copies the beans
 * into mediaList, inflates the layout, wires the views in initViews and posts MSG_INIT to a
 * main-thread handler, which attaches MediaPagerAdapter and opens the starting page. Page changes,
 * long presses and the live-photo icon all go through updateItem, which stops playback on the page
 * being left and plays the page that was reached. loadedPages limits automatic playback to the
 * first visit of each page. Drag callbacks fade the black background and close the screen, and a
 * download button saves the current item's image.
 */
package cn.lannenia.peanut.view.photoview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.FileSaveKt;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.peanut.view.DragScaleLayout;

import app.animation4.ImageLoader;
import app.im.event.UserIdHolder;
import app.ui.binding.ItemImageViewerBinding;
import app.ui.binding.LayoutVideoViewBinding;
import app.util.ParamMap;
import app.util.SystemUtils;
import analytics2.AnalyticsReporter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.lannenia.base.activity.BaseActivity;
import com.lannenia.work.bean.MediaItemBean;

import bus.EventDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import viewer.CloseClickListener;
import viewer.MediaItem;

@Route(path = "/setting/media_viewer")
public class ImageViewer extends BaseActivity implements View.OnClickListener, DragScaleLayout.DragListener {
    /**
     * Created lazily on the first play request in updateItem and reused for every page, with its
     * parent changing as the user pages.
     */
    public VideoView videoView;
    /**
     * The selected page. onPageSelected reads the old value to stop that page before it stores the
     * new one.
     */
    public int currentIndex = 0;
    /**
     * Filled once in onCreate. MediaItem.index matches the list position.
     */
    public final ArrayList<MediaItem> mediaList = new ArrayList<>();
    /**
     * Read from the "args" extra. It only decides whether initViews installs the last-page swipe
     * listener.
     */
    public boolean swipeToExit = false;
    public static final int MSG_START = 0x01;
    public static final int MSG_INIT = 0x02;
    public static final int MSG_UPDATE_POSITION = 0x03;
    public static final int MSG_REFRESH = 0x04;

    /**
     * Pages whose video has already been started automatically. Only the presence of a key
     * matters; the stored value is always 1.
     */
    public final SparseIntArray loadedPages = new SparseIntArray();
    public HackyViewPager viewPager;
    public TextView countView;
    public MediaPagerAdapter adapter;
    /**
     * Long-press callback passed to every page. When the press is released updateItem takes its
     * stop path, and while the press is held it plays the current page, with haptic feedback in
     * both cases.
     */
    public final CloseClickListener visibilityListener = new CloseClickListener() {

        @Override
        public void onLongPress(View view, boolean released) {
            ViewGroup viewGroup;
            if (view instanceof ViewGroup) {
                viewGroup = (ViewGroup) view;
            } else {
                viewGroup = (ViewGroup) view.getParent();
            }
            // The resolved group is only used as a null guard; the page that gets updated is
            // always the pager's current item.
            if (viewGroup != null) {
                updateItem(viewPager.getCurrentItem(), released, true);
            }
        }
    };

    public int getLayoutId() {
        return R.layout.image_viewer_new;
    }

    /**
     * Empty hook reached by double taps on both the photo and the video surface.
     */
    public void onDoubleTapped() {
    }

    @Override
    public void onDragReleased() {
        finish();
        // Replaces the default exit animation with a fade so the dragged image does not jump.
        overridePendingTransition(0, R.anim.alpha_gone);
    }

    public final void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onScaleChanged(float scale) {
        // Maps the drag scale to background alpha, so a scale of 1 gives opaque black and 0.5
        // gives alpha 127.
        findViewById(R.id.root_view).setBackgroundColor(Color.argb((int) (scale * 255), 0, 0, 0));
    }

    /**
     * allowUserInteractions set to true means stop: show the photo, hide and detach this page's
     * player. Set to false, it moves the shared player onto the page and starts loading the item's
     * video.
     */
    public final void updateItem(final int position, boolean allowUserInteractions, boolean allowPerformHapticFeedback) {
        int count = viewPager.getChildCount();
        ViewGroup itemGroup = null;
        // ViewPager keeps only a few pages as children, so a page that is not attached is not
        // found and the call does nothing.
        for (int i = 0; i < count; i++) {
            View view = viewPager.getChildAt(i);
            Object index = view.getTag(R.id.current_index);
            if (index instanceof Integer && (Integer) index == position) {
                itemGroup = view.findViewById(R.id.itemView);
                break;
            }
        }
        // Gives up when the page is not attached or the position is past the list.
        if (itemGroup == null || mediaList.size() <= position) return;

        MediaItem item = mediaList.get(position);
        // Image-only items have nothing to play or stop.
        if (TextUtils.isEmpty(item.videoUrl)) return;

        // itemGroup is reassigned in the loop, so the listeners below need this final copy.
        final ViewGroup itemGroup2 = itemGroup;

        if (allowPerformHapticFeedback) {
            itemGroup.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }

        if (allowUserInteractions) {
            TransitionManager.beginDelayedTransition(itemGroup);
            View photoView = itemGroup.findViewById(R.id.photo_iv);
            // Looked up inside this page only, so a player sitting on another page is not found
            // here and is left as it is.
            VideoView videoView = itemGroup.findViewById(R.id.video_view);

            if (photoView != null) {
                photoView.setVisibility(View.VISIBLE);
            }

            if (videoView != null) {
                videoView.setVisibility(View.GONE);
                videoView.H();
                videoView.setOnPreparedListener(null);
                videoView.setOnCompletionListener(null);
            }

            return;
        }

        if (videoView == null) {
            // The player comes from its own layout so it can be moved between pages, and the
            // video_view id lets the photo/video toggles find it.
            LayoutVideoViewBinding viewBinding = LayoutVideoViewBinding.inflate(getLayoutInflater());
            videoView = viewBinding.videoView;
            videoView.setId(R.id.video_view);
            // The player is removed from one page and added to another, and this keeps that move
            // from releasing it.
            videoView.setReleaseOnDetachFromWindow(false);
            videoView.setVideoControls(null);
            videoView.setRepeatMode(0);

            GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(@NonNull MotionEvent e) {
                    onDoubleTapped();
                    return true;
                }
            });

            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    // Consumes every touch so only the gesture detector sees them. A double tap
                    // reaches onDoubleTapped, and taps on the video do not close the screen.
                    return true;
                }
            });
        }

        videoView.H();

        // The player stays where it is when it has no indexed parent or already sits on this page
        boolean attach = true;
        if (videoView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) videoView.getParent();
            Object tag = viewGroup.getTag(R.id.current_index);

            // The page index tag that is checked here is the one written on itemView below, not
            // the tag on the page root.
            if (!(tag instanceof Integer) || (Integer) tag == position) {
                attach = false;
            } else {
                // Moving from another page's item view: the player is detached there before it is
                // added here.
                viewGroup.removeView(videoView);
            }
        }

        if (attach) {
            // Written so a later call can tell which page currently holds the player.
            itemGroup.setTag(R.id.current_index, position);
            itemGroup.addView(videoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }

        // The listeners are replaced on every call, so they always refer to the page most recently
        // asked to play.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.Q();
                TransitionManager.beginDelayedTransition(itemGroup2);

                View photoView = itemGroup2.findViewById(R.id.photo_iv);
                View videoView = itemGroup2.findViewById(R.id.video_view);

                // The photo stays visible until the video is ready, then the two swap with a
                // transition.
                photoView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                TransitionManager.beginDelayedTransition(itemGroup2);

                View photoView = itemGroup2.findViewById(R.id.photo_iv);
                View videoView = itemGroup2.findViewById(R.id.video_view);

                photoView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                if (allowPerformHapticFeedback) {
                    // Feedback comes from the shared player view, not from the page group.
                    ImageViewer.this.videoView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });

        // Both listeners are set before the media, so they are in place when the player reports.
        videoView.setMedia(Uri.parse(item.videoUrl));
    }

    public final void openFile(File file) {
        // Hands the path to the app's save routine together with a true flag.
        FileSaveKt.saveFileWithPermission(this, file.getAbsolutePath(), true);
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.black;
    }

    public final void saveMedia() {
        int currentIndex = viewPager.getCurrentItem();
        // Saves the still image of the current page even when the item is a video, so imageUrl
        // must not be null or the matcher call throws.
        String path = mediaList.get(currentIndex).imageUrl;
        if (Patterns.WEB_URL.matcher(path).matches()) {
            // Remote images are fetched into a local file first, and the file is saved in the
            // callback.
            ImageLoader.loadFile(this, path, new ImageLoader.EmptyImageCallback<File>() {
                @Override
                public void onSuccess(File resource, @Nullable View view) {
                    openFile(resource);
                }
            });
        } else {
            File sourceFile = new File(path);
            // A local path that does not exist is silently ignored.
            if (sourceFile.exists()) {
                FileSaveKt.saveFileWithPermission(this, sourceFile.getAbsolutePath(), true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the download button leads to an action here.
        if (v.getId() == R.id.tv_down_img) {
            saveMedia();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent or a non-empty list there is nothing to show, so the activity closes
        // before any layout is inflated.
        if (intent == null) {
            finish();
            return;
        }

        ArrayList<MediaItemBean> mediaItems = intent.getParcelableArrayListExtra("media_list");
        swipeToExit = intent.getBooleanExtra("args", false);
        if (mediaItems == null || mediaItems.isEmpty()) {
            finish();
            return;
        }

        setContentView(getLayoutId());
        // Defaults to 0. It is not range-checked against the list here.
        currentIndex = intent.getIntExtra("media_list_position", 0);
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItemBean imageViewerItem = mediaItems.get(i);
            MediaItem item = new MediaItem();
            item.imageUrl = imageViewerItem.getImageUrl();
            item.videoUrl = imageViewerItem.getVideoUrl();
            item.index = i;

            mediaList.add(item);
        }

        // Must follow setContentView and the list copy, because initViews looks up views and uses
        // the list size for the counter.
        initViews();
        // Posted rather than called, so the adapter is set from a later main-thread message after
        // onCreate returns.
        handler.sendEmptyMessage(MSG_INIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending init, refresh and count messages so none of them runs against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.H();
            videoView.G();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once, on key down, without the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main looper, so every case touches views on the UI thread. Messages that arrive
     * while finishing are ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (isFinishing()) return;
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_INIT:
                    if (mediaList == null || mediaList.isEmpty()) {
                        finish();
                        break;
                    }
                    if (adapter == null) {
                        adapter = new MediaPagerAdapter();
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // For a later page, setCurrentItem leads to onPageSelected, which starts that
                    // page's video.
                    if (currentIndex > 0) {
                        viewPager.setCurrentItem(currentIndex, false);
                    }
                    // Page 0 is already selected, so no selection event fires for it and its first
                    // playback has to be started here.
                    if (currentIndex == 0 && loadedPages.indexOfKey(currentIndex) < 0) {
                        loadedPages.put(currentIndex, 1);
                        updateItem(currentIndex, false, true);
                    }

                    break;
                case MSG_UPDATE_POSITION:
                    // With currentIndex 2 and ten items, the format string receives 3 and 10.
                    String positionText = getString(R.string.position_holder, currentIndex + 1, mediaList.size());
                    countView.setText(positionText);
                    break;
                case MSG_REFRESH:
                    if (Objects.isNull(mediaList) || mediaList.isEmpty()) {
                        finish();
                    } else {
                        if (adapter == null) {
                            adapter = new MediaPagerAdapter();
                            viewPager.setAdapter(adapter);
                        } else {
                            // Because getItemPosition returns POSITION_NONE, this rebuilds every
                            // page rather than only the ones whose data changed.
                            adapter.notifyDataSetChanged();
                        }
                        // Unlike MSG_INIT, this scroll is animated, and the counter is refreshed
                        // afterwards.
                        viewPager.setCurrentItem(currentIndex);
                        sendEmptyMessage(MSG_UPDATE_POSITION);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void initViews() {
        countView = (TextView) findViewById(R.id.tv_count);
        viewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        // Because fitsSystemWindows returns false, content draws under the status bar, and this
        // spacer is sized to that bar's height.
        findViewById(R.id.space_status_bar).getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
        View close = findViewById(R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(v -> finish());
        }

        viewPager.addOnPageChangeListener(new PageChangeListener());
        TextView saveImgView = (TextView) findViewById(R.id.tv_down_img);
        if (saveImgView != null) {
            // The download button shows only when the "media_list_down" extra is true, and the
            // delete icon follows the "edit" extra.
            saveImgView.setVisibility(getIntent().getBooleanExtra("media_list_down", false) ? View.VISIBLE : View.GONE);
            saveImgView.setOnClickListener(this);
        }
        View deleteView = findViewById(R.id.iv_delete);
        if (deleteView != null) {
            deleteView.setVisibility(getIntent().getBooleanExtra("edit", false) ? View.VISIBLE : View.GONE);
            deleteView.setOnClickListener(this);
        }
        // The counter shows only when there is more than one item.
        if (mediaList.size() > 1) {
            String positionText = getString(R.string.position_holder, currentIndex + 1, mediaList.size());
            countView.setText(positionText);
        } else {
            countView.setVisibility(View.GONE);
        }
        if (swipeToExit) {
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                // Reset at the start and end of each gesture, so the event is posted at most once
                // per swipe.
                private boolean triggered = false;
                private float startX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int endIndex = viewPager.getAdapter().getCount() - 1;

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            triggered = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // 0 marks an unset start, so the first move event records it.
                            // ACTION_DOWN does not set it.
                            if (startX == 0) {
                                startX = event.getRawX();
                            }
                            float moveX = event.getRawX();
                            int currentPageIndex = viewPager.getCurrentItem();
                            // On the last page, a leftward drag past 100 pixels posts the event:
                            // from 600 to 480 is 120, which triggers it.
                            if (currentPageIndex == endIndex && (startX - moveX) > 100 && !triggered) {
                                triggered = true;
                                EventDispatcher.getInstance().post(new UserIdHolder());
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            startX = 0;
                            triggered = false;
                            break;
                    }
                    // Returning false lets ViewPager keep handling the swipe.
                    return false;
                }
            });
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int i) {
            // currentIndex still holds the page being left, so its video is stopped before the
            // index changes.
            updateItem(currentIndex, true, false);
            currentIndex = i;
            handler.sendEmptyMessage(MSG_UPDATE_POSITION);

            // Only the first visit to a page plays automatically; on later visits the user has to
            // press or tap the icon.
            if (loadedPages.indexOfKey(i) < 0) {
                loadedPages.put(i, 1);
                updateItem(i, false, true);
            }
        }
    }

    public class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public void destroyItem(ViewGroup view, int position, @NonNull Object object) {
            view.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged destroy and rebuild every page instead of keeping old
            // views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        @NonNull
        public View instantiateItem(@NonNull ViewGroup parent, int position) {
            // Inflated without a parent and added to the pager below with match-parent size.
            ItemImageViewerBinding viewBinding = ItemImageViewerBinding.inflate(getLayoutInflater());
            MediaItem item = mediaList.get(position);
            boolean isImage = TextUtils.isEmpty(item.videoUrl);
            // The watermark shows only when the "show_aigc_watermark" extra is true.
            viewBinding.ivWatermark.setVisibility(getIntent().getBooleanExtra("show_aigc_watermark", false)
                                                      ? View.VISIBLE : View.GONE);
            if (!isImage) {
                viewBinding.iconLivePhoto.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent currentIntent = getIntent();
                        // Analytics are sent only when a "trend_id" extra exists; a missing "uid"
                        // is reported as 0.
                        if (currentIntent != null && currentIntent.hasExtra("trend_id")) {
                            long trendId = currentIntent.getLongExtra("trend_id", 0);
                            long uid = currentIntent.getLongExtra("uid", 0);
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("post_id", trendId);
                            paramMap.put("uid", uid);
                            String extValues = paramMap.params.toString();
                            AnalyticsReporter.reportClickWithExtra(ImageViewer.this, -190, 20, extValues);
                        }
                        // Tapping the icon always plays, even on a page that has already played
                        // once.
                        updateItem(position, false, true);
                    }
                }));
            }
            viewBinding.iconLivePhoto.setVisibility(isImage ? View.GONE : View.VISIBLE);
            ItemView itemView = viewBinding.itemView;
            itemView.bind(item, visibilityListener);
            // A single tap on the image closes the viewer.
            itemView.setOnClickListener(view -> ImageViewer.this.finish());
            itemView.setonDoubleClickListener(ImageViewer.this::onDoubleTapped);
            itemView.setTag(position);

            parent.addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // This tag is what updateItem matches when it looks for a page among the pager's
            // children.
            viewBinding.root.setTag(R.id.current_index, position);

            return viewBinding.root;
        }
    }
}
