/*
 * Hosts a picker screen that shows either a photo picker or a video picker fragment in one
 * container, set up from intent extras, and hands the chosen media back to the caller. onCreate
 * inflates the binding and calls initData, which reads the extras, picks the starting mode from
 * showType and calls switchTab; the tab labels call switchTab again. switchTab hides whatever is
 * showing and lets showTabContent build each picker once, on first use, and only show it after
 * that. Photo picks return a path list at once, while a video pick first waits on the shared
 * CoverEngine for a cover. When from equals FROM_TREND, both paths also route to the publish
 * screen before finishing.
 */
package cn.lannenia.peanut.module.trend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper;
import cn.lannenia.peanut.bean.trend.TrendPostJumpData;
import cn.lannenia.utils.ActivityUtils;

import com.lannenia.base.activity.BaseActivity;
import com.ypx.imagepicker.bean.ImageItem;

import app.util.PathUtil;
import app.util.SystemUtils;

import iw0.c_2;

import java.util.ArrayList;
import java.util.Set;

import app.json.JsonUtils;

import app.imagepicker.config.d_2;

import kw0.b_2;

import lw0.h_2;

import picker.DefaultPickerPresenter;

import app.route.RouteScheme;

import videocover.CoverEngine;
import videocover.CoverResult;

import app.ui.binding.SelectVideoPhotoBinding;

