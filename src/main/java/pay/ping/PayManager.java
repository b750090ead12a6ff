/*
 * Starts Ping++ payments through a headless PayResultFragment kept in the host activity's fragment
 * manager under the tag PayManager. The constructor finds or adds that fragment once. startPayment
 * later hands it the finish listener before passing the charge JSON to Pingpp, so the fragment
 * receives the result. A second PayManager on the same activity reuses the existing fragment.
 */
package pay.ping;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;

import cn.lannenia.pay.pingpay.PayResultFragment;

import com.pingplusplus.android.Pingpp;

import listener.PayFinishListener2;

import java.lang.reflect.InvocationTargetException;

public class PayManager {

    public static final String TAG = "PayManager";

    public PayResultFragment resultFragment;

    public PayManager(FragmentActivity activity) {
        PayLogger.d("ping.create", "activity=" + (activity == null ? "null" : activity.getClass().getName()));
        resultFragment = getOrAddResultFragment(activity);
    }

    public final PayResultFragment findResultFragment(FragmentActivity activity) {
        // The cast expects anything stored under this tag to be a PayResultFragment; null means
        // none has been added yet.
        return (PayResultFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    public final PayResultFragment getOrAddResultFragment(FragmentActivity activity) {
        PayResultFragment fragment = findResultFragment(activity);
        if (fragment == null) {
            fragment = new PayResultFragment();
            FragmentManager manager = activity.getSupportFragmentManager();
            // State loss is allowed so the add still commits if the activity has already saved its
            // instance state.
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Run the pending add right away so the fragment is attached before use.
            manager.executePendingTransactions();
            PayLogger.d("ping.result_fragment.created", "tag=" + TAG);
        } else {
            PayLogger.d("ping.result_fragment.reused", "tag=" + TAG);
        }
        return fragment;
    }

    /**
     * start payment
     *
     * @param jsonRequestData        the json object of the payload
     * @param onSDKPayFinishListener callback listener
     */
    public void startPayment(String jsonRequestData, PayFinishListener2 onSDKPayFinishListener)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        PayLogger.d("ping.start", "chargePresent=" + (jsonRequestData != null && !jsonRequestData.isEmpty())
                + ", listenerPresent=" + (onSDKPayFinishListener != null));
        // The listener must be set before createPayment so the fragment already holds it when the
        // result arrives.
        resultFragment.setCallBack(onSDKPayFinishListener);
        Pingpp.createPayment(resultFragment, jsonRequestData);
        PayLogger.d("ping.create_payment_called", "channel=" + PayChannelConstants.CHANNEL_EMPTY);
    }
}
