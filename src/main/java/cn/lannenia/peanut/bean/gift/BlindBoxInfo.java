package cn.lannenia.peanut.bean.gift;

/**
 * 礼物绑定的盲盒信息（gift_blind_bind_vo）。The app reads none of its fields; it only marks that
 * the gift is bound to a blind box.
 */
public class BlindBoxInfo {
}
