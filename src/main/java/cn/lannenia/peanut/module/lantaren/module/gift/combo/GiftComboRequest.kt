/*
 * Describes one gift combo animation request as an immutable value assembled through the nested
 * Builder. Callers set fields on a Builder from newBuilder(), then call build(), which hands the
 * builder to the private constructor. There, null strings become empty strings, the recipient list
 * is checked and copied, and the two counts left unset are derived. The require checks then throw
 * IllegalArgumentException on bad input. Later changes to a Builder or to the collection passed to
 * it do not alter a request already built, and totalCount is computed on each read and can throw
 * ArithmeticException.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import java.util.Collections

/**
 * Combo 动效请求（不可变）
 */
class GiftComboRequest private constructor(builder: Builder) {
    /** Combo 来源类型 */
    val origin: GiftComboRequestType

    val roomId: String

    /** 用户昵称 */
    val senderNickname: String

    /** 礼物名 */
    val giftName: String

    /** 请求时间戳 */
    val timestamp: Long

    /** 礼物图标 */
    val giftIcon: String

    /** 连击序号 */
    val comboSeq: Long

    /** 发送用户 ID */
    val sendUid: Long

    /** 礼物 ID，必须为正数 */
    val giftId: Long

    /** 礼物单价，不可为负 */
    val giftPrice: Int

    /** 连击标识 key */
    val comboKey: String

    /** 接收人名称 */
    val receiverName: String

    val nonce: String

    /** 连击总值 */
    val comboTotal: Long

    /** 每个接收者的发送数量，必须为正数 */
    val perRecipientCount: Int

    /** 接收者 ID 列表，只含正数 ID */
    val recipientIds: List<Long>

    /** 快照接收人数，未指定时取接收者数量，至少为 1 */
    val snapshotRecipientCount: Int

    /** 广播数量 */
    val broadcastCount: Long

    /** 是否全麦广播 */
    val isBroadcast: Boolean

    /** Combo 时间窗口 */
    val timeWindow: Long

    /** 额外信息字段 */
    val extra: String

    /** 版本号 */
    val version: Long

    /** 送礼人头像 */
    val senderAvatar: String

    /** 数据来源标记 */
    val comboSource: String

    /** 连击标签 */
    val comboTag: String

    /** 是否群发 */
    val isGroupSend: Boolean

    /** 备注信息 */
    val remark: String

    /** 是否幸运礼物 */
    val isLucky: Boolean

    /** Combo 等级 */
    val comboLevel: Int

    /** 是否匿名 */
    val isAnonymous: Boolean

    /** 展示数量，未指定时取快照接收人数 */
    val displayCount: Int

    /** 连击额外数量 */
    val extraCount: Long

    /** 总数量 = 单次发送数量 × 快照接收人数，溢出时抛出 ArithmeticException */
    val totalCount: Long
        get() = Math.multiplyExact(perRecipientCount.toLong(), snapshotRecipientCount.toLong())

