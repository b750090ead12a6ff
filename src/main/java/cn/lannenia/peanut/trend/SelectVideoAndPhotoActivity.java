/*
 * Lets the user pick images from an album tab or a video from a video tab, and returns the choice
 * to the caller as an activity result. Each tab is hosted by its own picker fragment, built on
 * first use in fl_container. onCreate reads the intent extras and uses show_type to decide which
 * tabs are visible and which opens first; selectTab then swaps fragments in one transaction.
 * Picked images come back as a list of paths. A picked video first gets a cover generated from its
 * thumbnail, and the activity finishes with the video path and cover only when generation reports
 * state 3.
 */
package cn.lannenia.peanut.trend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import b.k.a.l_2;

import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.sweet.R;

import com.ypx.imagepicker.bean.ImageItem;

import app.base.common.BitmapLoader;
import app.dialog.support.ScreenUtils;
import app.base.main.databinding.ActivityBinding;
import app.base.main.mine.ActivityResultHandler;
import app.base.main.picker.ImagePickerPresenter;
import app.base.main.trend.video.VideoCoverGenerator;
import app.base.main.trend.video.VideoCoverResult;

import f.s.a.d.c_2;
import f.s.a.d.d_2;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectVideoAndPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created the first time its tab is shown and reused after that; null until then.
     */
    public f.s.a.b.d.a albumFragment;
    public f.s.a.b.d.a videoFragment;
    public ActivityResultHandler activityResultDelegate = null;
    public int cropRatioX = 1;
    public int cropRatioY = 1;
    /**
     * Starts at -1 so the first selectTab call always builds a tab; 1 is the album tab and 2 the
     * video tab.
     */
    public int currentTabIndex = -1;
    /**
     * Replaced by the show_type extra when it is present; any value other than PHOTO or VIDEO,
     * this default included, shows both tabs.
     */
    public String showType = "ALL";
    public ActivityBinding viewBinding = null;

    public interface FragmentTags {
        /**
         * Both fragments share one class, so the suffix is what keeps their tags distinct; the
         * tags let a fragment registered earlier under the same tag be found again while the field
         * is still null.
         */
        public static final String photoTag = f.s.a.b.d.a.class.getSimpleName() + ":PHOTO";
        public static final String videoTag = f.s.a.b.d.a.class.getSimpleName() + ":VIDEO";
    }

    /**
     * Runs before a tab is shown, so the old tab's indicator is gone (8 is View.GONE) and showTab
     * then makes only the new one visible.
     */
    public final void hideAllFragments(l_2 transaction) {
        String str = FragmentTags.photoTag;
        hideOrShowFragment(this.albumFragment, transaction, str);
        String str2 = FragmentTags.videoTag;
        hideOrShowFragment(this.videoFragment, transaction, str2);
        this.viewBinding.viewPhotoIndicator.setVisibility(8);
        this.viewBinding.viewVideoIndicator.setVisibility(8);
    }

    // Hides the fragment, or removes a copy left behind under the same tag
    public final void hideOrShowFragment(Fragment fragment, l_2 transaction, String str) {
        Fragment staleFragment;
        if (fragment != null) {
            transaction.c(fragment);
        } else if ((staleFragment = N().a(str)) != null) {
            transaction.d(staleFragment);
        }
    }

    /**
     * The crop ratios default to 1:1 when their extras are missing, and showType keeps ALL when
     * show_type is absent.
     */
    public final void initParams() {
        getIntent().getIntExtra("select_num", 1);
        this.cropRatioX = getIntent().getIntExtra("crop_ratio_x", 1);
        this.cropRatioY = getIntent().getIntExtra("crop_ratio_y", 1);
        getIntent().getStringExtra("from");
        String type = getIntent().getStringExtra("show_type");
        if (type != null) {
            this.showType = type;
        }
    }

    /**
     * Selecting the current tab again does nothing. Otherwise the fragments are hidden, the index
     * is updated, the requested tab is shown, and transaction.b() is called once after all of
     * that.
     */
    public void selectTab(int tab) {
        if (this.currentTabIndex == tab) {
            return;
        }
        l_2 transaction = N().a();
        hideAllFragments(transaction);
        this.currentTabIndex = tab;
        showTab(transaction, tab);
        transaction.b();
    }

    public final void showTab(l_2 transaction, int tab) {
        f.s.a.e.b_2 builder;
        // Tab 2 is handled inside this block and tab 1 after it; any other value returns with
        // nothing shown, leaving both fragments hidden.
        if (tab != 1) {
            if (tab == 2) {
                this.viewBinding.tvTitle.setText("视频");
                if (this.videoFragment == null) {
                    builder = f.s.a.a.b(new ImagePickerPresenter());
                    builder.b(1);
                    builder.a(4);
                    builder.c(0);
                    builder.d(false);
                    builder.e(false);
                    builder.a(15000L);
                    builder.b(3000L);
                    builder.b(false);
                    builder.a(c_2.d());
                    // The list handler uses only the first picked item, and it returns without a
                    // result when the list is null or empty or when no thumbnail loads from that
                    // item's path.
                    this.videoFragment = builder.a(new f.s.a.f.h_2() {
                        @Override
                        public void a(d_2 error) {
                            f.s.a.g.d_2.a(this, error.a());
                            f.s.a.b.b_2.a();
                        }

                        @Override
                        public void a(ArrayList<ImageItem> arrayList) {
                            if (arrayList == null || arrayList.size() <= 0) {
                                return;
                            }
                            Bitmap thumbnail = BitmapLoader.getVideoThumbnail(arrayList.get(0).d());
                            if (thumbnail == null) {
                                return;
                            }
                            final VideoCoverGenerator generator = VideoCoverGenerator.getInstance();
                            // The current time serves as the key for prepare, generate, getResult
                            // and remove, tying this selection to its own cover job.
                            final long currentTimeMillis = System.currentTimeMillis();
                            generator.prepare(currentTimeMillis, false, false, (taskId, state) -> {
                                // On state 3 the cover result is read under the same key; a null
                                // result leaves the activity open. Otherwise the path and cover go
                                // back with -1 (Android's RESULT_OK), and the entry is removed
                                // with false. On state 4 the entry is removed with true instead.
                                if (state == 3) {
                                    VideoCoverResult result = generator.getResult(currentTimeMillis);
                                    if (result == null) {
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("video_url", arrayList.get(0).d());
                                    intent.putExtra("video_cover", result.getCover());
                                    SelectVideoAndPhotoActivity.this.mActivity.setResult(-1, intent);
                                    SelectVideoAndPhotoActivity.this.mActivity.finish();
                                    generator.remove(currentTimeMillis, false);
                                } else if (state == 4) {
                                    generator.remove(currentTimeMillis, true);
                                }
                            });
                            // Called after prepare, so the listener for this key is registered
                            // before generation starts.
                            generator.generate(SelectVideoAndPhotoActivity.this.mActivity, currentTimeMillis, thumbnail);
                        }
                    });
                    // Any fragment already found under the video tag is passed to the transaction
                    // before the newly built one is placed in fl_container with that tag.
                    Fragment oldFragment = N().a(FragmentTags.videoTag);
                    if (oldFragment != null) {
                        transaction.d(oldFragment);
                    }
                    transaction.a(R.id.fl_container, this.videoFragment, FragmentTags.videoTag);
                } else {
                    transaction.e(this.videoFragment);
                }
                this.viewBinding.viewVideoIndicator.setVisibility(0);
                return;
            }
            return;
        }
        this.viewBinding.tvTitle.setText("相册");
        if (this.albumFragment == null) {
            builder = f.s.a.a.b(new ImagePickerPresenter());
            builder.b(1);
            builder.a(4);
            // Cropping is on unless the crop extra is false; the same extra later decides which
            // path each picked item returns.
            builder.c(getIntent().getBooleanExtra("crop", true) ? 3 : 0);
            builder.c(true);
            builder.d(true);
            builder.a(false);
            builder.e(false);
            builder.a(this.cropRatioX, this.cropRatioY);
            builder.b(false);
            builder.a(c_2.c());
            this.albumFragment = builder.a(new f.s.a.f.h_2() {
                @Override
                public void a(d_2 error) {
                    f.s.a.g.d_2.a(this, error.a());
                    f.s.a.b.b_2.a();
                }

                @Override
                public void a(ArrayList<ImageItem> arrayList) {
                    Intent intent = new Intent();
                    ArrayList<String> paths = new ArrayList<>();
                    Iterator<ImageItem> it = arrayList.iterator();
                    while (it.hasNext()) {
                        ImageItem item = it.next();
                        // With crop on (the default) each path comes from item.b(), otherwise from
                        // item.d(); paths keep the list's order and go back under image_list.
                        paths.add(SelectVideoAndPhotoActivity.this.getIntent().getBooleanExtra("crop", true) ? item.b() : item.d());
                    }
                    intent.putStringArrayListExtra("image_list", paths);
                    SelectVideoAndPhotoActivity.this.mActivity.setResult(-1, intent);
                    SelectVideoAndPhotoActivity.this.mActivity.finish();
                }
            });
            Fragment oldFragment = N().a(FragmentTags.photoTag);
            if (oldFragment != null) {
                transaction.d(oldFragment);
            }
            transaction.a(R.id.fl_container, this.albumFragment, FragmentTags.photoTag);
        } else {
            transaction.e(this.albumFragment);
        }
        this.viewBinding.viewPhotoIndicator.setVisibility(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded only when a handler has been set; while the field keeps its
        // initial null, handling stops at the base class.
        ActivityResultHandler activityResultHandler = this.activityResultDelegate;
        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // iv_close finishes without setting a result; tv_photo opens tab 1 and tv_select_video
        // opens tab 2.
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_photo) {
            selectTab(1);
        } else if (id == R.id.tv_select_video) {
            selectTab(2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewBinding = ActivityBinding.inflate(getLayoutInflater());
        setContentView(this.viewBinding.getRoot());
        initParams();
        // Top padding equal to the status bar height keeps the content below the status bar.
        this.viewBinding.getRoot().setPadding(0, ScreenUtils.getStatusBarHeight(this.mActivity), 0, 0);
        // String switch on the show type: 0 for "PHOTO", 1 for "VIDEO"
        String str = this.showType;
        // This start value matches neither case, so a show type other than PHOTO or VIDEO falls to
        // the last branch; equals confirms each hash match.
        char typeIndex = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 76105234) {
            if (hashCode == 81665115 && str.equals("VIDEO")) {
                typeIndex = 1;
            }
        } else if (str.equals("PHOTO")) {
            typeIndex = 0;
        }
        // Worked cases: PHOTO hides the tab bar and opens tab 1; VIDEO hides it and opens tab 2;
        // anything else shows both labels and both indicators and opens tab 1, after which
        // selectTab hides the video indicator again.
        int tab = 1;
        if (typeIndex != 0) {
            if (typeIndex != 1) {
                this.viewBinding.tvPhoto.setVisibility(0);
                this.viewBinding.viewPhotoIndicator.setVisibility(0);
                this.viewBinding.tvSelectVideo.setVisibility(0);
                this.viewBinding.viewVideoIndicator.setVisibility(0);
            } else {
                this.viewBinding.layoutTab.setVisibility(8);
                tab = 2;
            }
        } else {
            this.viewBinding.layoutTab.setVisibility(8);
        }
        this.viewBinding.ivClose.setOnClickListener(this);
        this.viewBinding.tvPhoto.setOnClickListener(this);
        this.viewBinding.tvSelectVideo.setOnClickListener(this);
        selectTab(tab);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
