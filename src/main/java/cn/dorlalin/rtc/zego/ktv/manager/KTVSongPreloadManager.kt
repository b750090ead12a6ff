package cn.dorlalin.rtc.zego.ktv.manager

import common.SongsInfoCallback

import android.text.TextUtils

import cn.dorlalin.rtc.zego.JsonBuilder
import cn.dorlalin.rtc.zego.SongsInfo
import cn.dorlalin.rtc.zego.bean.KTVSong
import cn.dorlalin.rtc.zego.bean.Resources
import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment
import cn.dorlalin.rtc.zego.bean.ZegoBaseResp
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric

import com.google.gson.reflect.TypeToken

import im.zego.zegoexpress.ZegoCopyrightedMusic
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicBillingMode
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicResourceType
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicVendorID
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig

import common.JsonParser

import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.LinkedList

object KTVSongPreloadManager {
    /**
     * True from startSongPreload until the accompaniment step ends; while it is set,
     * handleSongPreload only enqueues.
     */
    private var isDownloadIng: Boolean = false
    /**
     * Created lazily on the first preload; every request and download below returns without effect
     * while it is null, so no callback fires.
     */
    private var mCopyrightedMusic: ZegoCopyrightedMusic? = null
    /**
     * Id of the song most recently started; cancelDownload(targetSongId) acts only when the target
     * matches it.
     */
    private var mNextSongId: String = ""
    /**
     * Insertion-ordered, so the first key is the oldest entry, which the caches evict once they
     * grow past ten.
     */
    private val mKtvSongLyricMap: MutableMap<String, ZGKTVLyric> = LinkedHashMap()
    private val mKtvSongInfoMap: MutableMap<String, KTVSong> = LinkedHashMap()
    /**
     * nextSongIds and nextSongModes are offered and polled together, so the mode at each position
     * belongs to the id at the same position.
     */
    private var nextSongIds: LinkedList<String> = LinkedList<String>()
    private var nextSongModes: LinkedList<Int?> = LinkedList<Int?>()
    /**
     * Accompaniment whose download is in flight; its identity tells a download callback whether it
     * is still current, and its resource id is what cancelDownload cancels.
     */
    private var mCurrentSongAccompaniment: SongAccompaniment? = null

    /**
     * Returns the live cache itself, so readers see entries added or evicted by later preloads.
     */
    val nextSongInfo: Map<String, KTVSong>?
        get() = mKtvSongInfoMap

    /**
     * Null until the lyric request for that id has completed and parsed, or after the entry was
     * evicted.
     */
    fun getNextSongLyric(songID: String): ZGKTVLyric? {
        return mKtvSongLyricMap.get(songID)
    }


    /**
     * cancelDownload runs first because it needs mCopyrightedMusic, which is cleared right after.
     */
    fun destroy() {
        cancelDownload()
        mCopyrightedMusic = null
        mNextSongId = ""
        isDownloadIng = false
        mKtvSongLyricMap.clear()
        mKtvSongInfoMap.clear()
        nextSongIds.clear()
        nextSongModes.clear()
    }

    /**
     * A stale or unknown id is ignored; for the current id the download is cancelled, the busy
     * flag is released and the next queued song is started.
     */
    fun cancelDownload(targetSongId: String?) {
        if (targetSongId != mNextSongId) {
            return
        }
        cancelDownload()
        isDownloadIng = false
        KTVSongPreloadManager.handleSongPreload()
    }

    /**
     * An empty id enqueues nothing and only pumps the queue; a null songMode, like the default 0,
     * selects the full accompaniment.
     */
    fun handleSongPreload(id: String, songMode: Int? = 0) {
        if (id.isNotEmpty()) {
            nextSongIds.offer(id)
            nextSongModes.offer(songMode)
        }
        // Returning here keeps the song queued until the running preload releases the flag and
        // calls back into this method.
        if (isDownloadIng) return
        if (nextSongIds.isEmpty()) return
        // Without an engine the queue is left intact, so a later call can retry.
        if (ZegoExpressEngine.getEngine() == null) return
        val poll: String? = nextSongIds.poll()
        val pollMode: Int? = nextSongModes.poll()
        if (null == poll) {
            handleSongPreload()
        } else {
            startSongPreload(poll, pollMode)
        }
    }

