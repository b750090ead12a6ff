package cn.lannenia.peanut.bean.recharge;

/**
 * 下单结果里的充值提示（tip_vo）。The app reads none of its fields.
 */
public class RechargeTip {
}
