/*
 * Pages system messages of one type from the server into a list, and turns taps on them into
 * navigation, contract dialogs or a recall event. The message type is read from the arguments in
 * onCreate, and loading starts in onActivityCreated. Later pages go through loadData into
 * loadMessages, whose results feed the base list's onDataSuccess or onDataFail. A tap passes
 * through onItemClick, which may defer via UiUtils.runWithCheck and RetryItemAction, and then
 * reaches handleItemAction; isActionable repeats that method's dispatch order. The revoke path
 * builds a CommonDialog whose RevokeConfirmListener and RevokeResponseSubscriber call back into
 * requestManager, contextOf and showToast here.
 */
package cn.lannenia.peanut.module.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.lannenia.im.custom.command.ContractCreateAttachment;
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment;
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment;
import cn.lannenia.im.custom.command.LimitContractRemoveApplyAttachment;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.ConfirmCustomBean;
import cn.lannenia.peanut.bean.SystemMessage;
import cn.lannenia.peanut.bean.recall.RecallSystemBean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.message.ui.adapter.SystemMessageAdapter;
import cn.lannenia.peanut.module.message.lantaren.ui.ImChatHeaderFragment;
import cn.lannenia.peanut.module.user.contract.dialog.ContractCreateDialog;
import cn.lannenia.peanut.module.user.contract.dialog.ContractLimitLiftDialog;
import cn.lannenia.peanut.module.user.contract.dialog.ContractReceiverUpdateDialog;
import cn.lannenia.peanut.module.user.contract.dialog.ContractRemoveApplyDialog;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.EmptyViewFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.BaseListFragment;
import com.lannenia.base.mvp.model.BaseModel;

import app.chat.safe.AccountManager;
import analytics2.AnalyticsReporter;
import app.view.click2.MarketChannelEntryHelper;
import app.contract2.ContractApi;
import app.util.DensityUtils;
import app.util.JsonParams;
import net.gardanex.ApiException;
import app.util2.EmptyHolder;
import kotlin.Unit;
import user.tags.Logger2;
import app.net.SignParams;
import network.api.GenericType;
import network.api.HttpClient;
import app.observer.NetErrorSubscriber;
import org.greenrobot.eventbus.EventBus;
import app.route.RouteScheme;
import app.models.RecallSystemEvent;
import app.user2.EmptyView2;

