/*
 * check asks the server for its latest version and compares vercode with the installed version
 * code. Only a newer version shows the dialog and then calls onSuccess; a null answer, an equal or
 * older version and a request error each call onFail once. Confirming the dialog hands fileUrl to
 * whatever app handles ACTION_VIEW.
 */
package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

import app.dialog.support.DefaultConfirmDialogCallback;
import app.net.SignParams;
import app.observer.NetErrorSubscriber;
import app.util.ResultCallback;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.util.ChannelUtils;
import net.gardanex.ApiException;
import network.api.GenericType;
import network.api.HttpClient;

/**
 * 检查更新：服务端的版本号比本机的新时弹出更新说明，确认后去下载地址。
 * A newer version reaches onSuccess; the same or an older one, or a failed request, reaches
 * onFail.
 */
public class UpdateChecker {

    public void check(Context context, FragmentManager fragmentManager, ResultCallback<UpdateBean> callback) {
        // The request carries only the default parameters that SignParams builds.
        Map<String, Object> params = new SignParams.ParamsBuilder().build(context);
        HttpClient.getInstance().request("api/auth/user/version", params,
                new GenericType<>(UpdateBean.class), new NetErrorSubscriber<UpdateBean>() {
                    @Override
                    public void onNext(UpdateBean bean) {
                        // Example: a server vercode of 120 against an installed 120 fails this
                        // test, so onFail is called; 121 shows the dialog.
                        if (bean == null || bean.getVercode() <= ChannelUtils.getVersionCode(context)) {
                            callback.onFail();
                            return;
                        }
                        showUpdateDialog(context, bean);
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The subscriber's own error handling runs before the caller hears onFail.
                        super.onError(e);
                        callback.onFail();
                    }
                });
    }

    /**
     * A forced update can't be put off.
     */
    private void showUpdateDialog(Context context, UpdateBean bean) {
        CommonDialog dialog = new CommonDialog(context, new DefaultConfirmDialogCallback() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getFileUrl()));
                // Needed when the context passed in is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.setTitleText(bean.getVername()).setMessageText(bean.getVerDesc());
        // force 1 hides the negative button and makes the dialog not cancelable; any other value,
        // 0 included, allows both.
        dialog.showNegative = bean.getForce() != 1;
        dialog.cancelable = bean.getForce() != 1;
        dialog.show();
    }
}
