/*
 * Builds a tabbed emoji and sticker picker inside a FrameLayout. Every constructor ends in
 * initView, which inflates the layout, links a MagicIndicator tab strip to a ViewPager and
 * installs one tab and one page per entry in tabIcons. Page 0 is an EmoticonPickerView; each later
 * page is a ChatLocalImageView showing faceGroups at position minus one. Each page copies the
 * current emotionListener when it is instantiated, so a listener set after pages exist does not
 * reach them. The panel's delete button also calls that listener and is shown only while page 0 is
 * selected.
 */
package cn.lannenia.im.ui.chatemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.emoji.EmoticonPickerView;
import cn.lannenia.im.ui.chatemoji.image.ChatLocalImageView;

import com.ft.sdk.FTAutoTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import d.v_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lp0.c_2;
import lp0.d_2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import util.DensityUtil;

public class ChatNotEmotionPanel extends FrameLayout {
    /**
     * Assigned in initView; its visibility is toggled on each page change so it shows only on page
     * 0.
     */
    public View deleteView;

    /**
     * Index i is both tab i and page i, and the size (5) sets the page count in both adapters.
     * Index 0 is the emoji tab, and indexes 1 to 4 map to faceGroups 0 to 3.
     */
    public final ArrayList<Integer> tabIcons = new ArrayList<Integer>() {{
        add(R.mipmap.im_icon_emoji);
        add(R.mipmap.face_image1);
        add(R.mipmap.cat0);
        add(R.mipmap.dog0);
        add(R.mipmap.klm0);
    }};

    /**
     * Needs exactly tabIcons.size() minus one groups; otherwise j throws IndexOutOfBoundsException
     * for the last positions. The group sizes are 24, 16, 16 and 16, and Arrays.asList makes each
     * group fixed-size.
     */
    public final ArrayList<List<Integer>> faceGroups = new ArrayList<List<Integer>>() {{
        add(Arrays.asList(
                R.mipmap.face_image1, R.mipmap.face_image2, R.mipmap.face_image3, R.mipmap.face_image4,
                R.mipmap.face_image5, R.mipmap.face_image6, R.mipmap.face_image7, R.mipmap.face_image8,
                R.mipmap.face_image9, R.mipmap.face_image10, R.mipmap.face_image11, R.mipmap.face_image12,
                R.mipmap.face_image13, R.mipmap.face_image14, R.mipmap.face_image15, R.mipmap.face_image16,
                R.mipmap.face_image17, R.mipmap.face_image18, R.mipmap.face_image19, R.mipmap.face_image20,
                R.mipmap.face_image21, R.mipmap.face_image22, R.mipmap.face_image23, R.mipmap.face_image24
        ));

        add(Arrays.asList(
                R.mipmap.cat0, R.mipmap.cat1, R.mipmap.cat2, R.mipmap.cat3,
                R.mipmap.cat4, R.mipmap.cat5, R.mipmap.cat6, R.mipmap.cat7,
                R.mipmap.cat8, R.mipmap.cat9, R.mipmap.cat10, R.mipmap.cat11,
                R.mipmap.cat12, R.mipmap.cat13, R.mipmap.cat14, R.mipmap.cat15
        ));

        add(Arrays.asList(
                R.mipmap.dog0, R.mipmap.dog1, R.mipmap.dog2, R.mipmap.dog3,
                R.mipmap.dog4, R.mipmap.dog5, R.mipmap.dog6, R.mipmap.dog7,
                R.mipmap.dog8, R.mipmap.dog9, R.mipmap.dog10, R.mipmap.dog11,
                R.mipmap.dog12, R.mipmap.dog13, R.mipmap.dog14, R.mipmap.dog15
        ));

        add(Arrays.asList(
                R.mipmap.klm0, R.mipmap.klm1, R.mipmap.klm2, R.mipmap.klm3,
                R.mipmap.klm4, R.mipmap.klm5, R.mipmap.klm6, R.mipmap.klm7,
                R.mipmap.klm8, R.mipmap.klm9, R.mipmap.klm10, R.mipmap.klm11,
                R.mipmap.klm12, R.mipmap.klm13, R.mipmap.klm14, R.mipmap.klm15
        ));
    }};

