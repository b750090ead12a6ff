package report;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.json.JsonUtils;
import app.observer.NetErrorSubscriber;
import app.util.AppContextHolder;
import cn.lannenia.peanut.bean.ReportBody;
import params.CommonParams;
import net.gardanex.ApiException;
import network.api.GenericType;
import network.api.HttpClient;
import toast.ToastUtils;

/**
 * 举报提交：举报弹窗按 key 记下打开和取消，提交时把举报内容发给服务端
 */
public final class ReportManager {

    public static final class Holder {
        public static final ReportManager INSTANCE = new ReportManager();

        private Holder() {
        }
    }

    /** The name the tree hole detail records a report dialog it opens by. */
    public static final class Reporter {
        public static void record(long key) {
            Holder.INSTANCE.recordOpen(key);
        }

        private Reporter() {
        }
    }

    /** The keys of the report dialogs that are open and not yet sent or cancelled. */
    private final Set<Long> openKeys = new HashSet<>();

    private ReportManager() {
    }

    public void recordOpen(long key) {
        openKeys.add(key);
    }

    public void recordCancel(long key) {
        openKeys.remove(key);
    }

    /**
     * Sends the report; onSubmitted runs once the server took it, a failure shows the server's
     * message.
     */
    public void submit(long key, ReportBody body, @Nullable Runnable onSubmitted) {
        openKeys.remove(key);
        Map params = CommonParams.build(AppContextHolder.getContext());
        HttpClient.getInstance().post("api/auth/report/add", JsonUtils.toJson(body), params,
                new GenericType(Object.class), new NetErrorSubscriber<Object>(0) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (e != null) {
                            ToastUtils.showAppTextToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        if (onSubmitted != null) {
                            onSubmitted.run();
                        }
                    }
                });
    }
}