    /**
     * Assignment order matters: snapshotRecipientCount reads the validated recipientIds and
     * displayCount reads snapshotRecipientCount, so both must stay after what they read; the
     * require checks run last, on the final values.
     */
    init {
        // Builder defaults origin to STANDARD, so this only throws when withOrigin(null) or a
        // direct null assignment was made.
        origin = builder.origin ?: throw IllegalArgumentException("origin == null")
        // Every nullable string field is normalized the same way, with null becoming "", so
        // readers of the request never see null text.
        roomId = builder.roomId ?: ""
        senderNickname = builder.senderNickname ?: ""
        giftName = builder.giftName ?: ""
        timestamp = builder.timestamp
        giftIcon = builder.giftIcon ?: ""
        comboSeq = builder.comboSeq
        sendUid = builder.sendUid
        giftId = builder.giftId
        giftPrice = builder.giftPrice
        comboKey = builder.comboKey ?: ""
        receiverName = builder.receiverName ?: ""
        nonce = builder.nonce ?: ""
        comboTotal = builder.comboTotal
        perRecipientCount = builder.perRecipientCount
        // Throws before any require check if an ID is null or not positive; null or empty input
        // yields an empty list.
        recipientIds = validateRecipientIds(builder.recipientIds)
        // A positive explicit value wins even if it disagrees with the list; otherwise the list
        // size is used, with 1 as the floor. Example: unset with IDs [5, 7] gives 2, unset with no
        // IDs gives 1, and 3 with IDs [5, 7] stays 3.
        snapshotRecipientCount = if (builder.snapshotRecipientCount > 0) {
            builder.snapshotRecipientCount
        } else {
            if (recipientIds.isNotEmpty()) recipientIds.size else 1
        }
        broadcastCount = builder.broadcastCount
        isBroadcast = builder.isBroadcast
        timeWindow = builder.timeWindow
        extra = builder.extra ?: ""
        version = builder.version
        senderAvatar = builder.senderAvatar ?: ""
        comboSource = builder.comboSource ?: ""
        comboTag = builder.comboTag ?: ""
        isGroupSend = builder.isGroupSend
        remark = builder.remark ?: ""
        isLucky = builder.isLucky
        comboLevel = builder.comboLevel
        isAnonymous = builder.isAnonymous
        // Falls back to the derived snapshot count, so with nothing set and IDs [5, 7]
        // displayCount is 2; zero or negative input counts as unset.
        displayCount = if (builder.displayCount > 0) builder.displayCount else snapshotRecipientCount
        extraCount = builder.extraCount

        // giftId defaults to 0 in the Builder, so every build must supply a positive withGiftId
        // value or this throws.
        require(giftId > 0) { "giftId must be positive" }
        require(giftPrice >= 0) { "giftPrice cannot be negative" }
        // Builder defaults this to 1, so it only fails when a caller passes zero or a negative
        // count.
        require(perRecipientCount > 0) { "perRecipientCount must be positive" }
        // Passes when any one holds: the broadcast flag, a non-empty ID list, or a positive
        // broadcastCount; a default Builder with only giftId set fails here.
        require(isBroadcast || recipientIds.isNotEmpty() || broadcastCount > 0) { "at least one recipient is required" }
        require(snapshotRecipientCount > 0) { "snapshotRecipientCount must be positive" }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /**
         * Copies the IDs in iteration order into a new list wrapped as unmodifiable, so the
         * caller's collection stays detached from the request; duplicates are kept, so [3, 3]
         * counts as two recipients for snapshotRecipientCount.
         */
        private fun validateRecipientIds(ids: MutableCollection<Long?>?): List<Long> {
            if (ids.isNullOrEmpty()) {
                return emptyList()
            }
            val result = ArrayList<Long>(ids.size)
            for (id in ids) {
                // One bad entry rejects the whole collection, e.g. [4, null] or [4, 0] throws
                // rather than being filtered.
                if (id == null || id <= 0) {
                    throw IllegalArgumentException("recipientIds must contain positive IDs only")
                }
                result.add(id)
            }
            return Collections.unmodifiableList(result)
        }
    }

