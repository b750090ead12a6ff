// Stand-in for the ZEGO Express SDK's copyrighted-music callback of the same name.
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicDownloadCallback {
    void onDownloadCallback(int errorCode);
}
