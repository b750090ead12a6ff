/*
 * A singleton that sends trend comments, replies and praises, and fetches fast-comment details,
 * through two lazily created TrendModel instances. One instance serves comments, praises and
 * detail fetches, and the other serves only replies, so each group can be cancelled on its own.
 * Results come back through the nested HttpObserver subclasses, which show toasts and then call
 * the caller's lambda. The last fetched fast-comment detail is also cached here. sendComment,
 * shareTrend and reportClick make no TrendModel calls; they only build JSON params and pass them
 * to AnalyticsReporter.
 */
package feed.trend

import android.content.Context
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.dialog.support.LongParamPutter
import app.models.PraiseFastCommentState
import app.net.HttpObserver
import app.util.ClickThrottle
import app.util.JsonParams
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.FastCommentDetailInfoBean
import cn.lannenia.peanut.bean.trend.PraiseFastCommentInfoBean
import cn.lannenia.peanut.bean.trend.TrendCommentBody
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.bean.trend.TrendPraiseBody
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import org.greenrobot.eventbus.EventBus
import trend.model.TrendModel
import java.net.UnknownHostException

object TrendCommentManager {

    /**
     * Shared by fetchFastCommentDetail, publishComment and praiseComment. It is created on first
     * use and dropped by cancelComment, so cancelling comments also affects pending praises and
     * detail fetches.
     */
    private var commentService: TrendModel? = null
    /**
     * Used only by publishReply, so cancelReply leaves comment, praise and detail requests alone.
     */
    private var replyService: TrendModel? = null
    /**
     * Holds the last non-null detail delivered to FastCommentDetailCallback. Nothing here resets
     * it, so it survives clear() and failed fetches.
     */
    private var fastCommentDetail: FastCommentDetailInfoBean? = null

    fun getCurrentFastCommentDetail(): FastCommentDetailInfoBean? {
        return fastCommentDetail
    }

    fun cancelComment() {
        commentService?.clearDisposables()
        // Nulling the field makes the next request build a fresh TrendModel instead of reusing the
        // cleared one.
        commentService = null
    }

    fun cancelReply() {
        replyService?.clearDisposables()
        replyService = null
    }

    /**
     * Cancels whatever comment, praise or reply requests are still running, as a list goes away.
     */
    fun clear() {
        cancelComment()
        cancelReply()
    }

    /**
     * The callback gets null only on error. A successful response with null data calls nothing, so
     * the caller may never hear back.
     */
    fun fetchFastCommentDetail(
        postId: Long,
        callback: (FastCommentDetailInfoBean?) -> Unit
    ) {
        if (commentService == null){
            commentService = TrendModel()
        }
        commentService?.getFastCommentDetail(postId,
            FastCommentDetailCallback(callback)
        )
    }

    fun sendComment(
        context: Context,
        fromType: Int,
        fromUid: Long,
        trendId: Long,
        comment: CommentsBean,
        isFromTripartitePush: Boolean = false
    ) {
        val params = JsonParams()
        // The "from" value is whatever LongParamPutter returns for fromUid under the "uid" key and
        // fromType.
        params.put("from", LongParamPutter.putLongAndReturn(fromUid, params, "uid", fromType))
        params.put("post_id", trendId)
        // The checks run in order. Text plus image gives 3 even for a tripartite push. Any other
        // tripartite push gives 1. Otherwise an image alone gives 2, a voice URL with text gives
        // 4, and anything else gives 0.
        var comment_content_type: Int
        if (!comment.content.isNullOrEmpty() && !comment.image_url.isNullOrEmpty()) {
            comment_content_type = 3
        } else if (isFromTripartitePush) {
            comment_content_type = 1
        } else if (!comment.image_url.isNullOrEmpty()) {
            comment_content_type = 2
        } else {
            val voiceUrl = comment.voiceUrl
            comment_content_type = if (voiceUrl != null && UiUtils.hasText(voiceUrl)) {
                4
            } else {
                0
            }
        }
        // Type 0 leaves out the "source" key entirely rather than sending 0.
        if (comment_content_type > 0) {
            params.put("source", comment_content_type)
        }
        AnalyticsReporter.reportClickWithExtra(
            context,
            -300,
            20,
            params.json.toString()
        )
    }

