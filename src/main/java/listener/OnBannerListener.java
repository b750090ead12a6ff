package listener;

/**
 * Told the position (in the banner's list) of the page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