public class SelectVideoAndPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built lazily by showTabContent and kept for the life of the activity, so switching back to
     * the photo tab shows the same instance with its selection state instead of building a new
     * one.
     */
    private Fragment photoFragment;
    /**
     * Same lazy lifecycle as photoFragment, for the video tab.
     */
    private Fragment videoFragment;
    /**
     * Holds the MODE_PHOTO or MODE_VIDEO value last passed to switchTab; -1 matches neither, so
     * the first switchTab call from initData always runs.
     */
    private int currentTab = -1;
    /**
     * These defaults stay in effect when getIntent returns null; otherwise readIntentExtras
     * overwrites each one with the same value as its fallback.
     */
    int selectNum = 1;
    int cropRatioX = 1;
    int cropRatioY = 1;
    boolean showGif = false;
    boolean crop = true;
    boolean showCamera = true;
    boolean showAiWriteTxt = false;
    /**
     * 15 * 1000 = 15000, the same fallback readIntentExtras uses for the max_video_duration extra.
     */
    long maxVideoDuration = 15 * 1000;
    String from = "";
    /**
     * Chooses which tabs are offered: PHOTO or VIDEO hides the bottom tab bar and locks the screen
     * to that one mode, while ALL or any unknown string leaves both tabs available.
     */
    String showType = ShowType.SHOW_ALL;

    /**
     * String values expected in the show_type extra and compared in the switch in initData.
     */
    public interface ShowType {

        String SHOW_PHOTO = "PHOTO";
        String SHOW_VIDEO = "VIDEO";
        String SHOW_ALL = "ALL";
    }

    /**
     * Values for the from extra; only FROM_TREND is compared here, and it triggers the extra
     * navigation to the publish screen.
     */
    public interface FromSource {
        String FROM_TREND = "TREND";
        String FROM_USERINFO = "USERINFO";
        String FROM_CREATEROOM = "CREATEROOM";
        String FROM_TREND_BEAUTIFY = "TREND_BEAUTIFY";
        String FROM_TREND_VIDEO = "TREND_VIDEO";
    }

    /**
     * The two mode ints double as tab ids for switchTab, and the two tags name the fragments in
     * the FragmentManager so stale copies can be found by tag and removed.
     */
    public interface PickerFragmentTags {
        int MODE_PHOTO = 1;
        int MODE_VIDEO = 2;
        String photoTag = buildPhotoTag();
        String videoTag = buildVideoTag();

        static String buildPhotoTag() {
            return "MultiImagePickerFragment:PHOTO";
        }

        static String buildVideoTag() {
            return "MultiImagePickerFragment:VIDEO";
        }
    }

    private SelectVideoPhotoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, because initData and every later tab switch
        // reach views through it.
        binding = SelectVideoPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        initData();
    }

    /**
     * Reads the extras first so showType, crop, selectNum and the rest are set before the mode is
     * chosen and the first fragment is built.
     */
    private void initData() {
        readIntentExtras();

        int mode = PickerFragmentTags.MODE_PHOTO;
        // Pads the content down by the status bar height by hand; this goes with fitsSystemWindows
        // returning false, so the layout does not also get the system inset.
        binding.rootView.setPadding(0, SystemUtils.getStatusBarHeight(mActivity), 0, 0);
        switch (showType) {
            case ShowType.SHOW_PHOTO:
                binding.bottomLayout.setVisibility(View.GONE);
                break;
            case ShowType.SHOW_VIDEO:
                binding.bottomLayout.setVisibility(View.GONE);
                mode = PickerFragmentTags.MODE_VIDEO;
                break;
            // These views are made visible here, but switchTab right after hides photoView and
            // selectPhotoView again and re-shows only the one for the active mode.
            default:
                binding.photoText.setVisibility(View.VISIBLE);
                binding.photoView.setVisibility(View.VISIBLE);
                binding.selectVideoText.setVisibility(View.VISIBLE);
                binding.selectPhotoView.setVisibility(View.VISIBLE);
                mode = PickerFragmentTags.MODE_PHOTO;
                //default show photo
                break;
        }

        binding.closeIcon.setOnClickListener(this);
        binding.photoText.setOnClickListener(this);
        binding.selectVideoText.setOnClickListener(this);
        // Runs the first fragment transaction; mode is MODE_VIDEO only for SHOW_VIDEO, else
        // MODE_PHOTO.
        switchTab(mode);
    }

    public void switchTab(int newTab) {
        //过滤重复选择
        if (currentTab == newTab) {
            return;
        }

        // All hide, remove, add and show steps for one switch go into a single transaction, so the
        // container never shows both pickers or neither in between.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        hideAllFragments(transaction);

        // Set before showTabContent so the guard above treats this mode as current from now on.
        currentTab = newTab;
        showTabContent(transaction, newTab);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change may be lost if the activity is later restored
        // from that state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Also hides both tab markers; showTabContent then shows only the marker for the new mode.
     */
    private void hideAllFragments(FragmentTransaction transaction) {

        hideOrRemoveFragment(photoFragment, transaction, PickerFragmentTags.photoTag);
        hideOrRemoveFragment(videoFragment, transaction, PickerFragmentTags.videoTag);

        binding.photoView.setVisibility(View.GONE);
        binding.selectPhotoView.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, the field defaults stay; with one, each missing extra falls back to the
        // same default value.
        if (intent != null) {
            selectNum = intent.getIntExtra("select_num", 1);
            cropRatioX = intent.getIntExtra("crop_ratio_x", 1);
            cropRatioY = intent.getIntExtra("crop_ratio_y", 1);

            // getStringExtra gives null when the extra is missing, so from may be null; the later
            // TextUtils.equals checks treat null as not FROM_TREND.
            from = intent.getStringExtra("from");
            showType = intent.getStringExtra("show_type");
            // Null is mapped to SHOW_ALL so the switch in initData never receives a null string.
            if (showType == null) showType = ShowType.SHOW_ALL;
            showGif = intent.getBooleanExtra("show_gif", false);
            crop = getIntent().getBooleanExtra("crop", true);
            showCamera = getIntent().getBooleanExtra("show_camera", true);
            maxVideoDuration = getIntent().getLongExtra("max_video_duration", 15 * 1000);

            showAiWriteTxt = intent.getBooleanExtra("show_ai_write_txt", false);
        }
    }

    /**
     * A live field is only hidden, keeping its state for the next switch; when the field is null,
     * a fragment still present under the tag cannot be reused by this code, so it is removed.
     */
    private void hideOrRemoveFragment(Fragment fragment, FragmentTransaction transaction, String tag) {
        if (fragment != null) {
            transaction.hide(fragment);
        } else {
            Fragment internalFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (internalFragment != null) {
                transaction.remove(internalFragment);
            }
        }
    }

    /**
     * Builds the picker for the given mode on first use and adds it under its tag, or shows the
     * one already built; a mode other than MODE_PHOTO or MODE_VIDEO changes nothing, leaving the
     * container empty after hideAllFragments.
     */
    private void showTabContent(FragmentTransaction transaction, int mode) {
        switch (mode) {
            case PickerFragmentTags.MODE_PHOTO:
                binding.titleText.setText(getString(R.string.txt_photo_album));
                if (photoFragment == null) {
                    // Either flag picks the path that builds TrendMultiImagePickerFragment from a
                    // serialized d_2 config, which also receives show_ai_write_txt and from; the
                    // else branch makes a plain picker through the b_2 builder with the same
                    // settings.
                    if (showCamera || showAiWriteTxt) {
                        // The builder calls in the else branch set these same values in the same
                        // order, so a change to one branch must be copied to the other to keep
                        // both pickers alike.
                        d_2 config = new d_2();
                        config.b = selectNum;
                        config.f = 4;
                        // 3 when crop is on, 0 when off; the else branch passes the same choice to
                        // y0.
                        config.J = crop ? 3 : 0;
                        config.m = true;
                        config.g = showCamera;
                        config.I = true;
                        config.h = false;
                        config.q = cropRatioX;
                        config.r = cropRatioY;
                        config.B = false;
                        config.u = 2;
                        config.v = 0;
                        // showGif selects c_2.m() over c_2.n() for the allowed types.
                        Set<c_2> types = showGif ? c_2.m() : c_2.n();
                        // An empty or null set is not assigned, so config.o keeps whatever d_2
                        // starts with and the flag loop below runs over that.
                        if (types != null && types.size() > 0) {
                            config.o = types;
                        }
                        // flag whether the chosen types contain videos / images
                        config.j = false;
                        config.k = false;
                        // For each allowed type, j is set when c_2.o() contains it and k when
                        // c_2.m() contains it; both start false so only types in the final set
                        // count.
                        for (c_2 type : config.o) {
                            if (c_2.o().contains(type)) config.j = true;
                            if (c_2.m().contains(type)) config.k = true;
                        }
                        DefaultPickerPresenter defaultPickerPresenter = new DefaultPickerPresenter(0);
                        TrendMultiImagePickerFragment multiImagePickFragment = new TrendMultiImagePickerFragment();
                        Bundle bundle = new Bundle();
                        // The config and presenter go into the arguments as Serializable values,
                        // so both can be rebuilt with the fragment.
                        bundle.putSerializable("MultiSelectConfig", config);
                        bundle.putSerializable("IPickerPresenter", defaultPickerPresenter);
                        bundle.putBoolean("show_ai_write_txt", showAiWriteTxt);
                        bundle.putString("from", from);
                        // Stored before the listener is set, so the field is non-null even if the
                        // lines below fail.
                        photoFragment = multiImagePickFragment;
                        multiImagePickFragment.setArguments(bundle);
                        multiImagePickFragment.setOnImagePickCompleteListener(new h_2() {

                            @Override
                            public void o9(ArrayList<ImageItem> list) {
//图片选择返回
                                Intent intent = new Intent();
                                ArrayList<String> lists = new ArrayList<>();
                                for (ImageItem item : list) {
                                    // Uses f() only when crop is on and f() is non-empty, else
                                    // k(); for example, with crop true and an item whose f() is
                                    // empty, k() is added.
                                    lists.add((crop && !TextUtils.isEmpty(item.f())) ? item.f() : item.k());
                                }

                                // The publish route is started in addition to, not instead of,
                                // setting the result, so a caller from the trend flow still gets
                                // image_list back.
                                if (TextUtils.equals(from, FromSource.FROM_TREND)) {
                                    Bundle bundle = new Bundle();
                                    ArrayList<TrendPostImageWrapper> imageWrappers = toImageWrappers(lists);
                                    TrendPostJumpData data = new TrendPostJumpData("NORMAL_PHOTO", 0L, imageWrappers, null, null);
                                    // The jump data is passed as a JSON string under object, with
                                    // its type string repeated under from.
                                    bundle.putString("object", JsonUtils.toJson(data));
                                    bundle.putString("from", data.getType());
                                    RouteScheme.navigate("wlpeanut://trend/publish_direct", bundle);
                                }

                                // The result carries one path per picked item, in picking order,
                                // under image_list.
                                intent.putStringArrayListExtra("image_list", lists);
                                mActivity.setResult(RESULT_OK, intent);
                                mActivity.finish();
                            }

                            @Override
                            public void w3(iw0.d_2 error) {
                                // Hands the error's b field to mw0.e_2.a with this activity, then
                                // calls fw0.a_2.b(); no result is set and the activity stays open.
                                mw0.e_2.a(SelectVideoAndPhotoActivity.this, error.b);
                                fw0.a_2.b();
                            }
                        });
                    } else {
                        // Builder path, taken when both showCamera and showAiWriteTxt are false.
                        b_2 builder = new b_2(new DefaultPickerPresenter(0));
                        builder.a.x(selectNum);
                        builder.a.v(4);
                        builder.a.y0(crop ? 3 : 0);
                        builder.a.H(true);
                        builder.a.D(showCamera);
                        builder.a.x0(true);
                        builder.a.E(false);
                        builder.a.c0(cropRatioX, cropRatioY);
                        builder.a.j0(false);
                        builder.a.f0(2);
                        builder.a.b0(0);
                        // builder.i() applies the settings, j(...) takes the same type set the
                        // config path uses, and m(...) attaches the listener and returns the
                        // fragment stored in photoFragment.
                        photoFragment = builder.i().j(showGif ? c_2.m() : c_2.n()).m(new h_2() {
                            @Override
                            public void o9(ArrayList<ImageItem> list) {
//图片选择返回
                                Intent intent = new Intent();
                                ArrayList<String> lists = new ArrayList<>();
                                for (ImageItem item : list) {
                                    lists.add((crop && !TextUtils.isEmpty(item.f())) ? item.f() : item.k());
                                }

                                if (TextUtils.equals(from, FromSource.FROM_TREND)) {
                                    Bundle bundle = new Bundle();
                                    ArrayList<TrendPostImageWrapper> imageWrappers = toImageWrappers(lists);
                                    TrendPostJumpData data = new TrendPostJumpData("NORMAL_PHOTO", 0L, imageWrappers, null, null);
                                    bundle.putString("object", JsonUtils.toJson(data));
                                    bundle.putString("from", data.getType());
                                    RouteScheme.navigate("wlpeanut://trend/publish_direct", bundle);
                                }

                                intent.putStringArrayListExtra("image_list", lists);
                                mActivity.setResult(RESULT_OK, intent);
                                mActivity.finish();

                            }

                            @Override
                            public void w3(iw0.d_2 error) {
                                mw0.e_2.a(SelectVideoAndPhotoActivity.this, error.b);
                                fw0.a_2.b();
                            }
                        });
                    }
                    // Removing a fragment left under the same tag before adding keeps the
                    // container from holding two photo pickers.
                    Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(PickerFragmentTags.photoTag);
                    if (oldFragment != null) transaction.remove(oldFragment);
                    // Adds into R.id.fl_container under photoTag, the tag hideOrRemoveFragment
                    // looks up when photoFragment is null.
                    transaction.add(R.id.fl_container, photoFragment, PickerFragmentTags.photoTag);
                } else {
                    transaction.show(photoFragment);
                }

                // Only photoView is shown here; the video case shows selectPhotoView instead.
                binding.photoView.setVisibility(View.VISIBLE);
                break;
            case PickerFragmentTags.MODE_VIDEO:
                binding.titleText.setText(getString(R.string.txt_video));
                if (videoFragment == null) {
                    // Only showAiWriteTxt picks the config-based fragment for video, unlike the
                    // photo case, which also uses it for showCamera.
                    if (showAiWriteTxt) {
                        d_2 config = new d_2();
                        // Video picking is fixed at one item, with 0 in J and false in g, the
                        // values the photo branch uses for crop off and for showCamera false; the
                        // else branch mirrors each field with a builder call.
                        config.b = 1;
                        config.f = 4;
                        config.J = 0;
                        config.g = false;
                        config.h = false;
                        config.I = true;
                        // maxVideoDuration goes into e and a fixed 3000L into d; the builder
                        // branch passes the same pair to y and B.
                        config.e = maxVideoDuration;
                        config.d = 3000L;
                        config.B = false;
                        // Only the c_2.o() set is allowed here, so the loop below always sets j
                        // and sets k only where a type is also in c_2.m().
                        config.o = c_2.o();
                        // flag whether the chosen types contain videos / images
                        config.j = false;
                        config.k = false;
                        for (c_2 type : config.o) {
                            if (c_2.o().contains(type)) config.j = true;
                            if (c_2.m().contains(type)) config.k = true;
                        }
                        DefaultPickerPresenter defaultPickerPresenter = new DefaultPickerPresenter(0);
                        TrendMultiImagePickerFragment multiImagePickFragment = new TrendMultiImagePickerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MultiSelectConfig", config);
                        bundle.putSerializable("IPickerPresenter", defaultPickerPresenter);
                        bundle.putBoolean("show_ai_write_txt", showAiWriteTxt);
                        bundle.putString("from", from);
                        videoFragment = multiImagePickFragment;
                        multiImagePickFragment.setArguments(bundle);
                        multiImagePickFragment.setOnImagePickCompleteListener(new h_2() {
                            @Override
                            public void o9(ArrayList<ImageItem> list) {
                                //视频选择返回
                                if (list != null && list.size() > 0) {
                                    ImageItem selectedItem = list.get(0);
                                    if (selectedItem != null) {
                                        // Read here on the calling thread and passed on to
                                        // onCoverResult, which hands them to createVideoWrappers.
                                        String itemPath = selectedItem.p;
                                        long itemSize = selectedItem.f;
                                        // The loading view stays up until a path below posts
                                        // hideLoading.
                                        showLoading();
                                        PathUtil.runAsync(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The work may start after the activity has gone; it
                                                // then stops at once, before decoding any frame.
                                                if (!ActivityUtils.isAlive(SelectVideoAndPhotoActivity.this))
                                                    return;

                                                // A frame Bitmap is decoded from k() and fed to the
                                                // cover engine; if decoding fails, the loading view
                                                // is hidden and nothing is returned to the caller.
                                                Bitmap frameBitmap = PathUtil.decodeBitmap(selectedItem.k());
                                                if (frameBitmap == null) {
                                                    // Posting through the root view runs hideLoading on
                                                    // the main thread, since this Runnable is handed to
                                                    // runAsync.
                                                    binding.rootView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hideLoading();
                                                        }
                                                    });
                                                    return;
                                                }

                                                // One shared engine instance serves all tasks; each
                                                // task is keyed by the long id passed to register,
                                                // process, getResult and release.
                                                CoverEngine engine = CoverEngine.Holder.INSTANCE;
                                                // The task id is the current time in ms, captured
                                                // once so the same value is used in register,
                                                // process and the callback.
                                                long taskTime = System.currentTimeMillis();
                                                // register comes before process so the callback is
                                                // in place before the engine can report a status for
                                                // this id.
                                                engine.register(taskTime, false, false,
                                                        (callbackTaskId, status) -> onCoverResult(engine, taskTime, itemPath, itemSize, selectedItem, callbackTaskId, status));
                                                engine.process(mActivity, taskTime, frameBitmap);
                                            }

                                            private void onCoverResult(CoverEngine engine, long taskId, String itemPath, long itemSize, ImageItem selectedItem, long taskEndTime, int taskStatus) {
                                                // If the activity is gone when the engine reports,
                                                // the task is released with true and no result is
                                                // set; the finally block is skipped because the
                                                // return comes before the try.
                                                if (!ActivityUtils.isAlive(SelectVideoAndPhotoActivity.this)) {
                                                    engine.release(taskId, true);
                                                    return;
                                                }

                                                try {
                                                    // 3: cover ready, 4: cover failed
                                                    switch (taskStatus) {
                                                        case 3: {
                                                            // A null result returns early; the finally block
                                                            // still posts hideLoading, but no result is set and
                                                            // release is not called on this path.
                                                            CoverResult bitmap = engine.getResult(taskId);
                                                            if (bitmap == null) return;

                                                            if (TextUtils.equals(from, FromSource.FROM_TREND)) {
                                                                Bundle bundle = new Bundle();
                                                                // Builds one video wrapper that pairs the video path
                                                                // with the cover path the engine produced.
                                                                ArrayList<TrendPostImageWrapper> videoWrappers = createVideoWrappers(itemPath, itemSize, bitmap.getCoverPath());
                                                                TrendPostJumpData data = new TrendPostJumpData("NORMAL_VIDEO", 0L, videoWrappers, null, null);
                                                                bundle.putString("object", JsonUtils.toJson(data));
                                                                bundle.putString("from", data.getType());
                                                                RouteScheme.navigate("wlpeanut://trend/publish_direct", bundle);
                                                            }

                                                            Intent intent = new Intent();
                                                            // The caller gets the picked item as a Parcelable
                                                            // plus the cover path, under image_item and
                                                            // video_cover.
                                                            intent.putExtra("image_item", (Parcelable) selectedItem);
                                                            intent.putExtra("video_cover", bitmap.getCoverPath());
                                                            mActivity.setResult(RESULT_OK, intent);
                                                            mActivity.finish();
                                                            // Released with false after success and with true
                                                            // after a dead activity or status 4.
                                                            engine.release(taskId, false);
                                                        }
                                                        break;
                                                        case 4:
                                                            engine.release(taskId, true);
                                                            break;
                                                    }
                                                } finally {
                                                    // The finally block runs on every exit from the try,
                                                    // including the null-result return and status values
                                                    // other than 3 or 4, so the loading view is hidden
                                                    // in each of those cases.
                                                    binding.rootView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hideLoading();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void w3(iw0.d_2 error) {
                                mw0.e_2.a(SelectVideoAndPhotoActivity.this, error.b);
                                fw0.a_2.b();
                            }
                        });
                    } else {
                        // Builder path for video, taken when showAiWriteTxt is false; each call
                        // mirrors a config field set in the branch above.
                        DefaultPickerPresenter defaultPickerPresenter = new DefaultPickerPresenter(0);
                        b_2 builder = new b_2(defaultPickerPresenter);
                        builder.a.x(1);
                        builder.a.v(4);
                        builder.a.y0(0);
                        builder.a.D(false);
                        builder.a.E(false);
                        builder.a.x0(true);
                        builder.a.y(maxVideoDuration);
                        builder.a.B(3000L);
                        builder.a.j0(false);
                        // Same allowed type set as config.o in the config branch.
                        builder.j(c_2.o());
                        videoFragment = builder.m(new h_2() {
                            @Override
                            public void o9(ArrayList<ImageItem> list) {
                                //视频选择返回
                                if (list != null && list.size() > 0) {
                                    ImageItem selectedItem = list.get(0);
                                    if (selectedItem != null) {
                                        showLoading();
                                        PathUtil.runAsync(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!ActivityUtils.isAlive(SelectVideoAndPhotoActivity.this))
                                                    return;

                                                // Unlike the config branch, path and the f field are
                                                // read inside the Runnable, after the alive check.
                                                String itemPath=selectedItem.p;
                                                long itemSize=selectedItem.f;
                                                Bitmap frameBitmap = PathUtil.decodeBitmap(selectedItem.k());
                                                if (frameBitmap == null) {
                                                    binding.rootView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hideLoading();
                                                        }
                                                    });
                                                    return;
                                                }

                                                CoverEngine engine = CoverEngine.Holder.INSTANCE;
                                                long taskTime = System.currentTimeMillis();
                                                engine.register(taskTime, false, false,
                                                        (callbackTaskId, status) -> onCoverResult(engine, taskTime, itemPath, itemSize, selectedItem, callbackTaskId, status));
                                                engine.process(mActivity, taskTime, frameBitmap);
                                            }

                                            // Same handling as the config branch's onCoverResult:
                                            // status 3 sets the result and finishes, status 4 only
                                            // releases, and every exit inside the try posts
                                            // hideLoading.
                                            private void onCoverResult(CoverEngine engine, long taskId, String itemPath, long itemSize, ImageItem selectedItem, long taskEndTime, int taskStatus) {
                                                if (!ActivityUtils.isAlive(SelectVideoAndPhotoActivity.this)) {
                                                    engine.release(taskId, true);
                                                    return;
                                                }

                                                try {
                                                    // 3: cover ready, 4: cover failed
                                                    switch (taskStatus) {
                                                        case 3: {
                                                            CoverResult bitmap = engine.getResult(taskId);
                                                            if (bitmap == null) return;

                                                            if (TextUtils.equals(from, FromSource.FROM_TREND)) {
                                                                Bundle bundle = new Bundle();
                                                                ArrayList<TrendPostImageWrapper> videoWrappers = createVideoWrappers(itemPath, itemSize, bitmap.getCoverPath());
                                                                TrendPostJumpData data = new TrendPostJumpData("NORMAL_VIDEO", 0L, videoWrappers, null, null);
                                                                bundle.putString("object", JsonUtils.toJson(data));
                                                                bundle.putString("from", data.getType());
                                                                RouteScheme.navigate("wlpeanut://trend/publish_direct", bundle);
                                                            }

                                                            Intent intent = new Intent();
                                                            intent.putExtra("image_item", (Parcelable) selectedItem);
                                                            intent.putExtra("video_cover", bitmap.getCoverPath());
                                                            mActivity.setResult(RESULT_OK, intent);
                                                            mActivity.finish();
                                                            engine.release(taskId, false);
                                                        }
                                                        break;
                                                        case 4:
                                                            engine.release(taskId, true);
                                                            break;
                                                    }
                                                } finally {
                                                    binding.rootView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hideLoading();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void w3(iw0.d_2 error) {
                                mw0.e_2.a(SelectVideoAndPhotoActivity.this, error.b);
                                fw0.a_2.b();
                            }
                        });
                    }
                    // Removes any fragment still under videoTag before adding, so at most one
                    // video picker sits in the container.
                    Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(PickerFragmentTags.videoTag);
                    if (oldFragment != null) transaction.remove(oldFragment);
                    transaction.add(R.id.fl_container, videoFragment, PickerFragmentTags.videoTag);
                } else {
                    transaction.show(videoFragment);
                }
                // Marks the video tab; hideAllFragments hid it, along with photoView, at the start
                // of the switch.
                binding.selectPhotoView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Called on the back path here and on the close icon in onClick, but not where a pick sets
        // a result.
        RouteScheme.takePendingBundle();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three below are ignored.
        int i = view.getId();
        if (i == R.id.iv_close) {//关闭
            RouteScheme.takePendingBundle();
            finish();
        } else if (i == R.id.tv_select_video) {//选择视频
            // switchTab returns at once if this mode is already current, so repeated taps add no
            // transactions.
            switchTab(PickerFragmentTags.MODE_VIDEO);
        } else if (i == R.id.tv_photo) {//选择照片
            switchTab(PickerFragmentTags.MODE_PHOTO);
        }
    }

    @Override
    public boolean fitsSystemWindows() {
        // The top inset comes from the status bar padding set in initData instead.
        return false;
    }

    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    public void showLoading() {
        // Called on the main thread right after a video pick; each video path that sets no result
        // posts hideLoading in the end.
        binding.loadingView.startLoading();
    }

    @Override
    public void hideLoading() {
        binding.loadingView.stopLoading();
    }

    /**
     * Makes one non-video wrapper per path, in order, with the path as url; an empty list gives an
     * empty result.
     */
    private ArrayList<TrendPostImageWrapper> toImageWrappers(ArrayList<String> paths) {
        ArrayList<TrendPostImageWrapper> imageWrappers = new ArrayList<>();
        for (String path : paths) {
            TrendPostImageWrapper wrapper = new TrendPostImageWrapper();
            wrapper.url = path;
            wrapper.is_video = false;
            imageWrappers.add(wrapper);
        }
        return imageWrappers;
    }

    /**
     * Always returns a one-element list; url holds the cover path, video_url the video path, and
     * the long argument is stored as video_duration unchanged.
     */
    private ArrayList<TrendPostImageWrapper> createVideoWrappers(String localVideoPath, long unitDuration, String coverPath) {
        ArrayList<TrendPostImageWrapper> imageWrappers = new ArrayList<>();
        TrendPostImageWrapper wrapper = new TrendPostImageWrapper();
        wrapper.url = coverPath;
        wrapper.video_url = localVideoPath;
        wrapper.video_duration = unitDuration;
        wrapper.is_video = true;
        imageWrappers.add(wrapper);
        return imageWrappers;
    }
}
