/*
 * Event that carries one ContractInfoWrapper for a profile limit hide toggle.
 */
package cn.lannenia.peanut.module.user.contract.event;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.ContractInfoWrapper;

import nullness.Nullable2;

@Keep
public final class ToggleProfileLimitHideEvent {
    /**
     * May be null. It is passed through as given and never copied.
     */
    @Nullable2
    private final ContractInfoWrapper contractInfoWrapper;

    public ToggleProfileLimitHideEvent(@Nullable2 ContractInfoWrapper contractInfoWrapper) {
        this.contractInfoWrapper = contractInfoWrapper;
    }

    @Nullable2
    public final ContractInfoWrapper getContractInfoWrapper() {
        return contractInfoWrapper;
    }
}
