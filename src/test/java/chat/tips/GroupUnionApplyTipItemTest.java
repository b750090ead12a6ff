/*
 * Renders one union apply tip through GroupChatMessageListAdapter in a RecyclerView and taps the
 * tip's first clickable span. Before anything renders, the viewer's ChatUserInfo on the IMManager
 * singleton is set to a dynamic proxy whose getUid returns 7 and whose other methods return null.
 * The message is a custom Team message for session "team1". It carries a CommandAttachment of type
 * "GROUP_UNION_APPLY" whose data is the apply attachment. The adapter's second argument receives
 * each URL it opens; the test expects exactly one, the app-scheme profile URL for the applicant's
 * uid 42.
 */
package chat.tips;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import antispam.ChatUserInfo;
import cn.lannenia.common.utils.UriUtils;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.command.GroupUnionApplyAttachment;
import cn.lannenia.im.ui.adapter.GroupChatMessageListAdapter;

/** A union apply tip in the union's group chat list, as a manager sees it and taps the applicant's nickname. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupUnionApplyTipItemTest {

    @Test
    public void theNicknameOpensTheApplicantsProfile() {
        // The viewer is the manager, uid 7.
        IMManager.INSTANCE.setChatUserInfo((ChatUserInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatUserInfo.class}, (proxy, method, args) -> method.getName().equals("getUid") ? 7L : null));
        // Only the applicant's uid and nickname are set on the attachment, so the span's URL can
        // only take its uid from here.
        GroupUnionApplyAttachment apply = new GroupUnionApplyAttachment();
        apply.setUid(42L);
        apply.setNickname("申请人");
        CommandAttachment command = new CommandAttachment("GROUP_UNION_APPLY", 0);
        command.setData(apply);
        List<IMessageWrapper> data = new ArrayList<>();
        data.add(new GroupMessageWrapper(MessageBuilder.createCustomMessage("team1", SessionTypeEnum.Team, "", command)));
        // The adapter passes each URL to opened::add, so this list records the order and count of
        // opens.
        List<String> opened = new ArrayList<>();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new GroupChatMessageListAdapter(data, opened::add));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out and bind its row; findViewById
        // would find nothing before that.
        ShadowLooper.idleMainLooper();

        TextView content = list.findViewById(R.id.contentTv);
        Spanned text = (Spanned) content.getText();
        // The span at index 0 is taken as the nickname's; an earlier clickable span in the text
        // would make this click something else.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        // The expected URL is built with the same UriUtils call, so the test checks that the path
        // and the uid query match, not the scheme's literal text.
        assertEquals(List.of(UriUtils.buildAppSchemeUrl("trend/user?uid=42")), opened);
    }
}
