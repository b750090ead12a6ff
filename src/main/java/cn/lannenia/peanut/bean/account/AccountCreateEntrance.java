package cn.lannenia.peanut.bean.account;

/**
 * 账号管理页底部"添加账号"的入口: entrance_status 为 1 时展示; create_status 为 1 时确认后直接创建子账号,
 * 否则确认后打开 confirm_scheme_url; 弹窗展示 remind_title、remind_tip 和确认按钮 confirm_btn_text
 */
public class AccountCreateEntrance {
    public int entrance_status;
    public int create_status;
    public String remind_title;
    public String remind_tip;
    public String confirm_btn_text;
    public String confirm_scheme_url;
}