    fun publishComment(
        postId: Long,
        content: String,
        replyId: Long? = 0,
        parentId: Long? = 0,
        replyNickname: String? = null,
        replyUid: Long? = 0,
        imageUrl: String? = null,
        callback: (CommentsBean?) -> Unit
    ) {
        // If ClickThrottle reports a repeat within 1000 ms, the call returns without sending and
        // without ever calling callback.
        if (ClickThrottle.isRepeatWithin(1000)){
            return
        }
        if (commentService == null) {
            commentService = TrendModel()
        }
        // Goes through CommentCallback, so failures show the server message, or the server_error
        // string when the message is null.
        commentService?.postTrendComment(
            TrendCommentBody(
                content, postId,
                replyId, parentId, replyNickname, replyUid, imageUrl
            ),
            CommentCallback(callback)
        )
    }

    /**
     * Same flow as publishComment, but it also carries duration and voiceUrl, uses replyService,
     * and handles errors through CommentErrorCallback.
     */
    fun publishReply(
        postId: Long,
        content: String,
        replyId: Long? = 0,
        parentId: Long? = 0,
        replyNickname: String? = null,
        replyUid: Long? = 0,
        imageUrl: String? = null,
        duration: Long? = null,
        voiceUrl: String? = null,
        callback: (CommentsBean?) -> Unit
    ) {
        if (ClickThrottle.isRepeatWithin(1000)){
            return
        }
        if (replyService == null) {
            replyService = TrendModel()
        }
        replyService?.postTrendComment(
            TrendCommentBody(
                content, postId,
                replyId, parentId, replyNickname, replyUid, imageUrl, duration, voiceUrl
            ),
            CommentErrorCallback(callback)
        )
    }

    fun shareTrend(
        context: Context,
        fromType: Int,
        myId: Long,
        targetUid: Int,
        trendId: Long,
        isFromFeed: Boolean = false
    ) {
        // Combines targetUid with the account's sex. For example, targetUid 0 with sex 1 gives 2,
        // and targetUid 1 with sex 0 gives 4. Any other value of either gives 0.
        val sex = when {
            targetUid == 1 && AccountManager.getSex() == 0 -> {
                4
            }

            targetUid == 0 && AccountManager.getSex() == 0 -> {
                3
            }

            targetUid == 0 && AccountManager.getSex() == 1 -> {
                2
            }

            targetUid == 1 && AccountManager.getSex() == 1 -> {
                1
            }

            else -> 0
        }
        val params = JsonParams()
        params.put("from", LongParamPutter.putLongAndReturn(myId, params, "uid", fromType))
        params.put("sex", sex)
        params.put("post_id", trendId)
        val extra = params.json.toString()

        // The page id is -300 when shared from the feed and -134 otherwise. All other arguments
        // apart from the extra JSON are fixed.
        AnalyticsReporter.reportViewFull(
            context, if (isFromFeed) {
                -300
            } else {
                -134
            },
            20, "", extra,
            "", 0
        )
    }

    fun praiseComment(
        type: Int?,
        targetId: Long?,
        fromUuid: String? = "",
        callback: (Boolean) -> Unit
    ) {
        // Praises share commentService, so cancelComment also cancels a pending praise.
        if (commentService == null) {
            commentService = TrendModel()
        }
        // A null type is sent as 0, and a null or empty fromUuid is sent as null.
        commentService?.praiseTrend(TrendPraiseBody(
            type ?: 0, targetId, if (!fromUuid.isNullOrEmpty()) fromUuid else null
        ), PraiseCallback(callback, type, targetId))
    }

