package cn.lannenia.peanut.bean.func;

/**
 * The server's answer to a friend relation query (FriendApi.getFriendRelation); nothing of it is
 * read yet.
 */
public class FriendRelation {
}
