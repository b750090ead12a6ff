/*
 * Opens the contract picker for a gift and sends the gift once a contract comes back through the
 * activity-scoped ContractViewModel. The view model's live data is shared with the picker, so it
 * is reset before each use and observed against the host activity's lifecycle.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftContractInfo;

import contract.ContractDialog;

public class GiftContractRunnable implements Runnable {
    public final GiftContractCallback callback;

    public GiftContractRunnable(GiftContractCallback giftContractCallback) {
        this.callback = giftContractCallback;
    }

    private void onContractSelected(GiftBean giftBean, int position, GiftContractInfo giftContractInfo) {
        // Null is the cleared value, so only a real pick sends the gift.
        if (giftContractInfo != null) {
            GiftSendDialog.sendGift(this.callback.dialog, giftBean, position, giftContractInfo, "");
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        MutableLiveData contractData = new ViewModelProvider(GiftSendDialog.getHostActivity(this.callback.dialog)).get(ContractDialog.ContractViewModel.class).getSelectedContract();
        // Drops observers left by an earlier run so that a single pick cannot send the gift more
        // than once.
        contractData.removeObservers(GiftSendDialog.getHostActivity(this.callback.dialog));
        // Clearing the value makes the new observer's first delivery null, which is ignored,
        // instead of a stale earlier pick.
        contractData.setValue(null);
        FragmentActivity activity = GiftSendDialog.getHostActivity(this.callback.dialog);
        final GiftBean giftBean = this.callback.bean;
        final int position = this.callback.position;
        // Send the gift once a contract is chosen in the contract dialog
        contractData.observe(activity, (Observer<GiftContractInfo>) info -> onContractSelected(giftBean, position, info));
        ContractDialog.Companion companion = ContractDialog.Companion;
        FragmentManager manager = GiftSendDialog.getHostActivity(this.callback.dialog).getSupportFragmentManager();
        companion.show(manager, this.callback.seat, this.callback.list);
    }
}
