/*
 * Builds fixed UnionExtraInfo payloads filled with sample union tasks. The builders take no input
 * and share nothing but the two constants, so they can be called in any order. Each builder
 * creates TaskItem objects that all use defaultIconUrl, collects them into lists through j0_2.O or
 * i0_2.k, and passes those lists as the third and fourth arguments of TaskInfo, which
 * UnionExtraInfo then wraps. The builders differ in which list slots are filled, set to null or
 * given x0_2.b, and in the leading integer flags passed to TaskInfo and UnionExtraInfo.
 */
package app.union2;

import cn.lannenia.peanut.bean.union.TaskInfo;
import cn.lannenia.peanut.bean.union.TaskItem;
import cn.lannenia.peanut.bean.union.UnionExtraInfo;

import app.collections.i0_2;
import app.collections.j0_2;
import app.collections.x0_2;

public final class UnionTaskFactory {

    @f41.l_2
    public static final String defaultIconUrl = "https://cdn.example/img/20251016/d1a797eead7f2e15f3ac06b266d4563e.png";

    @f41.l_2
    public static final UnionTaskFactory instance = new UnionTaskFactory(0);

    public UnionTaskFactory() {
    }

    // The trailing mask and marker arguments select the constructors' default parameter values.
    @f41.l_2
    public final UnionExtraInfo buildAllianceTasks() {
        // Mask 32 has only bit 5 set, so the sixth value, 0 here, is a placeholder and the
        // constructor's default applies. The progress strings are full counts, and the tenth value
        // is 100.
        TaskItem taskItem = new TaskItem(defaultIconUrl, "已领取", "每日签到", "MEMBER_SIGN_V2", "1/1", 0, "✅ 已完成", "peanut://sign", 2, 100, 32, null);
        TaskItem taskItem2 = new TaskItem(defaultIconUrl, "已领取", "发送消息", "send_message", "10/10", 0, "✅ 已完成", "peanut://chat", 2, 100, 32, null);
        TaskItem taskItem3 = new TaskItem(defaultIconUrl, "已领取", "联盟活跃度", "alliance_activity", "1000/1000", 0, "✅ 已完成", "peanut://union/activity", 2, 100, 32, null);
        // The first list holds the sign and message items, and the second holds only the activity
        // item. The flags are 1 for TaskInfo and 1 for UnionExtraInfo, against 0 in
        // buildFullTaskList.
        return new UnionExtraInfo(new TaskInfo(1, 0, j0_2.O(new TaskItem[]{taskItem, taskItem2}), i0_2.k(taskItem3), 2, null), 1, 0, null, 12, null);
    }

