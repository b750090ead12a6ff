package cn.lannenia.peanut.bean;

/**
 * One entrance of the message list (system, interactive, activity centre, AI clone ...): its
 * type, title, icon, last content, the page it opens and its unread count. Gson fills it by field
 * name; the AI clone entrance also carries the latest AI message, filled in locally.
 */
public class CombineBean {
    private String type;
    private String title;
    private String icon;
    private String content;
    private String url;
    private int unread;
    private long create_time;

    private transient CharSequence aiLastestMessage;
    private transient long aiLastestMessageTime;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public CharSequence getAiLastestMessage() {
        return aiLastestMessage;
    }

    public void setAiLastestMessage(CharSequence aiLastestMessage) {
        this.aiLastestMessage = aiLastestMessage;
    }

    public long getAiLastestMessageTime() {
        return aiLastestMessageTime;
    }

    public void setAiLastestMessageTime(long aiLastestMessageTime) {
        this.aiLastestMessageTime = aiLastestMessageTime;
    }
}