    fun reportClick(
        context: Context,
        fromType: Int,
        trendDetail: TrendDetailBean?,
        theme: Int,
        triType: Int,
    ) {
        // MBTI and SEAT posts report only the author uid and post type, under triType, and then
        // return. The theme argument is not used for them.
        if (trendDetail?.isMBTI() == true || trendDetail?.isSEAT() == true) {
            val params = JsonParams()
            params.put("push_uid", trendDetail.getAuthor()?.uid)
            params.put("push_type", trendDetail.getType())
            AnalyticsReporter.reportClickWithExtra(
                context,
                triType,
                20,
                params.json.toString()
            )
            return
        }
        val relation = trendDetail?.getAuthor()?.getRelationLabel()
        val bean = trendDetail
        val params = JsonParams()
        // With no detail, content or post id, 0 is passed as the post id.
        params.put(
            "from",
            LongParamPutter.putLongAndReturn(
                bean?.getContent()?.getPost_id() ?: 0, params, "post_id", fromType
            )
        )
        // A missing publish source is reported as SELF_PUBLISH.
        params.put(
            "push_type",
            trendDetail?.getContent()?.getPublishSource() ?: "SELF_PUBLISH"
        )
        // relation_label is added only when the author's relation label has text.
        if (UiUtils.hasText(relation)) {
            params.put("relation_label", relation)
        }
        AnalyticsReporter.reportClickWithExtra(
            context,
            theme,
            20,
            params.json.toString()
        )
    }


    class FastCommentDetailCallback(private val callback: (FastCommentDetailInfoBean?) -> Unit) :
        HttpObserver<FastCommentDetailInfoBean>() {
        override fun onNext(response: HttpResponse<FastCommentDetailInfoBean>) {
            super.onNext(response)
            // Null data neither updates fastCommentDetail nor calls the callback. The cache is
            // written before the callback runs, so the callback can read it through
            // getCurrentFastCommentDetail.
            if (response.data != null) {
                fastCommentDetail = response.data
                callback(response.data)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callback(null)
        }
    }


    /**
     * Used by publishComment: shows a success toast on non-null data and a server message or
     * fallback toast on error.
     */
    class CommentCallback(private val callback: (CommentsBean?) -> Unit) :
        HttpObserver<CommentsBean>() {

        override fun onNext(response: HttpResponse<CommentsBean>) {
            super.onNext(response)
            if (response.data != null) {
                UiUtils.showToastRes(R.string.trend_comment_success)
                callback(response.data)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            UiUtils.showToast(
                e.message ?: CommonUtils2.getFormattedString(R.string.server_error)
            )
            callback(null)
        }

    }

    /**
     * Used by publishReply. Unknown-host errors get the network-failure text, while every other
     * error shows e.message as is.
     */
    class CommentErrorCallback(private val callback: (CommentsBean?) -> Unit) :
        HttpObserver<CommentsBean>() {

        override fun onNext(response: HttpResponse<CommentsBean>) {
            super.onNext(response)
            if (response.data != null) {
                UiUtils.showToastRes(R.string.trend_comment_success)
                callback(response.data)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (e is UnknownHostException){
                UiUtils.showToast(
                    CommonUtils2.getFormattedString(R.string.txt_send_failed_network_error)
                )
            }else{
                UiUtils.showToast(e.message)
            }

            // The callback always receives null on error, after the toast.
            callback(null)
        }
    }

    /**
     * type and targetId are kept so the result event can name which item was praised.
     */
    class PraiseCallback(
        private val callback: (Boolean) -> Unit,
        private val type: Int?,
        private val targetId: Long?
    ) : HttpObserver<PraiseFastCommentInfoBean>() {

        override fun onNext(response: HttpResponse<PraiseFastCommentInfoBean>) {
            // The success toast is shown only for type 0, but callback(true) and the event fire
            // for every type.
            if (type == 0) {
                UiUtils.showToast(CommonUtils2.getFormattedString(R.string.praise_success_hint))
            }
            callback(true)
            // The event is posted after the callback, with a null targetId or type sent as 0 and
            // the response data attached as is.
            EventBus.getDefault().post(
                PraiseFastCommentState(
                    targetId ?: 0,
                    type ?: 0,
                    response.getData()
                )
            )
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            UiUtils.showToast(
                e.message ?: CommonUtils2.getFormattedString(R.string.server_error)
            )
            // The callback gets false after the error toast; no event is posted on failure.
            callback(false)
        }

    }

}
