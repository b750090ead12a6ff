package cn.lannenia.peanut.bean;

/**
 * A published lock photo: the image message carries photo_id so the receiver can unlock it.
 */
public class PhotosPublishBean {

    public int photo_id;
}
