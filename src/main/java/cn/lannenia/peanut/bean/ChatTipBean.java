package cn.lannenia.peanut.bean;

/**
 * 初始化信息中的聊天提示文案
 */
public class ChatTipBean {
}
