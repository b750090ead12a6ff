// Stand-in for the ZEGO Express SDK's constants of the same name.
package im.zego.zegoexpress.constants;

public enum ZegoCopyrightedMusicVendorID {
    ZEGO_COPYRIGHTED_MUSIC_VENDOR_DEFAULT
}
