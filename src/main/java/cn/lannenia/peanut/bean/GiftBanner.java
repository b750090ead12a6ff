package cn.lannenia.peanut.bean;

/**
 * The banner above the gift panel; the panel hands it back to the dialog when it is clicked.
 * A banner of type "WEB" shows banner_url in the panel's web view; any other type shows
 * banner_img and opens banner_url when tapped.
 */
public class GiftBanner {

    public static final String TYPE_WEB = "WEB";

    public String banner_img;
    public String banner_url;
    public String banner_type;

    public GiftBanner() {
    }

    public GiftBanner(String banner_img, String banner_url, String banner_type) {
        this.banner_img = banner_img;
        this.banner_url = banner_url;
        this.banner_type = banner_type;
    }

    public boolean isWebBanner() {
        return TYPE_WEB.equalsIgnoreCase(banner_type);
    }
}
