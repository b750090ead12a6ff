package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

import cn.lannenia.common.bean.HighLightBean;

import java.util.List;

/**
 * Base of the gift tips: the text a gift message shows once it has been built, with its highlighted
 * parts, kept so that a rebound row does not build it again.
 */
@Keep
public class GiftAppendContent {
    private String appendContent;
    private List<HighLightBean> highLightBeans;

    public String getAppendContent() {
        return appendContent;
    }

    public void setAppendContent(String appendContent) {
        this.appendContent = appendContent;
    }

    public List<HighLightBean> getHighLightBeans() {
        return highLightBeans;
    }

    public void setHighLightBeans(List<HighLightBean> highLightBeans) {
        this.highLightBeans = highLightBeans;
    }
}
