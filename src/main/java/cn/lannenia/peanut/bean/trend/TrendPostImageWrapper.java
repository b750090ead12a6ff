package cn.lannenia.peanut.bean.trend;

/**
 * 发布动态时选中的一张图片或一段视频。是视频时 url 是封面，video_url 是视频文件，video_duration 是时长（毫秒）。
 * item_type 为 1 的是列表末尾的"添加"格子；isSelected、isAnalyze 是发布页的本地状态。
 */
public class TrendPostImageWrapper {
    public String url;
    public String video_url;
    public boolean is_video;
    public long video_duration;
    public int width;
    public int height;
    public int item_type;
    public boolean isSelected;
    public boolean isAnalyze;
}
