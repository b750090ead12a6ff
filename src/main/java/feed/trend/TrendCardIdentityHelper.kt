/*
 * Gives each trend feed card an identity that can be compared, built from its post id or, by card
 * type, from room, author, banner, rank or question data, and uses it to drop cards that repeat
 * across pages. buildIdentity returns a CardIdentity data class, whose equality compares the type
 * and the id list. That lets distinctCards keep identities in a hash set. Cards for which
 * buildIdentity returns null skip deduplication entirely.
 */
package feed.trend

import cn.lannenia.peanut.bean.trend.TrendListInfoBean

object TrendCardIdentityHelper {

    /**
     * Builds the identity that marks the same card across pages, or null when the card has none.
     */
    fun buildIdentity(bean: TrendListInfoBean): CardIdentity? {
        // A positive post id takes precedence over every type branch, so a card of any type that
        // carries one is identified as "POST".
        val postId = bean.item?.content?.post_id ?: 0L
        if (postId > 0) {
            return CardIdentity("POST", listOf(postId))
        }
        return when (bean.type) {
            "ROOM" -> {
                bean.room
                    ?.voice_room_id
                    ?.takeIf { it > 0 }
                    ?.let { CardIdentity(bean.type, listOf(it)) }
            }

            "SEAT", "MBTI" -> {
                bean.item?.author?.uid
                    ?.takeIf { it > 0 }
                    ?.let { CardIdentity(bean.type, listOf(it)) }
            }

            "MV_CREATE" -> CardIdentity(bean.type, emptyList())

            "BANNER" -> {
                // Each banner adds its positive id, or else the pair of link and image list. The
                // `return null` inside map leaves buildIdentity itself, so one banner with neither
                // makes the whole card identity-less. For example, banner ids 5 and 0, where the
                // second has a blank link and no images, give null.
                bean.banners
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { banner ->
                        when {
                            banner.id > 0 -> listOf(banner.id)
                            !banner.link.isNullOrBlank() || !banner.images.isNullOrEmpty() ->
                                listOf(banner.link, banner.images?.toList())

                            else -> return null
                        }
                    }
                    ?.let { CardIdentity(bean.type, it) }
            }

            "HOT_RANK" -> {
                // Every ranked post must have a positive, non-null id. A missing rank, an empty
                // list or a single bad id gives null.
                bean.rank
                    ?.rank_posts
                    ?.map { it.post_id }
                    .orEmpty()
                    .takeIf { it.isNotEmpty() && it.all { id -> id != null && id > 0 } }
                    ?.let { CardIdentity(bean.type, it) }
            }

            "QUESTION" -> {
                val question = bean.question ?: return null
                // A PK question is keyed by its one pkInfo id and other questions by their qaList
                // ids. The identity also carries question.type, so a PK and a non-PK question with
                // the same ids stay distinct.
                val ids = if (question.type == "PK") {
                    listOf(question.pkInfo?.id)
                } else {
                    question.qaList?.map { it.id }.orEmpty()
                }
                ids.takeIf { it.isNotEmpty() && it.all { id -> !id.isNullOrBlank() } }
                    ?.let { CardIdentity(bean.type, listOf(question.type, it)) }
            }

            else -> null
        }
    }

    /**
     * Keeps the cards of [list] whose identity was not seen in [displayed] or earlier in [list];
     * cards without an identity are always kept.
     */
    fun distinctCards(
        displayed: List<TrendListInfoBean>,
        list: List<TrendListInfoBean>?
    ): List<TrendListInfoBean> {
        // Seeded with the identities of cards already shown, so the first new card that repeats
        // one of them is dropped too.
        val seenKeys = displayed.mapNotNull(::buildIdentity).toMutableSet()
        // Set.add returns false for a key already present, so only the first card with a given
        // identity survives. A null list yields an empty result.
        return (list.orEmpty()).filterNotNull().filter { item ->
            val key = buildIdentity(item) ?: return@filter true
            seenKeys.add(key)
        }.toMutableList()
    }

    data class CardIdentity(
        val type: String,
        val ids: List<Any?>
    )
}
