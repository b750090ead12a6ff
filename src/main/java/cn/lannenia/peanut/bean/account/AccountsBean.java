/*
 * Holds a list of account infos and an account-creation entrance, both null until assigned.
 */
package cn.lannenia.peanut.bean.account;

import androidx.annotation.Nullable;

import java.util.List;

public class AccountsBean {
    @Nullable
    public List<AccountInfos> account_infos;
    @Nullable
    public AccountCreateEntrance create_entrance;
}
