/*
 * Binds the settings screen's views from an inflated layout onto fields of a SettingsActivity and
 * sends clicks on nine of them to that activity's single onClick method. The constructor does all
 * the lookups and listener wiring at once. unbind reverses it: it nulls the activity's view
 * fields, detaches every listener it set and drops its own view references. The target field alone
 * marks whether bindings are live, so construction comes first and unbind may succeed only once.
 */
package cn.lannenia.peanut.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

import binder.internal.ViewClickListener;
import binder.internal.ViewFinder;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind tests it to tell live bindings
     * from cleared ones and clears it before anything else.
     */
    public SettingsActivity target;
    /**
     * Views that got a click listener are kept here because several of them (back, quit login,
     * check update and others) bind only a method and have no activity field, and unbind needs
     * each one to detach its listener.
     */
    public View viewBack;
    public View viewAboutItem;
    public View viewCheckUpdate;
    public View viewSettingLiveProtocol;
    public View viewSettingPrivacy;
    public View viewRightTitle;
    public View viewMineOrganization;
    public View viewTitle;
    public View viewQuitLogin;

    /**
     * Each lookup searches the given root view by id, and the quoted text names the field and,
     * where present, the onClick method bound to that id. The activity's layout must already be
     * inflated under view, since every lookup but one is required.
     */
    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        settingsActivity.mLayoutUserPhone = ViewFinder.findRequiredView(view, R.id.layout_user_phone, "field 'mLayoutUserPhone'");
        settingsActivity.mLayoutWeChat = ViewFinder.findRequiredView(view, R.id.layout_we_chat, "field 'mLayoutWeChat'");
        settingsActivity.mLayoutUserProtocol = ViewFinder.findRequiredView(view, R.id.layout_user_protocol, "field 'mLayoutUserProtocol'");
        settingsActivity.mLayoutCancelAccount = ViewFinder.findRequiredView(view, R.id.layout_cancel_account, "field 'mLayoutCancelAccount'");
        settingsActivity.mLayoutPrivacyProtocol = ViewFinder.findRequiredView(view, R.id.layout_privacy_protocol, "field 'mLayoutPrivacyProtocol'");
        settingsActivity.mLayoutClearCache = ViewFinder.findRequiredView(view, R.id.layout_clear_cache, "field 'mLayoutClearCache'");
        settingsActivity.mLayoutSettingPermission = ViewFinder.findRequiredView(view, R.id.layout_setting_permission, "field 'mLayoutSettingPermission'");
        // A view bound to both a field and onClick is looked up once as a plain View and then cast
        // to its field type; the same object also goes into viewRightTitle, so unbind can still
        // reach it after the activity's field is nulled.
        View rightTitleView = ViewFinder.findRequiredView(view, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
        settingsActivity.mTvRightTitle = ViewFinder.findRequiredViewAsType(rightTitleView, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        this.viewRightTitle = rightTitleView;
        // Every listener in this constructor forwards the clicked view to the same
        // settingsActivity.onClick, so that view is the only thing telling the nine targets apart.
        rightTitleView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        View titleView = ViewFinder.findRequiredView(view, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        settingsActivity.mTvTitle = ViewFinder.findRequiredViewAsType(titleView, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        this.viewTitle = titleView;
        titleView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        settingsActivity.mLayoutCommonProblem = ViewFinder.findRequiredView(view, R.id.layout_common_problem, "field 'mLayoutCommonProblem'");
        View aboutItemView = ViewFinder.findRequiredView(view, R.id.about_item, "field 'mAboutItemView' and method 'onClick'");
        settingsActivity.mAboutItemView = ViewFinder.findRequiredViewAsType(aboutItemView, R.id.about_item, "field 'mAboutItemView'", CommonItemView.class);
        this.viewAboutItem = aboutItemView;
        aboutItemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        // This is the only optional lookup, so the layout may lack load_view and mLoadingView can
        // stay null; code that uses it must allow for that.
        settingsActivity.mLoadingView = ViewFinder.findOptionalViewAsType(view, R.id.load_view, "field 'mLoadingView'", LoadingView.class);
        // From here on, each view binds only the click method, so no activity field receives it
        // and it is held only in this class's fields.
        View backView = ViewFinder.findRequiredView(view, R.id.btn_back, "method 'onClick'");
        this.viewBack = backView;
        backView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        View quitLoginView = ViewFinder.findRequiredView(view, R.id.tv_quit_login, "method 'onClick'");
        this.viewQuitLogin = quitLoginView;
        quitLoginView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        View checkUpdateView = ViewFinder.findRequiredView(view, R.id.check_update_item, "method 'onClick'");
        this.viewCheckUpdate = checkUpdateView;
        checkUpdateView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        View settingPrivacyView = ViewFinder.findRequiredView(view, R.id.layout_setting_privacy, "method 'onClick'");
        this.viewSettingPrivacy = settingPrivacyView;
        settingPrivacyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        View liveProtocolView = ViewFinder.findRequiredView(view, R.id.layout_setting_live_protocol, "method 'onClick'");
        this.viewSettingLiveProtocol = liveProtocolView;
        liveProtocolView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
        View organizationView = ViewFinder.findRequiredView(view, R.id.mine_organization, "method 'onClick'");
        this.viewMineOrganization = organizationView;
        organizationView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clickedView) {
                settingsActivity.onClick(clickedView);
            }
        });
    }

    /**
     * Order matters here: target is copied to a local and nulled first, so a repeated call finds
     * null and throws instead of touching the views twice. Activity fields are cleared next. Then
     * each stored view has its listener set to null before its reference is dropped, so the view
     * no longer holds a listener that points back at the activity.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            this.target = null;
            settingsActivity.mLayoutUserPhone = null;
            settingsActivity.mLayoutWeChat = null;
            settingsActivity.mLayoutUserProtocol = null;
            settingsActivity.mLayoutCancelAccount = null;
            settingsActivity.mLayoutPrivacyProtocol = null;
            settingsActivity.mLayoutClearCache = null;
            settingsActivity.mLayoutSettingPermission = null;
            settingsActivity.mTvRightTitle = null;
            settingsActivity.mTvTitle = null;
            settingsActivity.mLayoutCommonProblem = null;
            settingsActivity.mAboutItemView = null;
            settingsActivity.mLoadingView = null;
            this.viewRightTitle.setOnClickListener(null);
            this.viewRightTitle = null;
            this.viewTitle.setOnClickListener(null);
            this.viewTitle = null;
            this.viewAboutItem.setOnClickListener(null);
            this.viewAboutItem = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewQuitLogin.setOnClickListener(null);
            this.viewQuitLogin = null;
            this.viewCheckUpdate.setOnClickListener(null);
            this.viewCheckUpdate = null;
            this.viewSettingPrivacy.setOnClickListener(null);
            this.viewSettingPrivacy = null;
            this.viewSettingLiveProtocol.setOnClickListener(null);
            this.viewSettingLiveProtocol = null;
            this.viewMineOrganization.setOnClickListener(null);
            this.viewMineOrganization = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
