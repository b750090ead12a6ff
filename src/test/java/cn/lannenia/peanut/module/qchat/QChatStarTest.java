/*
 * Runs the star presenters over the app's Retrofit client against ApiServer. Each view callback
 * stores its answer in an AtomicReference, and await polls that reference. signIn must run before
 * any presenter call because it initialises the client with the base URL and the token. Calling it
 * again with an unreachable URL changes where presenters built afterwards send their requests.
 * Each step feeds the next: the server_id from creating the star goes to the group, and the
 * group's role_id goes to the permission update and read.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import cn.lannenia.peanut.bean.qchat.AuthsBean;
import cn.lannenia.peanut.bean.qchat.LeaveQChatStarBody;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBody;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyUpdateBody;
import cn.lannenia.peanut.bean.qchat.QChatStarCreateBody;
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean;
import app.net.StatusInterceptor;
import app.util.AppContextHolder;
import cn.ralvitor.retrofit.RetrofitClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import lifecycle.LifecycleProvider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import presenter.QChatStarPermissionsPresenter;
import presenter.StarIdentityGroupsPresenter;
import presenters.QChatCreateStarPresenter;
import server.ApiServer;
import tm.StarDetailsPresenter;
import view.QChatStarPermissionsView;
import view.StarIdentityGroupsView;
import views.QChatCreateStarView;
import wm.StarDetailsView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The star screens' presenters against the API server stand-in: a star is created, gets an
 * identity group, and a permission given to that group is read back; a failure tells the
 * server's refusal from a server that is not reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QChatStarTest {

    /**
     * The app's client as MainApplication builds it (its StatusInterceptor), in the signed-in
     * session: the token the app's signed parameters carry.
     */
    private static void signIn(String baseUrl, ApiServer.Account account) {
        // The app's context, as MainApplication holds it; this test's application is a plain one.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // Adds the account's token as the auth_token query parameter on every request. The request
        // is immutable, so it is rebuilt around the new URL.
        Interceptor token = chain -> {
            HttpUrl url = chain.request().url().newBuilder()
                    .addQueryParameter("auth_token", account.token).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
        // The token interceptor runs before StatusInterceptor. The second test relies on a later
        // init call taking effect for the presenter it builds afterwards.
        RetrofitClient.init(RuntimeEnvironment.getApplication(), baseUrl, RetrofitClient.SUCCESS_CODE,
                Arrays.asList(token, new StatusInterceptor(RuntimeEnvironment.getApplication())), null, null, true);
    }

    /**
     * Each round idles the main looper and then sleeps 10 ms, for at most 500 rounds, which is
     * roughly five seconds or more. Under Robolectric, callbacks posted to the main looper run
     * only when it is idled. If the value is still null, the assertion fails with "no answer".
     */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result.get());
    }

    /**
     * Returns null for the lifecycle provider, so each anonymous view only has to supply its
     * result callbacks.
     */
    abstract static class CreateView implements QChatCreateStarView {
        @Override
        public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
            return null;
        }
    }

    @Test
    public void createStarGroupAndPermission() throws Exception {
        ApiServer server = ApiServer.start();
        // Each test uses a fresh server and an account created on it directly.
        signIn(server.baseUrl(), server.createAccount("13800000101"));

        AtomicReference<QChatStarInfoBean> star = new AtomicReference<>();
        new QChatCreateStarPresenter(new CreateView() {
            @Override
            public void onCreateSuccess(QChatStarInfoBean server) {
                star.set(server);
            }

            // Errors are ignored here. A failed creation leaves star null, and await then fails
            // with "no answer".
            @Override
            public void onRequestError(String errMsg, boolean isServerError) {
            }
        }).postCreateStar(new QChatStarCreateBody("", "", "icon.png", "花生星球", "OPEN"));
        await(star);
        // This server_id scopes every later group and permission call.
        long starId = star.get().getServer_id();
        assertTrue(starId > 0);
        assertEquals("花生星球", star.get().getName());

        AtomicReference<QChatIdentifyInfoBean> created = new AtomicReference<>();
        AtomicReference<QChatIdentifyBean> groups = new AtomicReference<>();
        // Its failure callbacks are empty too, so any failure surfaces as "no answer" from await.
        StarIdentityGroupsPresenter groupsPresenter = new StarIdentityGroupsPresenter(new StarIdentityGroupsView() {
            public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
                return null;
            }

            public void onGetIdentityGroupsSuccess(QChatIdentifyBean bean) {
                groups.set(bean);
            }

            public void onGetFailed(String errMsg, boolean isServerError) {
            }

            public void onCreateIdentityGroupsSuccess(QChatIdentifyInfoBean bean) {
                created.set(bean);
            }

            public void onCreateFailed(String errMsg, boolean isServerError) {
            }

            public void onDeleteIdentityGroupsSuccess(Object data, int position) {
            }

            public void onUpdateFailed(String errMsg, boolean isServerError) {
            }
        });
        QChatIdentifyBody body = new QChatIdentifyBody();
        body.setName("管理员");
        body.setType("CUSTOM");
        body.setServer_id(starId);
        // The group list is requested only after creation has answered. Otherwise the two requests
        // would race and the list might not contain the new group.
        groupsPresenter.postCreateIdentityGroups(body);
        await(created);
        groupsPresenter.getIdentityGroups(starId);
        await(groups);
        // The first default item is the EVERYONE group, which the server has without any creation
        // step. The created group is matched to the first custom item by role_id.
        assertEquals("EVERYONE", groups.get().getDefault_items().get(0).getType());
        assertEquals(created.get().getRole_id(), groups.get().getCustom_items().get(0).getRole_id());

        AtomicReference<QChatIdentifyInfoBean> updated = new AtomicReference<>();
        AtomicReference<QChatIdentifyDetailInfoBean> detail = new AtomicReference<>();
        QChatStarPermissionsPresenter permissions = new QChatStarPermissionsPresenter(new QChatStarPermissionsView() {
            public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
                return null;
            }

            public void onDetailLoaded(QChatIdentifyDetailInfoBean bean) {
                detail.set(bean);
            }

            public void onUpdateSuccess(QChatIdentifyInfoBean bean) {
                updated.set(bean);
            }

            public void onRequestFailed(String msg, boolean isCodeFailed) {
            }

            public void onRequestError(String msg, boolean isCodeError) {
            }
        });
        QChatIdentifyUpdateBody update = new QChatIdentifyUpdateBody();
        update.setServer_id(starId);
        update.setRole_id(created.get().getRole_id());
        // Grants a single permission, manage_channel, as "allow" to the created role.
        update.setAuths(Collections.singletonList(new AuthsBean("allow", "manage_channel")));
        permissions.putPermissionsInfo(update);
        // The detail is read only after the update has answered, so it reflects the grant.
        await(updated);
        permissions.getPermissions(starId, created.get().getRole_id());
        await(detail);
        // The granted permission sits at index 1 of the first category. Index 0 still reads
        // "deny", which shows the update allowed nothing beyond what it named.
        assertEquals("allow", detail.get().getCategorys().get(0).getItems().get(1).getStatus());
        assertEquals("deny", detail.get().getCategorys().get(0).getItems().get(0).getStatus());
    }

    @Test
    public void failureTellsRefusalFromNoAnswer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = server.createAccount("13800000102");
        signIn(server.baseUrl(), owner);
        AtomicReference<QChatStarInfoBean> star = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        // This view is shared by both creations. Its error callback records "flag:message", so one
        // string carries both the server-error flag and the text.
        QChatCreateStarView view = new CreateView() {
            @Override
            public void onCreateSuccess(QChatStarInfoBean server) {
                star.set(server);
            }

            @Override
            public void onRequestError(String errMsg, boolean isServerError) {
                failed.set(isServerError + ":" + errMsg);
            }
        };
        new QChatCreateStarPresenter(view).postCreateStar(new QChatStarCreateBody("", "", "icon.png", "星球", "OPEN"));
        // The leave request needs the created star's id, so it waits for the star first.
        await(star);

        // The owner may not leave the star: the server refuses, with its message.
        StarDetailsPresenter details = new StarDetailsPresenter(new StarDetailsView() {
            public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
                return null;
            }

            public void onStarInfoLoaded(QChatStarInfoBean data) {
            }

            public void onLoadFailed(String errorMsg, boolean isServer) {
            }

            public void onUpdateSuccess(QChatStarInfoBean data, String type) {
            }

            public void onUpdateFailed(String errorMsg, boolean isServer) {
            }

            public void onExitStarSuccess(Object data) {
            }

            public void onLeaveFailed(String errorMsg, boolean isServer) {
                // Uses the same "flag:message" format, so the assertion below compares a single
                // string.
                failed.set(isServer + ":" + errorMsg);
            }

            public void onDissolveSuccess(Object data) {
            }

            public void onDeleteFailed(String errorMsg, boolean isServer) {
            }
        });
        LeaveQChatStarBody leave = new LeaveQChatStarBody();
        leave.setServer_id(star.get().getServer_id());
        // The uid is the owner's own, and the owner leaving is the case the server refuses.
        leave.setUid(owner.uid);
        details.postLeaveQChatStar(leave);
        await(failed);
        // "true" means the server answered and refused. The text after the colon is the server's
        // own message.
        assertEquals("true:星主不能退出星球", failed.get());

        // No server answers: the failure is not the server's.
        failed.set(null);
        // Port 1 on loopback is expected to have nothing listening, so the request fails before
        // any server can answer.
        signIn("http://127.0.0.1:1/", owner);
        new QChatCreateStarPresenter(view).postCreateStar(new QChatStarCreateBody("", "", "icon.png", "星球", "OPEN"));
        await(failed);
        // Only the flag is checked, because a connection failure's message comes from the network
        // stack and not from a fixed text.
        assertTrue(failed.get().startsWith("false"));
    }
}