    /**
     * Mutable and reusable: build() reads the current field values each time, so one Builder can
     * produce several requests, each fixed at its own call.
     */
    class Builder {
        var origin: GiftComboRequestType? = GiftComboRequestType.STANDARD;
        var roomId: String? = null;
        var senderNickname: String? = null;
        var giftName: String? = null;
        var timestamp: Long = 0;
        var giftIcon: String? = null;
        var comboSeq: Long = 0;
        var sendUid: Long = 0;
        var giftId: Long = 0;
        var giftPrice: Int = 0;
        var comboKey: String? = null;
        var receiverName: String? = null;
        var nonce: String? = null;
        var comboTotal: Long = 0;
        var perRecipientCount: Int = 1;
        /**
         * Held by reference until build() copies it, so edits to this collection before build are
         * picked up.
         */
        var recipientIds: MutableCollection<Long?>? = null;
        var snapshotRecipientCount: Int = 0;
        var broadcastCount: Long = 0;
        var isBroadcast: Boolean = false;
        var timeWindow: Long = 0;
        var extra: String? = null;
        var version: Long = 0;
        var senderAvatar: String? = null;
        var comboSource: String? = null;
        var comboTag: String? = null;
        var isGroupSend: Boolean = false;
        var remark: String? = null;
        var isLucky: Boolean = false;
        var comboLevel: Int = 0;
        var isAnonymous: Boolean = false;
        var extraCount: Long = 0;
        var displayCount: Int = 0
        fun withOrigin(origin: GiftComboRequestType?) = apply { this.origin = origin }

        /** 设置单次发送的礼物数量 */
        fun withPerRecipientCount(count: Int) = apply { this.perRecipientCount = count }

        /** 设置连击总值 */
        fun withComboTotal(countPerEvent: Long) = apply { this.comboTotal = countPerEvent }

        fun withSenderNickname(senderNickname: String?) = apply { this.senderNickname = senderNickname }

        fun withReceiverName(receiverName: String?) = apply { this.receiverName = receiverName }

        fun withRoomId(roomId: String?) = apply { this.roomId = roomId }

        fun withSenderAvatar(senderAvatar: String?) = apply { this.senderAvatar = senderAvatar }

        fun withTimestamp(timestamp: Long) = apply { this.timestamp = timestamp }

        fun withGiftId(giftId: Long) = apply { this.giftId = giftId }

        fun withSendUid(sendUid: Long) = apply { this.sendUid = sendUid }

        fun withGiftPrice(giftPrice: Int) = apply { this.giftPrice = giftPrice }

        fun withGiftIcon(giftIcon: String?) = apply { this.giftIcon = giftIcon }

        fun withComboKey(comboKey: String?) = apply { this.comboKey = comboKey }

        fun withNonce(nonce: String?) = apply { this.nonce = nonce }

        fun withAnonymous(isAnonymous: Boolean) = apply { this.isAnonymous = isAnonymous }

        fun withRecipientIds(recipientIds: MutableCollection<Long?>?) = apply { this.recipientIds = recipientIds }
        fun withBroadcast(broadcast: Boolean) = apply { this.isBroadcast = broadcast }

        fun withBroadcastCount(broadcastCount: Long) = apply { this.broadcastCount = broadcastCount }

        fun withSnapshotRecipientCount(count: Int) = apply { this.snapshotRecipientCount = count }

        fun withComboSeq(comboSeq: Long) = apply { this.comboSeq = comboSeq }

        fun withTimeWindow(timeWindow: Long) = apply { this.timeWindow = timeWindow }

        fun withComboLevel(comboLevel: Int) = apply { this.comboLevel = comboLevel }

        fun withExtra(extra: String?) = apply { this.extra = extra }

        fun withExtraCount(extraCount: Long) = apply { this.extraCount = extraCount }

        fun withGroupSend(groupSend: Boolean) = apply { this.isGroupSend = groupSend }

        fun withRemark(remark: String?) = apply { this.remark = remark }

        fun withLucky(lucky: Boolean) = apply { this.isLucky = lucky }

        fun withVersion(version: Long) = apply { this.version = version }

        fun withDisplayCount(count: Int) = apply { this.displayCount = count }

        fun withGiftName(giftName: String?) = apply { this.giftName = giftName }

        fun withComboTag(comboTag: String?) = apply { this.comboTag = comboTag }

        fun withComboSource(comboSource: String?) = apply { this.comboSource = comboSource }

        /**
         * All validation happens here, so invalid combinations only surface as
         * IllegalArgumentException from this call.
         */
        fun build(): GiftComboRequest {
            return GiftComboRequest(this)
        }
    }
}
