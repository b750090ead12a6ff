/*
 * Read contract for a trend detail item: cover, song title, content, video data, author, music
 * info, ids and score, most of them nullable. Praise status and count are the only values with
 * setters, so callers can update praise state in place.
 */
package cn.lannenia.peanut.bean.trend;

import f41.m_2;

public interface ITrendDetailData {
    @m_2
    String getCoverUrl();
    @m_2
    Boolean isVerify();
    @m_2
    String getSongTitle();

    int getPraiseStatus();

    @m_2
    ContentBean getContent();

    @m_2
    VideoInfoBean getVideoInfo();

    @m_2
    TrendDetailBean getTrendDetailInfo();

    @m_2
    AuthorBean getAuthor();

    int getPraiseCount();

    void setPraiseStatus(int status);

    void setPraiseCount(int count);

    @m_2
    String getPraiseIcon();

    @m_2
    MusicTimbre getMusicTimbre();

    @m_2
    MusicCover getMusicCover();

    @m_2
    String getVideoUrl();

    @m_2
    String getItemType();

    @m_2
    Long getVideoDuration();

    long getPostId();

    @m_2
    Long getScore();
    @m_2
    Long getRecordId();
}