    /**
     * Fetches the full accompaniment resource only for its krc token, whatever mode the song was
     * queued with; only non-null data is checked, not the error code.
     */
    private fun getNextSongLyricKRC(nextSongId: String) {
        if (TextUtils.isEmpty(nextSongId)) return
        KTVSongPreloadManager.getSongAccompaniment(nextSongId,
            object : SongsInfoCallback<SongAccompaniment> {
                override fun onResponse(errCode: Int, errMsg: String?, data: SongAccompaniment?) {
                    if (data != null && data is SongAccompaniment) {
                        val songAccompaniment: SongAccompaniment = data
                        KTVSongPreloadManager.getNextSongKrcLyricByToken(
                            nextSongId, songAccompaniment.getKrcToken()
                        )
                    }
                }

            })
    }

    /**
     * Dereferences the engine directly, so it relies on startSongPreload having already checked
     * getEngine.
     */
    private fun initCopyrightedMusic() {
        if (mCopyrightedMusic == null) {
            mCopyrightedMusic = ZegoExpressEngine.getEngine().createCopyrightedMusic()
        }
    }

    /**
     * Lyric, info and accompaniment requests are all issued at once and complete independently;
     * only the accompaniment path clears isDownloadIng.
     */
    private fun startSongPreload(nextSongId: String, songType: Int?) {
        if (ZegoExpressEngine.getEngine() == null) return
        isDownloadIng = true
        mNextSongId = nextSongId
        // Cleared so that a download callback from a previous song no longer matches and cannot
        // pump the queue a second time.
        mCurrentSongAccompaniment = null
        KTVSongPreloadManager.initCopyrightedMusic()
        KTVSongPreloadManager.getNextSongLyricKRC(nextSongId)
        KTVSongPreloadManager.getNextSongInfo(nextSongId)
        // Mode 2 requests the clip resource and mode 3 the segment resource; any other value,
        // including null, requests the whole accompaniment.
        if (null != songType && songType == 2) {
            KTVSongPreloadManager.getNextSongClipAccompaniment(nextSongId, true)
        } else if (null != songType && songType == 3) {
            KTVSongPreloadManager.getNextSongClipAccompaniment(nextSongId, false)
        } else {
            KTVSongPreloadManager.getNextSongAccompaniment(nextSongId)
        }
    }

    /**
     * Pumps the queue without adding a song.
     */
    private fun handleSongPreload() {
        KTVSongPreloadManager.handleSongPreload("")
    }

    private fun getNextSongKrcLyricByToken(nextSongId: String, krcToken: String) {
        if (mCopyrightedMusic == null) return
        // The lyric errorCode is not inspected, and a parse failure is swallowed, leaving no cache
        // entry.
        mCopyrightedMusic!!.getKrcLyricByToken(krcToken) { errorCode, lyrics ->
            try {
                val ktvLyric =
                    JsonParser.Companion.getInstance()
                        .fromJson(lyrics, ZGKTVLyric::class.java)
                // The size is checked before put, so the cache peaks at eleven: at size eleven the
                // oldest entry is removed and the new one brings it back to eleven.
                if (mKtvSongLyricMap.size > 10) {
                    val lastKey: String? = mKtvSongLyricMap.keys.first()
                    mKtvSongLyricMap.remove(lastKey)
                }
                // Putting an existing id replaces the lyric but keeps its original place in the
                // eviction order.
                mKtvSongLyricMap.put(nextSongId, ktvLyric)
            } catch (e: Exception) {
            }
        }
    }

    private fun getNextSongInfo(nextSongId: String) {
        KTVSongPreloadManager.requestResource<KTVSong>(
            nextSongId,
            ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_SONG,
            KTVSong::class.java,
            object : SongsInfoCallback<KTVSong> {
                override fun onResponse(errCode: Int, errMsg: String?, data: KTVSong?) {
                    if (data != null && data is KTVSong) {
                        val song: KTVSong = data
                        // Same oldest-first eviction past ten entries as the lyric cache.
                        if (mKtvSongInfoMap.size > 10) {
                            val lastKey = mKtvSongInfoMap.keys.first()
                            mKtvSongInfoMap.remove(lastKey)
                        }
                        mKtvSongInfoMap.put(nextSongId, song)
                    }
                }
            })
    }