import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseListFragment<SystemMessage, BaseViewHolder> {

    /**
     * Sent as the message_type query parameter on every page request; onCreate replaces it with
     * the message_type argument when arguments exist, again defaulting to SYSTEM_NOTICE.
     */
    public String messageType = "SYSTEM_NOTICE";

    /**
     * Static accessor so the response subscriber, which holds only this fragment, can resolve
     * strings through the base-class context.
     */
    public static Context contextOf(SystemMessageFragment fragment) {
        return fragment.mContext;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First page: timestamp 0 and isRefresh false.
        loadMessages(0, false);
        if (mRecyclerView != null) {
            // With clip-to-padding off, the 15dp bottom padding leaves space below the last item
            // while items still scroll through the padded area.
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 15f));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messageType = getArguments().getString("message_type", "SYSTEM_NOTICE");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLoadingView != null) {
            // 拦截加载视图的点击
            mLoadingView.setOnClickListener(v -> {
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests made through requestManager, such as the revoke call, before the base
        // class tears the view down.
        if (requestManager != null) {
            requestManager.cancelRequests();
        }
        super.onDestroyView();
    }

    @Override
    public BaseQuickAdapter<SystemMessage, BaseViewHolder> getAdapter() {
        return new SystemMessageAdapter(null);
    }

    @Override
    public EmptyView2 getEmptyView() {
        return new EmptyViewFactory(getContext(),
                getString(R.string.txt_temporarily_no_message), R.drawable.default_img_no_people);
    }

    /**
     * Public because RevokeConfirmListener reads it directly to send the revoke request.
     */
    public ContractApi requestManager = new ContractApi();

    @Override
    public void loadData(boolean isRefresh, int page, boolean isRetry) {
        // The cursor is the create_time of the last item held, used only when isRefresh is set and
        // the list is non-empty; for example, a list ending at create_time 1700 sends 1700, and
        // every other call sends 0.
        long timestamp = 0;
        if (isRefresh) {
            List<SystemMessage> data = getData();
            if (data != null && data.size() > 0) {
                timestamp = data.get(data.size() - 1).create_time;
            }
        }
        loadMessages(timestamp, isRefresh);
    }

    public final void loadMessages(long timestamp, final boolean isRefresh) {
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        // Each page asks for 20 messages at the given timestamp for the current messageType.
        builder.params.put("size", 20);
        builder.params.put("timestamp", timestamp);
        builder.params.put("message_type", messageType);
        Map<String, Object> params = builder.build(mContext);
        BaseModel.subscribe(this, HttpClient.getInstance().get("api/auth/message/system/v2", params,
                new GenericType(BasePageBean.class, SystemMessage.class)),
                new NetErrorSubscriber<BasePageBean<SystemMessage>>(0) {

            @Override
            public void onNext(BasePageBean<SystemMessage> messageBasePageBean) {
                // A parsed page passes its content and has_next to onDataSuccess; a null body or
                // an ApiException both end in onDataFail.
                if (messageBasePageBean != null) {
                    onDataSuccess(messageBasePageBean.content, isRefresh, messageBasePageBean.has_next);
                } else {
                    onDataFail();
                }
            }

            @Override
            public void onError(ApiException e) {
                onDataFail();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only when the LantaRenManager active3 flag is set and the item has an action does the
        // click go through UiUtils.runWithCheck. Otherwise it is handled directly.
        boolean hasAction = LantaRenManager.Companion.getInstance().active3;

        if (hasAction) {
            // With the flag off, isActionable is never evaluated.
            hasAction = isActionable(position);
        }

        if (hasAction) {
            // RetryItemAction calls dispatchItemClick, so a deferred click still ends in
            // handleItemAction, using the position captured at this point.
            UiUtils.runWithCheck(new RetryItemAction(this, position), false);
            return;
        }

        handleItemAction(position);
    }

    public final Unit dispatchItemClick(int position) {
        // Logs an EmptyHolder built from 0 before dispatching; RetryItemAction.invoke passes the
        // returned null on.
        EmptyHolder holder = new EmptyHolder(0);
        Logger2.log(holder);

        handleItemAction(position);
        return null;
    }


    // true: 点击后会有跳转或弹窗等动作;  false: 无动作.
    public final boolean isActionable(int position) {
        try {
            // Tests the same cases as handleItemAction, in the same order: confirm_type tab,
            // limit-lift and removal attachments, the three confirm-custom types, a recall bean,
            // then a non-empty url. Only item type 1 can be actionable; a null item, any other
            // type or any exception gives false. Example: a type 1 item with no attachments and an
            // empty url returns false.
            SystemMessage item = getItem(position);
            if (item == null) return false;
            if (item.getItemType() == 1) {
                final Object customObj = item.getCustomObj();
                final Object customObjConfirm = item.getConfirmCustom();

                if (MarketChannelEntryHelper.INSTANCE.hasTabOfType(item.confirm_type)) {
                    return true;
                }

                if (customObj instanceof LimitContractRemoveApplyAttachment) {
                    return true;
                }
                if (customObj instanceof ContractRemoveApplyAttachment) {
                    return true;
                }

                if (customObjConfirm instanceof ConfirmCustomBean) {
                    return true;
                }
                if (customObjConfirm instanceof ContractCreateAttachment) {
                    return true;
                }
                if (customObjConfirm instanceof ContractReceiverUpdateAttachment) {
                    return true;
                }
                if (customObj instanceof RecallSystemBean) {
                    return true;
                }
                if (!TextUtils.isEmpty(item.url)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public final void handleItemAction(int position) {
        try {
            SystemMessage item = getItem(position);
            if (item != null) {
                {
                    // Every non-null item is reported before any type check, with its scene and at
                    // most the first 80 characters of content; 200 characters send characters 0 to
                    // 79, while 30 send all 30.
                    JsonParams text = new JsonParams();
                    text.put("scene", item.scene);

                    String m = "";
                    // A null content throws here and is swallowed, leaving the text empty so the
                    // report is still sent.
                    try {
                        m = item.content.substring(0, Math.min(80, item.content.length()));
                    } catch (Exception e) {
                    }

                    text.put("text", m);
                    AnalyticsReporter.reportClickWithExtra(getContext(), -1333, 22, text.jsonObject.toString());
                }


                // The first match wins. A type 1 item that matches nothing falls through to
                // routing its url, and other types do nothing after the report.
                if (item.getItemType() == 1) {
                    final Object customObj = item.getCustomObj();
                    final Object customObjConfirm = item.getConfirmCustom();

                    if (MarketChannelEntryHelper.INSTANCE.hasTabOfType(item.confirm_type) ) {
                        openMessage(item);
                        return ;
                    }

                    if (customObj instanceof LimitContractRemoveApplyAttachment) {
                        showLimitLiftDialog((LimitContractRemoveApplyAttachment) customObj);
                        return;
                    }
                    if (customObj instanceof ContractRemoveApplyAttachment) {
                        showRemoveApplyDialog((ContractRemoveApplyAttachment) customObj);
                        return;
                    }

                    if (customObjConfirm instanceof ConfirmCustomBean) {
                        confirmRevocation((ConfirmCustomBean) customObjConfirm);
                        return;
                    }
                    if (customObjConfirm instanceof ContractCreateAttachment) {
                        // Both dialogs go on the activity's fragment manager; if the fragment is
                        // detached, requireActivity throws and the outer catch swallows it.
                        ContractCreateDialog.Launcher.show(requireActivity().getSupportFragmentManager(), (ContractCreateAttachment) customObjConfirm);
                        return;
                    }
                    if (customObjConfirm instanceof ContractReceiverUpdateAttachment) {
                        new ContractReceiverUpdateDialog((ContractReceiverUpdateAttachment) customObjConfirm).
                                show(requireActivity().getSupportFragmentManager(), ContractCreateDialog.class.getName());
                        return;
                    }
                    if (customObj instanceof RecallSystemBean) {
                        RecallSystemBean b = (RecallSystemBean) customObj;
                        // Recall items only post a RecallSystemEvent carrying the bean id on the
                        // default EventBus.
                        EventBus.getDefault().post(new RecallSystemEvent(b.getId()));
                        return ;
                    }

                    RouteScheme.navigate(item.url, null);
                }
            }
        } catch (Exception e) {
            // Any failure in the dispatch is printed and dropped rather than thrown out of the
            // click.
            e.printStackTrace();
        }
    }

    public final void showLimitLiftDialog(LimitContractRemoveApplyAttachment limitContractRemoveApplyAttachment) {
        ContractLimitLiftDialog.Launcher.show(requireActivity().getSupportFragmentManager(), null, 0, limitContractRemoveApplyAttachment, true);
    }

    public final void openMessage(SystemMessage item) {
        // hasTabs asks whether any tab exists, unlike the per-type check that routed the item
        // here.
        boolean hasTab = MarketChannelEntryHelper.INSTANCE.hasTabs();
        boolean hasEntryIconOpen = false;

        // 检查父 Fragment 中是否包含 ImChatHeaderFragment
        try {
            // Without a parent fragment, a child manager or a fragment list, the method returns
            // outright and nothing opens; an exception during the search is ignored and counts as
            // not found.
            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) return;

            FragmentManager cf = parentFragment.getChildFragmentManager();
            if (cf == null) return;
            List<Fragment> frags = cf.getFragments();
            if (frags == null) return;
            if (!frags.isEmpty()) {
                for (Fragment f : frags) {
                    if (f instanceof ImChatHeaderFragment) {
                        hasEntryIconOpen = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        // Header present with no tabs shows the no-authority toast; otherwise any tabs route to
        // the tab url for confirm_type, and no tabs route to item.url.
        if (hasEntryIconOpen) {
            if (!hasTab) {
                int queText = R.string.txt_no_authority;
                UiUtils.showToast(queText);

                return ;
            }
        }

        if (hasTab) {
            String url = MarketChannelEntryHelper.INSTANCE.getTabUrlByType(item.confirm_type);
            RouteScheme.navigate(url, null);

        } else {
            RouteScheme.navigate(item.url, null);
        }
    }

    /**
     * 展示解约申请弹窗
     */
    public final void showRemoveApplyDialog(ContractRemoveApplyAttachment contractRemoveApplyAttachment) {
        ContractRemoveApplyDialog contractRemoveApplyDialog = new ContractRemoveApplyDialog();
        Bundle bundle = new Bundle();
        // The dialog reads dismiss set to true and the attachment under object; the class name
        // doubles as the fragment tag.
        bundle.putBoolean("dismiss", true);
        bundle.putParcelable("object", contractRemoveApplyAttachment);
        contractRemoveApplyDialog.setArguments(bundle);
        contractRemoveApplyDialog.show(requireActivity().getSupportFragmentManager(), ContractRemoveApplyDialog.class.getName());
    }

    /**
     * 只有本人可以撤销解约申请
     */
    public final void confirmRevocation(ConfirmCustomBean confirmCustomBean) {
        // A null bean or a null uid is refused with the same toast as a different user's uid.
        if (confirmCustomBean == null || confirmCustomBean.getUid() == null || AccountManager.getUid4() != confirmCustomBean.getUid()) {
            UiUtils.showToast(R.string.toast_not_revocation);
            return;
        }
        showRevokeDialog(confirmCustomBean.getRid());
    }

    /**
     * 提示用户是否撤销解约
     */
    public final void showRevokeDialog(final Long rid) {
        // The dialog is non-cancelable with the negative option off, so confirm is its one button;
        // it is handed to the listener so the response subscriber can dismiss it once the request
        // finishes.
        CommonDialog commonDialog = new CommonDialog(mContext);
        String string = mContext.getString(R.string.hint);
        commonDialog.titleStyle.text = string;
        commonDialog.setTitleCenter(true);
        String string2 = mContext.getString(R.string.hint_are_you_sure_revocation_contract);
        BaseDialog.TextStyle textStyle = commonDialog.messageStyle;
        textStyle.text = string2;
        textStyle.center = true;
        commonDialog.positiveText = mContext.getString(R.string.txt_confirm_revocation);
        commonDialog.showBottom = true;
        commonDialog.cancelable = false;
        commonDialog.showNegative = false;
        commonDialog.listener = new RevokeConfirmListener(this, rid, commonDialog);
        commonDialog.show();
    }
}
