package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * The accompany tags as the bundled make_friends_list.json asset holds them, for when the init
 * info has none.
 */
public class AccompanyTagsJsonBean {
    public List<AccompanyTagsBean> accompany_tags;
}