    private fun getNextSongAccompaniment(nextSongId: String) {
        KTVSongPreloadManager.getSongAccompaniment(nextSongId,
            object : SongsInfoCallback<SongAccompaniment> {
                override fun onResponse(
                    errCode: Int,
                    errMsg: String?,
                    data: SongAccompaniment?
                ) {
                    // Failure clears the busy flag without polling the queue, so the next song
                    // starts on the next handleSongPreload call.
                    if (errCode == 0 && data != null && data is SongAccompaniment) {
                        val songAccompaniment: SongAccompaniment = data
                        if (mCopyrightedMusic != null) KTVSongPreloadManager.downLoadNextSong(
                            songAccompaniment
                        )
                    } else {
                        isDownloadIng = false
                    }
                }
            })
    }

    private fun getNextSongClipAccompaniment(nextSongId: String, clip: Boolean) {
        KTVSongPreloadManager.getSongClipAccompaniment(nextSongId, clip,
            object : SongsInfoCallback<SongClipAccompaniment> {
                override fun onResponse(
                    errCode: Int,
                    errMsg: String?,
                    data: SongClipAccompaniment?
                ) {
                    if (errCode == 0 && data != null && data is SongClipAccompaniment) {
                        val songAccompaniment: SongClipAccompaniment = data
                        if (mCopyrightedMusic != null) KTVSongPreloadManager.downLoadNextSong(
                            songAccompaniment
                        )
                    } else {
                        // Same failure handling as the full accompaniment path.
                        isDownloadIng = false
                    }
                }
            })
    }

    private fun downLoadNextSong(accompanimentBean: SongAccompaniment?) {
        if (accompanimentBean == null) return
        // A response without a resource ends this preload by releasing the busy flag.
        val resource: Resources = accompanimentBean.getResource() ?: run {
            isDownloadIng = false
            return
        }
        // Recorded before the download starts so that cancelDownload can find its resource id and
        // the callback can compare identity with it.
        mCurrentSongAccompaniment = accompanimentBean
        if (mCopyrightedMusic == null) return
        // Any completion of the current download, whether success or failure, releases the busy
        // flag and moves to the next queued song.
        mCopyrightedMusic!!.download(
            resource.getResourceId(),
            IZegoCopyrightedMusicDownloadCallback { errorCode ->
                if (mCurrentSongAccompaniment === accompanimentBean) {
                    // The reference check above lets only the download that is still current
                    // release the flag and start the next song.
                    isDownloadIng = false
                    handleSongPreload()
                }
            })
    }

    private fun cancelDownload() {
        if (mCopyrightedMusic == null) return
        // Returns when there is no current accompaniment or resource; an empty id returns on the
        // next line.
        val resourceId: String? = mCurrentSongAccompaniment?.getResource()?.getResourceId() ?: return
        if (resourceId.isNullOrEmpty()) return
        mCopyrightedMusic!!.cancelDownload(resourceId)
    }

    private fun getSongInfos(songIds: MutableList<String?>) {
        try {
            val extra: String =
                JsonBuilder().addParams("songs_id", songIds).build()
            KTVSongPreloadManager.postSDKRequest<SongsInfo>(
                "/song/infos",
                extra,
                SongsInfo::class.java,
                object : SongsInfoCallback<SongsInfo> {
                    override fun onResponse(errCode: Int, errMsg: String?, data: SongsInfo?) {
                        if (data != null && data is SongsInfo) {
                            val songsInfo: SongsInfo = data
                            if (null != songsInfo.getSongs() && songsInfo.getSongs().size > 0) {
                                val songInfo: KTVSong = songsInfo.getSongs().get(0)
                            }
                        }
                    }
                })
        } catch (e: Exception) {
        }
    }