    /**
     * Records the click with FTAutoTrack first, then forwards it; with no listener set, the click
     * is only tracked.
     */
    private void onDeleteClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        if (emotionListener != null)
            emotionListener.onDelete();
    }

    public final void initView() {
        // Must run before the findViewById calls below, which look up views inside this inflated
        // layout.
        View.inflate(getContext(), R.layout.layout_include_emotion, this);

        ViewPager viewPager = findViewById(R.id.view_pager);
        MagicIndicator indicator = findViewById(R.id.indicator);
        ip0.e_2.a(indicator, viewPager);

        deleteView = findViewById(R.id.icon_delete);
        deleteView.setOnClickListener(this::onDeleteClick);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                FTAutoTrack.trackViewPagerChange(getClass(), position);
                // The delete button only applies to the emoji page
                if (deleteView != null)
                    deleteView.setVisibility(position == 0 ? VISIBLE : GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new lp0.a_2() {
            @Override
            public int a() {
                // Returns the same count as the pager adapter's e(), so every tab has a page.
                return tabIcons.size();
            }

            @Override
            public c_2 b(Context context) {
                return null;
            }

            @Override
            public d_2 c(Context context, int index) {
                // The tab's icon and the page it selects share the same index, so tabIcons order
                // must match the page order built in j.
                TitleView titleView = new TitleView(context, tabIcons.get(index));
                titleView.setOnClickListener(v -> selectPage(viewPager, index, v));
                return titleView;
            }

            // Tracks the click first, then switches the page, which in turn fires onPageSelected.
            private void selectPage(ViewPager pager, int index, View view) {
                FTAutoTrack.trackViewOnClick(view);
                pager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdjustMode(false);
        indicator.setNavigator(commonNavigator);

        // Set last, after the listener and navigator are in place.
        viewPager.setAdapter(new EmotionPagerAdapter());
    }

    /**
     * The one- and two-argument constructors delegate to the three-argument one. As a result,
     * initView runs once per construction, whichever constructor is used.
     */
    public ChatNotEmotionPanel(@NonNull Context context) {
        this(context, null);
    }

    public ChatNotEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatNotEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChatNotEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * May be null; onDeleteClick checks for that, while pages receive whatever value it holds when
     * they are instantiated.
     */
    public EmotionViewListener emotionListener;

    public void setEmotionViewListener(EmotionViewListener listener) {
        this.emotionListener = listener;
    }

    /**
     * Pages are created on demand by j and removed by b. The page view itself serves as the key
     * object, which is why k compares view and object by identity.
     */
    public class EmotionPagerAdapter extends o5.a_2 {

        @Override
        public int e() {
            return tabIcons.size();
        }

        @Override
        public boolean k(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object j(@NonNull ViewGroup container, int position) {
            EmotionPageView view;
            // Position 0 gives the emoji picker. Any other position n shows faceGroups at n minus
            // one; for example, position 2 shows group 1, the cat0 to cat15 images.
            if (position == 0) {
                view = new EmoticonPickerView(getContext());
            } else {
                ChatLocalImageView chatLocalImageView = new ChatLocalImageView(getContext());
                chatLocalImageView.setData(faceGroups.get(position - 1));
                view = chatLocalImageView;
            }
            // The page receives the listener once, here, so changing emotionListener later affects
            // only pages created afterwards.
            view.setEmotionViewListener(emotionListener);
            // The cast requires every EmotionPageView instance used here to be a View; the page
            // fills the container in both directions.
            container.addView((View) view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void b(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same object j returned as this position's key.
            container.removeView((View) object);
        }
    }

    /**
     * Tab view holding a single icon; its selected state is set on in c and off in b, letting the
     * layout's own state drawables react.
     */
    public static class TitleView extends CommonPagerTitleView {

        public TitleView(Context context) {
            super(context);
            View view = inflate(context, R.layout.layout_emotion_title, this);
            // Applies 2.5 dp of padding on the left and right only, converted through
            // DensityUtil.dp2px.
            int padding = DensityUtil.dp2px(context, 2.5f);
            view.setPadding(padding, 0, padding, 0);
        }

        /**
         * Relies on the one-argument constructor having already inflated the layout that contains
         * R.id.icon.
         */
        public TitleView(Context context, @v_2 int iconId) {
            this(context);
            ((ImageView) findViewById(R.id.icon)).setImageResource(iconId);
        }

        @Override
        public void b(int index, int totalCount) {
            // Runs the superclass handling before clearing the selected state.
            super.b(index, totalCount);
            setSelected(false);
        }

        @Override
        public void c(int index, int totalCount) {
            // Runs the superclass handling before marking this tab selected.
            super.c(index, totalCount);
            setSelected(true);
        }
    }
}
