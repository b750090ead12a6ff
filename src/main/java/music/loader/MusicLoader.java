/*
 * Loads the music list on a background thread through MediaUtils.queryMusicList and caches the
 * last result in the music field. onStartLoading hands back the cached list at once and starts a
 * fresh query only when content changed or nothing is cached. deliverResult stores every result
 * but forwards it only while started, and onReset cancels work and drops the cache.
 */
package music.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import cn.lannenia.peanut.bean.InquireMusicBean;
import cn.lannenia.peanut.util.MediaUtils;

import java.util.List;

public class MusicLoader extends AsyncTaskLoader<List<InquireMusicBean>> {
    public List<InquireMusicBean> music;

    public MusicLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(List<InquireMusicBean> list) {
        isReset();
        // Stored before the started check, so a result arriving while stopped is kept and
        // delivered by the next onStartLoading.
        this.music = list;
        if (isStarted()) {
            super.deliverResult(list);
        }
    }

    @Override
    public List<InquireMusicBean> loadInBackground() {
        return MediaUtils.queryMusicList(getContext());
    }

    @Override
    public void onCanceled(List<InquireMusicBean> list) {
        super.onCanceled(list);
    }

    public void releaseResources(List<InquireMusicBean> list) {
    }

    @Override
    public void onReset() {
        super.onReset();
        onStopLoading();
        if (this.music != null) {
            this.music = null;
        }
    }

    @Override
    public void onStartLoading() {
        List<InquireMusicBean> list = this.music;
        if (list != null) {
            deliverResult(list);
        }
        // takeContentChanged also clears the pending change flag, so one change triggers one
        // reload.
        if (takeContentChanged() || this.music == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }
}
