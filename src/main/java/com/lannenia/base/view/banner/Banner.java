package com.lannenia.base.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannenia.base.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.lannenia.sweet.R;
import listener.OnAddViewListener;
import listener.OnBannerListener;
import loader.ImageLoader;

/**
 * Banner that pages through images. The items set by setImages (or setData) are turned into page
 * views by the image loader when start() is called; with more than one page and auto play on, the
 * pages move on every delayTime milliseconds, from the last back to the first.
 */
public class Banner extends FrameLayout {

    private final BannerViewPager viewPager;
    private final List<Object> items = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private OnAddViewListener addViewListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private int delayTime = 3000;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = pageViews.size();
            if (count > 1 && autoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        return this;
    }

    /** setImages under the name the room and dialog banners use. */
    public Banner setData(List<?> list) {
        return setImages(list);
    }

    /** setImages under the name the room list's banner row uses. */
    public Banner setBannerData(List<?> list) {
        return setImages(list);
    }

    /** setImages under the name the profile tab's banner row uses. */
    public Banner setPages(List<?> list) {
        return setImages(list);
    }

    public Banner setImageLoader(ImageLoader<?> imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** setOnBannerListener under the name the room's banners use. */
    public Banner setOnBannerClickListener(OnBannerListener listener) {
        return setOnBannerListener(listener);
    }

    /** setOnBannerListener under the name the room list's banner row uses. */
    public Banner setOnItemClickListener(OnBannerListener listener) {
        return setOnBannerListener(listener);
    }

    /** setOnBannerListener under the name the room's more dialog uses. */
    public Banner setOnItemClick(OnBannerListener listener) {
        return setOnBannerListener(listener);
    }

    public Banner setOnAddViewListener(OnAddViewListener listener) {
        this.addViewListener = listener;
        return this;
    }

    /** Told of page changes with positions in the banner's list. */
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * The banner, indicator and transformer styles the callers pick: this banner shows its pages
     * alone, with no title or indicator, in every style (a transformer is set by setPageTransformer).
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    public Banner setIndicatorLayoutGravity(int gravity) {
        return this;
    }

    /** The time each page stays, in seconds, as the room's rare banner gives it. */
    public Banner setDelay(int seconds) {
        return setDelayTime(seconds * 1000);
    }

    public Banner setIndicatorGravity(int gravity) {
        return setIndicatorLayoutGravity(gravity);
    }

    public Banner setIndicatorPadding(int left, int top, int bottom) {
        return this;
    }

    public Banner setTransformerStyle(int transformerStyle) {
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setBannerPadding(int left, int top, int right, int bottom) {
        viewPager.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Makes a page view for each item, tags it with its item, has the image loader fill it and
     * the add-view listener see it, then shows the first page and starts auto play.
     */
    public Banner start() {
        stopAutoPlay();
        pageViews.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            View view = imageLoader != null ? imageLoader.createImageView(context, item) : null;
            if (view == null) {
                view = new ImageView(context);
            }
            view.setTag(R.id.banner_view_tag, item);
            if (imageLoader != null) {
                display(imageLoader, context, item, view);
            }
            final int position = i;
            view.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            pageViews.add(view);
            if (addViewListener != null) {
                addViewListener.onAddView(view, i);
            }
        }
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(0, false);
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void display(ImageLoader<T> loader, Context context, Object item, View view) {
        loader.displayImage(context, item, false, (T) view);
    }

    /** start under the name the room list's banner row uses. */
    public Banner startScroll() {
        return start();
    }

    /** Shows the new items from the first page on. */
    public Banner update(List<?> list) {
        setImages(list);
        return start();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (pageViews.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    /** Hands each page view to release (to drop its image) and stops auto play. */
    // The music detail page calls these under short names: Q (on banner click), x (auto play),
    // H (images), U (start), V (start auto play) and W (stop auto play).
    public Banner Q(OnBannerListener listener) {
        return setOnBannerListener(listener);
    }

    public Banner x(boolean autoPlay) {
        return setAutoPlay(autoPlay);
    }

    public Banner H(List<?> list) {
        return setImages(list);
    }

    public Banner U() {
        return start();
    }

    public void V() {
        startAutoPlay();
    }

    public void W() {
        stopAutoPlay();
    }

    public void releaseImages(Consumer<View> release) {
        stopAutoPlay();
        for (View view : pageViews) {
            release.accept(view);
        }
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    /** The position in the banner's list of the pager's page at position. */
    public int toRealPosition(int position) {
        int count = pageViews.size();
        return count == 0 ? 0 : position % count;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
