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
     * 分类：key 为类型标识，value 为展示名称
     */
    public static class TypeBean {
        private String key;
        private String value;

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
    }
}
