/*
 * Holds a saved doodle-gift drawing and turns it, off the main thread, into positioned gift models
 * with icon images. prepareShowDrawGift parses the JSON in infos on an AsyncTask, scales each
 * entry's relative x and y by viewWidth and viewHeight, and gives each model a cached or newly
 * loaded icon, falling back to a bundled default image. Images are cached per gift id in two maps
 * guarded by the outer instance's lock, so repeated ids reuse one thumbnail. The callback runs on
 * the main thread and gets onFail when infos is empty or parses to nothing.
 */
package com.lannenia.work.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.animation4.ImageLoader;
import app.gift2.GiftManager;
import app.json.JsonUtils;
import app.util.AppContextHolder;
import app.util.DensityUtils;
import app.util.ResultCallback;

import com.lannenia.work.R;
import com.lannenia.work.view.drawgift.DrawGiftModel;
import com.lannenia.work.view.drawgift.TransFormDrawGiftModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawGiftInfo {
    public String infos;  //画布的涂鸦信息
    public float ratio; //生成时候的画布的宽高比
    public int viewWidth; //生成时候的画布的内容宽
    public int viewHeight;//生成时候的画布的内容高
    public ArrayList<GraffitiGiftBean> grf_info; //涂鸦礼物信息集合，用于区别出默认礼物和涂鸦礼物

    private DrawGiftAsyncTask mDrawGiftAsyncTask;
    /**
     * Scaled thumbnails keyed by gift id; every access is inside a block synchronized on this
     * instance, because the background task fills it while clear may empty it.
     */
    private HashMap<String,Bitmap> cacheBitmapByGiftIdMap = new HashMap<>();
    /**
     * GIF drawables keyed by gift id; non-GIF gifts store null here, which lookups treat the same
     * as absent.
     */
    private HashMap<String,Drawable> cacheDrawableByGiftIdMap = new HashMap<>();

    public DrawGiftInfo() {

    }

    public void clear(){
        if(mDrawGiftAsyncTask != null) {
            // cancel(true) may interrupt the background load, and AsyncTask then skips
            // onPostExecute, so the callback gets neither onSuccess nor onFail.
            mDrawGiftAsyncTask.cancel(true);
            mDrawGiftAsyncTask = null;
        }

        synchronized (this) {
            for(Bitmap bitmap : cacheBitmapByGiftIdMap.values()){
                // Done under the same lock as the task's cache access, so the task never reads the
                // map partway through this loop.
                bitmap.recycle();
            }
            cacheBitmapByGiftIdMap.clear();
        }
    }

    public void prepareShowDrawGift(ResultCallback<List<DrawGiftModel>> callback){
        // Null or empty infos fails at once without starting a task.
        if(TextUtils.isEmpty(infos)){
            callback.onFail();
            return;
        }
        DrawGiftAsyncTask drawGiftAsyncTask = new DrawGiftAsyncTask(callback);
        drawGiftAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Only the latest task is kept; a second call overwrites this reference, so clear cancels
        // only that one.
        mDrawGiftAsyncTask = drawGiftAsyncTask;
    }


    public class DrawGiftAsyncTask extends AsyncTask<Void,Void,List<DrawGiftModel>>{

        private ResultCallback<List<DrawGiftModel>> callback;

        public DrawGiftAsyncTask(ResultCallback<List<DrawGiftModel>> callback) {
            this.callback = callback;
        }

        @Override
        public List<DrawGiftModel> doInBackground(Void... voids) {
            // infos must be a JSON array of TransFormDrawGiftModel; a null or empty result makes
            // onPostExecute call onFail.
            List<TransFormDrawGiftModel> list = JsonUtils.fromJsonParameterized(infos,List.class,new Class[]{TransFormDrawGiftModel.class});

            if(list == null || list.isEmpty()){
                return null;
            }

            ArrayList<DrawGiftModel> drawGiftModels = new ArrayList<>();
            for(TransFormDrawGiftModel transformModel : list){
                try {
                    DrawGiftModel model = new DrawGiftModel();
                    // Stored coordinates are fractions of the canvas: x 0.5 with viewWidth 600
                    // gives 300.0. A non-numeric value throws, and the outer catch drops the
                    // entry.
                    model.setX(viewWidth * Float.valueOf(transformModel.getX()));
                    model.setY(viewHeight * Float.valueOf(transformModel.getY()));
                    Bitmap bitmap;
                    Drawable drawable;
                    synchronized (DrawGiftInfo.this) {
                        bitmap = cacheBitmapByGiftIdMap.get(transformModel.getgiftId());
                        drawable = cacheDrawableByGiftIdMap.get(transformModel.getgiftId());
                    }
                    // A cached image is reused, so each gift id is loaded and scaled once until
                    // clear runs.
                    if (bitmap != null || drawable != null) {
                        //缓冲中存在则不用再处理一次,可以直接使用
                        model.setGiftBitmap(bitmap);
                        model.setGiftDrawable(drawable);
                    } else {
                        //缓冲中没有，则需要创建默认的
                        try {
                            // Long.valueOf throws on a non-numeric id, which lands in the inner
                            // catch and uses the default bitmap.
                            GiftBean giftBean = GiftManager.INSTANCE.getGiftById(Long.valueOf(transformModel.getgiftId()));
                            Bitmap tmpBitmap;
                            Drawable tmpDrawable = null;
                            if (giftBean == null) {
                                tmpBitmap = defaultBitmap();
                            } else {
                                GraffitiGiftInfoBean graffitiGiftInfoBean = GiftManager.INSTANCE.buildGraffitiInfo(grf_info,giftBean);
                                // The graffiti-specific icon URL wins; the gift's own icon is used
                                // when it is empty.
                                String giftIconUrl = (TextUtils.isEmpty(graffitiGiftInfoBean.getGiftIconUrl())) ? giftBean.getIcon(): graffitiGiftInfoBean.getGiftIconUrl();

                                // For .gif URLs both a Drawable and a still Bitmap are loaded;
                                // other URLs leave tmpDrawable null.
                                if(giftIconUrl.endsWith(".gif")) {
                                    tmpDrawable = ImageLoader.loadDrawableSync(AppContextHolder.getContext(), giftIconUrl, -1, -1);
                                }
                                tmpBitmap = ImageLoader.loadBitmapSync(AppContextHolder.getContext(), giftIconUrl, -1, -1);
                            }
                            Bitmap obtainBitmap = obtainThumbBitmap(transformModel.getgiftId(),tmpBitmap);
                            Drawable obtainDrawable = obtainThumbDrawable(transformModel.getgiftId(),tmpDrawable);
                            model.setGiftBitmap(obtainBitmap);
                            model.setGiftDrawable(obtainDrawable);
                        }catch (Exception e){
                            // On any load failure the model gets the unscaled default bitmap and
                            // nothing is cached, so a later entry with this id tries the load
                            // again.
                            model.setGiftBitmap(defaultBitmap());
                        }
                    }
                    drawGiftModels.add(model);
                }catch (Exception exception){
                    //数据有问题的模型直接跳过
                }


            }

            // An empty list, when every entry failed, still reaches onSuccess rather than onFail.
            return drawGiftModels;
        }

        @Override
        public void onPostExecute(List<DrawGiftModel> drawGiftModels) {
            super.onPostExecute(drawGiftModels);
            if(callback != null){
                if(drawGiftModels != null){
                    callback.onSuccess(drawGiftModels);
                } else {
                    // Null here means the JSON parsed to nothing.
                    callback.onFail();
                }
            }
        }

        private Bitmap obtainThumbBitmap(String giftId,Bitmap original){
            synchronized (DrawGiftInfo.this) {
                Bitmap bitmap = cacheBitmapByGiftIdMap.get(giftId);
                // Checked again under the lock: if this id was cached since the first lookup, that
                // bitmap is returned and original is not scaled.
                if(bitmap == null){
                    int size = DensityUtils.dp2px(AppContextHolder.getContext(),34);
                    // Every thumbnail is a 34dp square, so the original aspect ratio is not kept.
                    bitmap = Bitmap.createScaledBitmap(original,size,size, true);
                    cacheBitmapByGiftIdMap.put(giftId,bitmap);
                }
                return bitmap;
            }
        }

        private Drawable obtainThumbDrawable(String giftId,Drawable original){
            synchronized (DrawGiftInfo.this) {
                Drawable drawable = cacheDrawableByGiftIdMap.get(giftId);
                if(drawable == null){
                    // original is stored even when null; a later call then finds null and stores
                    // again, so a non-GIF gift never holds a cached drawable.
                    cacheDrawableByGiftIdMap.put(giftId,original);
                }
                return cacheDrawableByGiftIdMap.get(giftId);
            }
        }

        /**
         * 一些不应该抛出的异常则使用这个默认图片
         */
        private Bitmap defaultBitmap() {
            // Decodes a new bitmap on each call, and nothing caches it.
            return BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.draw_gift_default);
        }
    }
}
