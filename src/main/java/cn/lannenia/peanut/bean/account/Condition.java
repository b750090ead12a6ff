package cn.lannenia.peanut.bean.account;

/**
 * 注销账号的一项条件
 * condition_status 1 表示已满足; 否则按 action_type 处理: 1 由用户勾选确认(select), 2 跳转 scheme_url 去处理
 */
public class Condition {
    public String condition_title;
    public String condition_desc;
    public int condition_status;
    public int action_type;
    public String scheme_url;
    public String btn_text;
    public String handled_btn_text;
    public boolean select;
}