    private fun getSongClipAccompaniment(
        nextSongId: String,
        clip: Boolean,
        songsInfoCallback: SongsInfoCallback<SongClipAccompaniment>
    ) {
        // clip true maps to the ACCOMPANIMENT_CLIP resource type, false to ACCOMPANIMENT_SEGMENT.
        KTVSongPreloadManager.requestResource<SongClipAccompaniment>(
            nextSongId,
            if (clip) ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_ACCOMPANIMENT_CLIP else ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_ACCOMPANIMENT_SEGMENT,
            SongClipAccompaniment::class.java,
            songsInfoCallback
        )
    }

    private fun getSongAccompaniment(
        nextSongId: String,
        songsInfoCallback: SongsInfoCallback<SongAccompaniment>
    ) {
        KTVSongPreloadManager.requestResource(
            nextSongId,
            ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_ACCOMPANIMENT,
            SongAccompaniment::class.java,
            songsInfoCallback
        )
    }

    private fun <T> requestResource(
        songID: String,
        resourceType: ZegoCopyrightedMusicResourceType,
        clazz: Class<T>,
        songsInfoCallback: SongsInfoCallback<T>?
    ) {
        // With no music module the callback is never invoked, so a waiting caller gets no response
        // at all.
        if (mCopyrightedMusic == null) return
        val config: ZegoCopyrightedMusicRequestConfig = ZegoCopyrightedMusicRequestConfig()
        config.songID = songID
        // Every resource is requested with ROOM billing, the default vendor and scene 0.
        config.mode = ZegoCopyrightedMusicBillingMode.ROOM
        config.vendorID = ZegoCopyrightedMusicVendorID.ZEGO_COPYRIGHTED_MUSIC_VENDOR_DEFAULT
        config.sceneID = 0
        mCopyrightedMusic!!.requestResource(config, resourceType) { errorCode, data ->
            val bean: ZegoBaseResp<T>? = KTVSongPreloadManager.parseZegoBaseBean(
                data, clazz
            )
            // The SDK errorCode is forwarded in both branches; a body that fails to parse yields
            // null data and an empty message.
            if (null == bean) {
                songsInfoCallback?.onResponse(errorCode, "", null)
            } else {
                songsInfoCallback?.onResponse(errorCode, bean.message, bean.data)
            }
        }
    }


    /**
     * T is erased at runtime, so the ZegoBaseResp<T> type is built from clazz with TypeToken; any
     * parse exception becomes null.
     */
    private fun <T> parseZegoBaseBean(data: String?, clazz: Class<T>): ZegoBaseResp<T>? {
        try {
            val responseType: Type = TypeToken.getParameterized(ZegoBaseResp::class.java, clazz).getType()
            return JsonParser.Companion.getInstance()
                .fromJsonByType<ZegoBaseResp<T>>(data, responseType)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Sends action with extra as an extended request; by default the result is unwrapped from
     * ZegoBaseResp.
     */
    private fun <T> postSDKRequest(
        action: String,
        extra: String,
        clazz: Class<T>,
        songsInfoCallback: SongsInfoCallback<T>?,
        isParseZegoBaseBean: Boolean = true
    ) {
        if (mCopyrightedMusic == null) return
        mCopyrightedMusic!!.sendExtendedRequest(action, extra) { errorCode, command, resultData ->
            if (isParseZegoBaseBean) {
                // Wrapped responses report the body's own code rather than the SDK errorCode, and
                // an unparseable body reports -1.
                val bean: ZegoBaseResp<T>? = KTVSongPreloadManager.parseZegoBaseBean(
                    resultData,
                    clazz
                )
                if (null == bean) {
                    songsInfoCallback?.onResponse(-1, "gson error", null)
                } else {
                    songsInfoCallback?.onResponse(bean.code, bean.message, bean.data)
                }
            } else {
                // Unwrapped responses parse straight into clazz and keep the SDK errorCode, with
                // null data on a parse failure.
                try {
                    val t = JsonParser.Companion.getInstance()
                        .fromJson(resultData, clazz)
                    songsInfoCallback?.onResponse(errorCode, "", t)
                } catch (e: Exception) {
                    songsInfoCallback?.onResponse(errorCode, "gson error ", null)
                }
            }
        }
    }
}
