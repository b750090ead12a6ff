/*
 * Marker event with no data that signals a contract red dot refresh.
 */
package cn.lannenia.peanut.module.user.contract.event;

import androidx.annotation.Keep;

@Keep
public final class RefreshContractRedDotEvent {
    public RefreshContractRedDotEvent() {
    }
}
