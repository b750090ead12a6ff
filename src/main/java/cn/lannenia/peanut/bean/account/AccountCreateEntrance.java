package cn.lannenia.peanut.bean.account;

/**
 * 账号管理页底部"添加账号"的入口: create_status 为 1 时确认后直接创建子账号, 弹窗展示 remind_title 和 remind_tip
 */
public class AccountCreateEntrance {
    public int create_status;
    public String remind_title;
    public String remind_tip;
}
