/*
 * Models one conversation entry: the other user's profile in InfoBean, the latest message in
 * SchemaBean and a top-level timestamp. Both nested classes keep private fields behind getters and
 * setters that add no checks.
 */
package cn.lannenia.peanut.bean;

/**
 * 消息数据结构
 *
 */
public class StrangerBean {

    /** 数据 */
    private InfoBean info;

    /** 消息数据 */
    private SchemaBean schema;

    /** 最后一条消息的时间戳 */
    private long timestamp;

    public InfoBean getInfo() {
        return info;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    /**
     * Separate from schema's own timestamp; nothing in this class keeps the two equal, so each
     * must be set where it is used.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 数据
     */
    public static class InfoBean {

        /** 用户的id */
        private String accid = "";

        /** 地址 */
        private String address;

        /** 年龄 */
        private int age;

        /** 头像 */
        private String avatar;

        /** 昵称 */
        private String nick_name = "";

        /** 性别 */
        private int sex;

        /** 最后登录状态 */
        private String status;

        /** 用户的id */
        private long uid;

        /** VIP等级 */
        private int vip;

        /**
         * Starts as an empty string, so it is null only when explicitly set to null.
         */
        public String getAccid() {
            return accid;
        }

        public String getAddress() {
            return address;
        }

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The getter is camelCase while its setter keeps the snake_case name setNick_name; both
         * use the same field, which defaults to an empty string.
         */
        public String getNickName() {
            return nick_name;
        }

        public int getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Numeric id kept beside the string accid; the two are stored separately and never checked
         * against each other.
         */
        public long getUid() {
            return uid;
        }

        public int getVip() {
            return vip;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * 消息数据
     */
    public static class SchemaBean {

        /** 消息的当前内容 */
        private String content = "";

        /** 消息最后时间 */
        private long timestamp;

        /** 没读消息数 */
        private int un_read;

        /**
         * Defaults to an empty string, so an entry with no content gives "" rather than null.
         */
        public String getContent() {
            return content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Read through getUnRead but written through setUn_read; both reach the same un_read
         * field, which starts at 0.
         */
        public int getUnRead() {
            return un_read;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setUn_read(int un_read) {
            this.un_read = un_read;
        }
    }
}
