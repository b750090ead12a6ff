/*
 * Mutable holder for a type string and a user's profile card. The card holds ids, nickname,
 * avatar, text content, status, a voice clip's address and duration, a content checksum and size,
 * and two tag lists. Every field is private and reached only through plain getters and setters,
 * none of which check their input. Each string field of the card starts as "", and content_size
 * starts at 0L, so a new card reads as empty rather than null. A setter given null replaces that
 * default, so readers must still handle null.
 */
package cn.lannenia.peanut.bean;

import cn.lannenia.peanut.bean.makefriend.UserTagsBean;

import com.lannenia.work.bean.AccompanyTagVoListBean;

import annotation.Nullable2;

import java.util.List;

public final class UserMakeFriendsInfoBean {
    @Nullable2
    private String type;
    /**
     * card stays null until setCard is called, and getCard passes that null on, so callers must
     * check it before reading any card field.
     */
    @Nullable2
    private CardBean card;

    @Nullable2
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable2 String type) {
        this.type = type;
    }

    @Nullable2
    public final CardBean getCard() {
        return this.card;
    }

    public final void setCard(@Nullable2 CardBean card) {
        this.card = card;
    }

    /**
     * The two int fields, uid and voice_duration, default to 0. The two list fields have no
     * initializer and start null, unlike the string fields.
     */
    public static final class CardBean {
        private int uid;
        @Nullable2
        private String accid = "";
        @Nullable2
        private String nick_name = "";
        @Nullable2
        private String card_verify_status = "";
        @Nullable2
        private String avatar = "";
        @Nullable2
        private String basic_info = "";
        @Nullable2
        private String card_content = "";
        @Nullable2
        private String status = "";
        @Nullable2
        private String voice_url = "";
        private int voice_duration;
        /**
         * Stored as whatever string was set; nothing in this class computes it from the content or
         * checks it.
         */
        @Nullable2
        private String content_md5 = "";
        /**
         * A boxed Long, so setContent_size can make it null even though it starts at 0L. Unboxing
         * the getter's result without a null check then throws NullPointerException.
         */
        @Nullable2
        private Long content_size = 0L;
        /**
         * Both tag lists start null, and their getters return the stored list itself. A caller
         * that edits the returned list changes this card.
         */
        @Nullable2
        private List<UserTagsBean> user_tags;
        @Nullable2
        private List<AccompanyTagVoListBean> card_tags;

        public final int getUid() {
            return uid;
        }

        public final void setUid(int uid) {
            this.uid = uid;
        }

        @Nullable2
        public final String getAccid() {
            return accid;
        }

        public final void setAccid(@Nullable2 String accid) {
            this.accid = accid;
        }

        @Nullable2
        public final String getNick_name() {
            return nick_name;
        }

        public final void setNick_name(@Nullable2 String nick_name) {
            this.nick_name = nick_name;
        }

        @Nullable2
        public final String getCard_verify_status() {
            return card_verify_status;
        }

        public final void setCard_verify_status(@Nullable2 String card_verify_status) {
            this.card_verify_status = card_verify_status;
        }

        @Nullable2
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@Nullable2 String avatar) {
            this.avatar = avatar;
        }

        @Nullable2
        public final String getBasic_info() {
            return basic_info;
        }

        public final void setBasic_info(@Nullable2 String basic_info) {
            this.basic_info = basic_info;
        }

        @Nullable2
        public final String getCard_content() {
            return card_content;
        }

        public final void setCard_content(@Nullable2 String card_content) {
            this.card_content = card_content;
        }

        @Nullable2
        public final String getStatus() {
            return status;
        }

        public final void setStatus(@Nullable2 String status) {
            this.status = status;
        }

        @Nullable2
        public final String getVoice_url() {
            return voice_url;
        }

        public final void setVoice_url(@Nullable2 String voice_url) {
            this.voice_url = voice_url;
        }

        public final int getVoice_duration() {
            return voice_duration;
        }

        public final void setVoice_duration(int voice_duration) {
            this.voice_duration = voice_duration;
        }

        @Nullable2
        public final String getContent_md5() {
            return content_md5;
        }

        public final void setContent_md5(@Nullable2 String content_md5) {
            this.content_md5 = content_md5;
        }

        @Nullable2
        public final Long getContent_size() {
            return content_size;
        }

        public final void setContent_size(@Nullable2 Long content_size) {
            this.content_size = content_size;
        }

        @Nullable2
        public final List<UserTagsBean> getUser_tags() {
            return user_tags;
        }

        public final void setUser_tags(@Nullable2 List<UserTagsBean> user_tags) {
            this.user_tags = user_tags;
        }

        @Nullable2
        public final List<AccompanyTagVoListBean> getCard_tags() {
            return card_tags;
        }

        public final void setCard_tags(@Nullable2 List<AccompanyTagVoListBean> card_tags) {
            this.card_tags = card_tags;
        }
    }
}
