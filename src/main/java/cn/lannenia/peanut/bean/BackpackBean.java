package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 背包（及房间装扮）的分类配置
 */
public class BackpackBean {
    private List<TypeBean> type;

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * 分类：key 为类型标识，value 为展示名称，icon 为标签图标，redirectUrl 为标签的跳转
     */
    public static class TypeBean {
        private String key;
        private String value;
        private String icon;
        private String redirectUrl;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /** The tab's icon beside its name on the backpack screen. */
        public String getIcon() {
            return icon;
        }

        /** A page the backpack tab hands on to, when its items are kept elsewhere. */
        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
