package cn.lannenia.peanut.bean.account;

/**
 * 账号管理列表里的一个账号
 * account_type: 1 主账号, 其它是子账号; account_status 不为 0 时账号在注销中
 */
public class AccountInfos {
    public long uid;
    public String peanut_id;
    public String nick_name;
    public String avatar;
    public int sex;
    public int account_type;
    public int account_status;
}
