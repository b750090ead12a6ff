/*
 * Runnable that wraps a call to WebViewDelegate.showMysteryGiftDialogBridge with the stored web
 * view and completion runnable, so that call can be posted or scheduled later.
 */
package app.pay2;

import cn.lannenia.peanut.webview.WebViewDelegate;

public final class WebViewRunner implements Runnable {

    public final WebViewDelegate webView;
    public final Runnable onDone;

    public WebViewRunner(WebViewDelegate webView, Runnable onDone) {
        this.webView = webView;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        WebViewDelegate.showMysteryGiftDialogBridge(webView, onDone);
    }
}
