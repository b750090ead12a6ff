package cn.lannenia.peanut.bean;

/**
 * A relation contract between two users; its id is the contract type that a contract gift names.
 */
public class Contract {
    public long id;
}
