/*
 * One category of accompany tags with the tags under it, each field having a plain getter and
 * setter.
 */
package cn.lannenia.peanut.bean;

import com.lannenia.work.bean.AccompanyTagVoListBean;

import java.util.List;

/**
 * 陪伴标签分类：分类类型、名称及其下的标签
 */
public class AccompanyTagsBean {
    private String type;
    private String desc;
    /**
     * The setter stores the list and the getter returns it as is, not copied.
     */
    private List<AccompanyTagVoListBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<AccompanyTagVoListBean> getData() {
        return data;
    }

    public void setData(List<AccompanyTagVoListBean> data) {
        this.data = data;
    }
}
