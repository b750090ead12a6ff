/*
 * Shares a link card to QQ through the Tencent SDK. One Tencent client is created per helper, from
 * the configured QQ app id and the application context, and the SDK is told permission is granted
 * at that moment. shareToQq first checks that QQ is installed, then that sharing to QQ is
 * supported. It shows a toast for the first check that fails. Otherwise it fills a Bundle with
 * title, summary, target URL, image URL and app name, and hands it with the caller's listener to
 * shareToQQ.
 */
package app.share.thirdparty;

import android.app.Activity;
import android.os.Bundle;

import app.keys.SecretKeys;
import app.util.AppContextHolder;

import cn.lannenia.sweet.R;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import toast.ToastUtils;

public class QqShareHelper {

    public final Tencent qqApi;
    public static QqShareHelper instance;

    /**
     * Creates the helper on the first call and returns that same object afterwards.
     */
    public static QqShareHelper getInstance() {
        if (instance == null) {//防止重复实例化
            instance = new QqShareHelper();
        }
        return instance;
    }

    public QqShareHelper() {
        qqApi = Tencent.createInstance(String.valueOf(SecretKeys.Holder.INSTANCE.getQQAppId()),
                AppContextHolder.getContext());
        // Called right after the client is created so the SDK treats the permission as granted
        // before any share.
        Tencent.setIsPermissionGranted(true);
    }

    public boolean isQqInstalled(Activity activity) {
        // Returns false both when the client could not be created and when QQ is missing.
        return qqApi != null && qqApi.isQQInstalled(activity);
    }


    /**
     * @param activity 当前上下文界面
     * @param title    标题
     * @param summary  描述信息
     * @param url      跳转链接
     * @param imageUrl 图片地址
     * @param listener 回调监听
     */
    public void shareToQq(Activity activity,
                          String title,
                          String summary,
                          String url,
                          String imageUrl,
                          IUiListener listener) {

        if (!qqApi.isQQInstalled(activity)) {
            ToastUtils.showTextToast(activity, activity.getString(R.string.not_install_qq));
        } else if (!Tencent.isSupportShareToQQ(activity)) {
            ToastUtils.showTextToast(activity, activity.getString(R.string.qq_unsupport));
        } else {
            Bundle param = new Bundle();
            param.putInt("req_type",
                    1);
            param.putString("title",
                    title);
            //分享资源的文字描述。
            param.putString("summary",
                    summary);
            param.putString("targetUrl",
                    url);
            param.putString("imageUrl",
                    imageUrl);
            // The app name comes from the im module's resources rather than the sweet module's R
            // used for the toasts.
            param.putString("appName",
                    activity.getString(cn.lannenia.im.R.string.app_name));
            qqApi.shareToQQ(activity,
                    param,
                    listener);
        }
    }

}