    @f41.l_2
    public final UnionExtraInfo buildFullTaskList() {
        // Integer is immutable, so each box is shared by several items; numValueOf3, for example,
        // serves three items.
        Integer numValueOf = Integer.valueOf(100);
        // The ten-argument form passes the sixth value explicitly. In the first twelve items it
        // equals the number in the reward label, such as 100 here.
        TaskItem taskItem = new TaskItem(defaultIconUrl, "+100积分", "每日签到", "MEMBER_SIGN_V2", "1/1", 100, "今日已签到", "peanut://sign", 1, numValueOf);
        Integer numValueOf2 = (Integer) 50;
        TaskItem taskItem2 = new TaskItem(defaultIconUrl, "+200积分", "发送消息", "send_message", "5/10", 200, "还需发送5条消息", "peanut://chat", 0, numValueOf2);
        Integer numValueOf3 = (Integer) 0;
        TaskItem taskItem3 = new TaskItem(defaultIconUrl, "+300积分", "送礼物", "send_gift", "0/3", 300, "送出任意礼物3次", "peanut://gift", 0, numValueOf3);
        // In most items the tenth value is the progress as a truncated percentage: 2/5 gives 40,
        // 2/3 gives 66 and 28/30 gives 93.
        TaskItem taskItem4 = new TaskItem(defaultIconUrl, "+500积分", "邀请好友", "invite_friend", "2/5", 500, "还需邀请3位好友", "peanut://invite", 0, 40);
        TaskItem taskItem5 = new TaskItem(defaultIconUrl, "+1000积分", "观看直播", "watch_live", "15/30", 1000, "观看直播30分钟", "peanut://live", 0, numValueOf2);
        TaskItem taskItem6 = new TaskItem(defaultIconUrl, "+800积分", "进入房间", "enter_room", "3/5", 800, "进入房间5次", "peanut://room", 0, (Integer) 60);
        TaskItem taskItem7 = new TaskItem(defaultIconUrl, "+600积分", "发布动态", "post_moment", "1/3", 600, "发布3条动态", "peanut://moment", 0, (Integer) 33);
        TaskItem taskItem8 = new TaskItem(defaultIconUrl, "+400积分", "点赞动态", "like_moment", "8/10", 400, "点赞10次", "peanut://moment", 0, (Integer) 80);
        TaskItem taskItem9 = new TaskItem(defaultIconUrl, "+1500积分", "唱歌", "sing_song", "2/3", 1500, "唱歌3首", "peanut://sing", 0, (Integer) 66);
        TaskItem taskItem10 = new TaskItem(defaultIconUrl, "+2000积分", "参与PK", "join_pk", "0/2", 2000, "参与PK 2次", "peanut://pk", 0, numValueOf3);
        TaskItem taskItem11 = new TaskItem(defaultIconUrl, "+350积分", "完善资料", "complete_profile", "0/1", 350, "完善个人资料", "peanut://profile", 2, numValueOf);
        TaskItem taskItem12 = new TaskItem(defaultIconUrl, "+250积分", "分享应用", "share_app", "1/1", 250, "分享应用给好友", "peanut://share", 1, numValueOf);
        // Every slot is assigned below, so the list built from this array holds five items, in
        // index order.
        TaskItem[] taskItemArr = new TaskItem[5];
        Integer numValueOf4 = (Integer) 85;
        TaskItem taskItem13 = new TaskItem(defaultIconUrl, "全员贡献达标奖励：5000积分+专属称号+限定头像框", "联盟成员全体活跃度冲刺挑战赛", "alliance_activity", "850/1000", 5000, "联盟成员活跃度达到1000", "peanut://union/activity", 0, numValueOf4);
        Integer numValueOf5 = (Integer) 60;
        taskItemArr[0] = taskItem13;
        taskItemArr[1] = new TaskItem(defaultIconUrl, "达成奖励：3000积分+联盟经验", "每日贡献值累计目标", "alliance_contribution", "12000/20000", 3000, "联盟总贡献达到20000", "peanut://union/contribution", 0, numValueOf5);
        taskItemArr[2] = new TaskItem(defaultIconUrl, "丰厚奖励", "击败神秘守护兽BOSS", "defeat_guardian", "3/5", 10000, "联盟成员合力击败守护兽5次", "peanut://union/guardian", 0, numValueOf5);
        taskItemArr[3] = new TaskItem(defaultIconUrl, "升级奖励", "联盟等级提升", "alliance_level_up", "0/1", 2000, "联盟等级提升1级", "peanut://union/levelup", 0, numValueOf3);
        taskItemArr[4] = new TaskItem(defaultIconUrl, "招募奖励：1500积分+联盟建设基金", "联盟新成员招募计划", "alliance_recruit", "28/30", 1500, "招募30名联盟成员", "peanut://union/recruit", 0, (Integer) 93);
        // The twelve daily items keep their declaration order in the first list, and the array
        // becomes the second list.
        return new UnionExtraInfo(new TaskInfo(0, 0, j0_2.O(new TaskItem[]{taskItem, taskItem2, taskItem3, taskItem4, taskItem5, taskItem6, taskItem7, taskItem8, taskItem9, taskItem10, taskItem11, taskItem12}), j0_2.O(taskItemArr), 2, null), 0, 0, null, 12, null);
    }

    @f41.l_2
    public final UnionExtraInfo buildSignInfo() {
        // These repeat the first three items of buildFullTaskList but use mask 32, so their sixth
        // value comes from the default. The second list is null.
        return new UnionExtraInfo(new TaskInfo(0, 0, j0_2.O(new TaskItem[]{new TaskItem(defaultIconUrl, "+100积分", "每日签到", "MEMBER_SIGN_V2", "1/1", 0, "今日已签到", "peanut://sign", 1, Integer.valueOf(100), 32, null), new TaskItem(defaultIconUrl, "+200积分", "发送消息", "send_message", "5/10", 0, "还需发送5条消息", "peanut://chat", 0, Integer.valueOf(50), 32, null), new TaskItem(defaultIconUrl, "+300积分", "送礼物", "send_gift", "0/3", 0, "送出任意礼物3次", "peanut://gift", 0, Integer.valueOf(0), 32, null)}), null, 2, null), 0, 0, null, 12, null);
    }

    @f41.l_2
    public final UnionExtraInfo buildContributionInfo() {
        // Here the first list is null and only the second holds items. UnionExtraInfo's flag is 1
        // while TaskInfo's is 0.
        return new UnionExtraInfo(new TaskInfo(0, 0, null, j0_2.O(new TaskItem[]{new TaskItem(defaultIconUrl, "+5000积分", "联盟活跃度", "alliance_activity", "850/1000", 0, "联盟成员活跃度达到1000", "peanut://union/activity", 0, Integer.valueOf(85), 32, null), new TaskItem(defaultIconUrl, "+3000积分", "联盟贡献", "alliance_contribution", "12000/20000", 0, "联盟总贡献达到20000", "peanut://union/contribution", 0, Integer.valueOf(60), 32, null)}), 2, null), 1, 0, null, 12, null);
    }

    @f41.l_2
    public final UnionExtraInfo buildEmptyUnionInfo() {
        // The same x0_2.b reference fills both list slots instead of null.
        return new UnionExtraInfo(new TaskInfo(1, 0, x0_2.b, x0_2.b, 2, null), 1, 0, null, 12, null);
    }

    public UnionTaskFactory(int i) {
    }
}
