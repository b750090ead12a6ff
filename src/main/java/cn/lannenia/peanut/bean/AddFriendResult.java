package cn.lannenia.peanut.bean;

/**
 * The server's answer to a friend request (FriendApi.addFriend); nothing of it is read yet.
 */
public class AddFriendResult {
}
