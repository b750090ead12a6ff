/*
 * Mutable red-packet settings: a maximum amount, lists of amount options and time options, and a
 * rule text. Each option class has its own isSelect flag that starts false and changes only
 * through setSelect. Nothing here clears the flags of the other options, so callers must keep any
 * single-selection rule themselves. redpacket_rule has only a getter, getRule, which returns it as
 * stored, possibly null.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class LantaRenRedPacket {

    private int max_amount = 0;
    /**
     * Both lists start null, and the getters return the stored list itself. Callers must check for
     * null, and edits made through a returned list change this object.
     */
    private List<AmountInfosBean> amount_infos;
    private List<TimeInfosBean> time_infos;
    private String redpacket_rule;

    @Nullable
    public String getRule() {
        return redpacket_rule;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public List<AmountInfosBean> getAmount_infos() {
        return amount_infos;
    }

    public List<TimeInfosBean> getTime_infos() {
        return time_infos;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public void setAmount_infos(List<AmountInfosBean> amount_infos) {
        this.amount_infos = amount_infos;
    }

    public void setTime_infos(List<TimeInfosBean> time_infos) {
        this.time_infos = time_infos;
    }

    /**
     * One amount option: an amount and a label as they were set, plus a selection flag kept apart
     * from that data.
     */
    public static class AmountInfosBean {
        private int amount;
        private String label;
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getAmount() {
            return amount;
        }

        public String getLabel() {
            return label;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public static class TimeInfosBean {
        private String name;
        private int second;
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getName() {
            return name;
        }

        public int getSecond() {
            return second;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }

}
