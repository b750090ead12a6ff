/*
 * Wraps a list of report types, reusing InitInfoBean.ReportTypeBean for each entry.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ReportListBean {

    public List<InitInfoBean.ReportTypeBean> report_types;
}
