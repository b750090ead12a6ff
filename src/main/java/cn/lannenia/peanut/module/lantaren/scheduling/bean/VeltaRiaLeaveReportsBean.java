/*
 * Holds a nullable list of leave-apply attachments under the name reports; with no setter, the
 * field is set only by reflection, and getReports returns null until then.
 */
package cn.lannenia.peanut.module.lantaren.scheduling.bean;

import androidx.annotation.Keep;

import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveApplyAttachment;

import androidx.annotation.Nullable;

import java.util.List;

@Keep
public final class VeltaRiaLeaveReportsBean {

    @Nullable
    private List<VeltaRiaLeaveApplyAttachment> reports;

    @Nullable
    public final List<VeltaRiaLeaveApplyAttachment> getReports() {
        return reports;
    }
}
