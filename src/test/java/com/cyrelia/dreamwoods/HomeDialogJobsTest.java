/*
 * Robolectric tests that open each home-screen dialog of MainActivity (turntable, sign-in, invite
 * and share, help-up, task centre, invite code) and check what they show and what they change in
 * the fake server state held by the AppTest base. Each scenario first calls start(), which logs
 * in, builds MainActivity and waits for home data. Taps then go through click(), which moves the
 * clock before tapping. dialogWith() waits until the newest shown dialog holds a given view id, so
 * dialogs that open after a server reply are found the same way as immediate ones. Private fields
 * on the server state and on static classes are read and written by reflection through
 * get/set/field, and resetStatics clears the statics those tests depend on.
 */
package com.cyrelia.dreamwoods;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.activity.HomeDialogHelper;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.adapter.SignAdapter;
import com.cyrelia.dreamwoods.bean.SignBean;
import com.cyrelia.dreamwoods.bean.TurnTable;
import com.cyrelia.dreamwoods.dialog.InventDialog;
import com.cyrelia.dreamwoods.helper.ShareDialogHelper;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.util.FastClickUtil;
import com.cyrelia.dreamwoods.view.LuckyPan.LuckPan;
import com.cyrelia.dreamwoods.view.LuckyPan.LuckPanData;
import com.xiyawl.wbmessagechannel.WbMessageChannelPlugin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.flutter.plugin.common.MethodCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs opened from the home screen's buttons. */
public class HomeDialogJobsTest extends AppTest {
    /**
     * Set only by start(); click(int), homeShowsServerWater and the home-based assertions
     * dereference it, so every test that uses them must call start() first.
     */
    private MainActivity home;

    /** Statics outlive a test while Robolectric's SystemClock restarts; TTAd's cooldown runs on the wall clock. */
    @Before
    public void resetStatics() {
        // Zero means no earlier video is on record, so the first reward video of each test is not
        // blocked by the cooldown that rewardVideosAreFifteenSecondsApart checks.
        TTAd.lastTimeStamps = 0;
        set(FastClickUtil.class, "lastClickTime", -1L);
        set(HomeDialogHelper.class, "isTurnLuckPan", false);
    }

    // ---------------------------------------------------------------- turntable

    @Test
    public void turntableSpinLowersCountTurnsToTheWinningSlotAndShowsThePrize() {
        // Set before start() so that home loads with channel switch status 1.
        server.state().setChannelSwitchStatus(1);
        start(0);
        click(R.id.iv_home_turntable);
        Dialog wheel = dialogWith(R.id.luckpan_layout);
        // Paused only after the wheel is shown, so the dialog still lays out; from here the spin
        // animation moves only as waitSpinning and finishSpin advance the clock.
        ShadowChoreographer.setPaused(true);
        assertEquals(8, LuckPanData.luckyData.size());
        assertEquals("剩余次数：3次", text(wheel, R.id.tv_truntable_times));
        int water = server.state().waterValue();
        click(wheel.findViewById(R.id.btn_get_award));
        // The count drops from 3 to 2 on the tap itself, before any frame of the spin has run.
        assertEquals("剩余次数：2次", text(wheel, R.id.tv_truntable_times));
        waitSpinning();
        assertEquals(2, server.state().turntableFreeNum());
        finishSpin();
        assertFalse(spinning());
        LuckPan pan = wheel.findViewById(R.id.luckpan_layout);
        List<TurnTable.TurntableDataListBean> slots = LuckPanData.luckyData;
        float sweep = 360f / slots.size();
        // Maps the wheel's final rotation to a slot. With 8 slots, sweep is 45; rotation 1125
        // gives 1125 % 360 = 45, then (360 - 45) % 360 = 315, 315 / 45 = 7, so slot 7; rotation
        // 720 gives 0, then 360 % 360 = 0, so slot 0; an angle of 340 gives 7.56, which rounds to
        // 8 and wraps by % size to 0.
        TurnTable.TurntableDataListBean won = slots.get(Math.round((360 - pan.getRotation() % 360) % 360 / sweep) % slots.size());
        Dialog prize = shownDialog();
        // Type 3 prizes are checked as a value followed by a 元 unit somewhere in the prize
        // dialog's joined texts, and they add no water; every other type shows its picture value
        // and adds its value to the expected water.
        if (won.getType() == 3) {
            assertTrue(all(prize).contains("|" + won.getValue() + "|元|"));
        } else {
            assertEquals(won.getShowPicValue(), text(prize, R.id.tv_watering));
            water += won.getValue();
        }
        assertEquals(water, server.state().waterValue());
        homeShowsServerWater();
    }

    @Test
    public void turntableIgnoresTapsWhileSpinningAndSellsSpinsForAVideo() {
        server.state().setChannelSwitchStatus(1);
        set(server.state(), "turntableFreeNum", 1);
        start(0);
        click(R.id.iv_home_turntable);
        Dialog wheel = dialogWith(R.id.luckpan_layout);
        ShadowChoreographer.setPaused(true);
        click(wheel.findViewById(R.id.go));
        waitSpinning();
        // These taps arrive mid-spin (go, get award, close); none may start a second spin or close
        // the wheel, which is why isShowing is still true after them.
        click(wheel.findViewById(R.id.go));
        click(wheel.findViewById(R.id.btn_get_award));
        wheel.findViewById(R.id.iv_close).performClick();
        assertTrue(wheel.isShowing());
        finishSpin();
        // The prize dialog appears only after the spin ends; it is dismissed so the wheel's own
        // count can be read.
        waitFor(() -> shownDialog() != wheel);
        shownDialog().dismiss();
        assertEquals("剩余次数：0次", text(wheel, R.id.tv_truntable_times));

        // With no free spins left, get award closes the wheel and opens the video-tips dialog
        // instead.
        click(wheel.findViewById(R.id.btn_get_award));
        Dialog tips = dialogWith(R.id.tv_watchvideo);
        assertFalse(wheel.isShowing());
        assertEquals("今日剩余5次机会", text(tips, R.id.tv_ad_add_remain));
        // Counts every tips dialog ever shown, so a single tap that opened two copies would fail
        // here.
        long tipsShown = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_watchvideo) != null).count();
        assertEquals(1, tipsShown);
        click(tips.findViewById(R.id.tv_watchvideo));
        // Waits for a new wheel dialog, a different instance from the first one, which the video
        // reward opens.
        waitFor(() -> shownDialog() != null && shownDialog() != wheel && shownDialog().findViewById(R.id.luckpan_layout) != null);
        assertEquals("恭喜你获得五次抽奖机会", toast());
        assertFalse(tips.isShowing());
        assertEquals("剩余次数：5次", text(shownDialog(), R.id.tv_truntable_times));
        // The video uses one of the day's five video chances (5 to 4) and the server grants five
        // free spins.
        assertEquals(4, server.state().surplusTime());
        assertEquals(5, server.state().turntableFreeNum());

        set(server.state(), "turntableFreeNum", 0);
        server.state().setSurplusTime(0);
        shownDialog().dismiss();
        click(R.id.iv_home_turntable);
        Dialog empty = dialogWith(R.id.luckpan_layout);
        click(empty.findViewById(R.id.btn_get_award));
        Dialog none = dialogWith(R.id.tv_watchvideo);
        // res() compares the resource the background was created from; the disabled green image
        // marks the button.
        assertEquals(R.mipmap.btn_green_disable, res(none.findViewById(R.id.ll_btn_watch)));
        click(none.findViewById(R.id.tv_watchvideo));
        // A tap on the disabled button keeps the tips open and grants nothing, as the next
        // assertion checks.
        assertTrue(none.isShowing());
        assertEquals(0, server.state().turntableFreeNum());
    }

    // ---------------------------------------------------------------- sign-in

    @Test
    public void signInTodayByTheButtonRewardsAndRefreshesTilesAndHome() {
        start(0);
        // The red point is visible while today is still unsigned and is checked again after
        // signing.
        assertEquals(View.VISIBLE, home.findViewById(R.id.red_point).getVisibility());
        click(R.id.iv_home_signin);
        Dialog sign = dialogWith(R.id.fl_sign_wrap);
        ViewGroup tiles = sign.findViewById(R.id.fl_sign_wrap);
        assertEquals("连续签到0天", text(sign, R.id.tv_checin_days));
        // Tile texts are joined with |; tile 1 is a missed day offering make-up, tile 2 is today,
        // tiles from 3 on are future days.
        assertEquals("第一天|10g|已签|第二天|10g|补签|今天|15g|签到|第四天|15g|第五天|20g|第六天|20g|第七天|30g|", texts(tiles));
        // Tapping a future day's tile does nothing; the same sign dialog stays on top.
        tiles.getChildAt(4).performClick();
        assertSame(sign, shownDialog());
        sign.findViewById(R.id.btn_sign).performClick();
        Dialog reward = dialogWith(R.id.tv_watering);
        assertEquals("签到成功", toast());
        assertEquals("15g", text(reward, R.id.tv_watering));
        assertEquals(1, server.state().checkInStatus(3));
        // Tiles refresh after the sign reply arrives, so this waits instead of asserting at once.
        waitFor(() -> texts(tiles).contains("第三天|15g|已签|"));
        assertEquals("连续签到1天", text(sign, R.id.tv_checin_days));
        assertEquals(R.mipmap.btn_green_disable, res(sign.findViewById(R.id.btn_sign)));
        reward.findViewById(R.id.confirm).performClick();
        homeShowsServerWater();
        assertEquals(View.GONE, home.findViewById(R.id.red_point).getVisibility());
        // Changing the server's water before closing shows that closing the sign dialog reloads
        // the home count from the server.
        server.state().setWaterValue(500);
        sign.findViewById(R.id.iv_close).performClick();
        assertFalse(sign.isShowing());
        waitFor(() -> text(home, R.id.tv_count).equals("500g"));
    }

    @Test
    public void signInTilesFollowTheDayStateAndDaySevenGivesARedPacket() {
        // With the server on day 7, days three to six render as missed and day seven as today.
        server.state().setCurrentCheckInDay(7);
        start(0);
        click(R.id.iv_home_signin);
        Dialog sign = dialogWith(R.id.fl_sign_wrap);
        ViewGroup tiles = sign.findViewById(R.id.fl_sign_wrap);
        assertEquals("第一天|10g|已签|第二天|10g|补签|第三天|15g|已错过|第四天|15g|已错过|第五天|20g|已错过|第六天|20g|已错过|今天|30g|签到|",
                texts(tiles));
        // Taps on a signed tile and on a missed tile with no make-up label leave the sign dialog
        // on top.
        tiles.getChildAt(0).performClick();
        tiles.getChildAt(2).performClick();
        assertSame(sign, shownDialog());
        // Tapping today's tile signs directly, like the sign button; day seven's reward dialog
        // also carries a red packet.
        tiles.getChildAt(6).performClick();
        Dialog reward = dialogWith(R.id.tv_redpack);
        assertEquals("签到成功", toast());
        assertEquals("50g", text(reward, R.id.tv_watering));
        assertEquals("1.88元", text(reward, R.id.tv_redpack));
        assertEquals("恭喜连续签到7天获得50g水滴 和1.88元红包", text(reward, R.id.amount_text));
        waitFor(() -> texts(tiles).endsWith("第七天|30g|已签|"));
        assertEquals(1, server.state().checkInStatus(7));
    }

    @Test
    public void missedDayIsMadeUpAfterAVideo() {
        start(0);
        // makeUpTips taps tile 1, the missed second day, which closes the sign dialog and opens
        // the make-up tips.
        Dialog tips = makeUpTips();
        assertEquals("今日还可观看5次", text(tips, R.id.tv_ad_add_remain));
        assertEquals("观看视频补签", text(tips, R.id.tv_watchvideo));
        // With video chances left, the submit button plays a video, then makes up day two and
        // shows its 10g reward.
        tips.findViewById(R.id.ll_share_submit).performClick();
        Dialog reward = dialogWith(R.id.tv_watering);
        assertFalse(tips.isShowing());
        assertEquals("10g", text(reward, R.id.tv_watering));
        assertEquals(1, server.state().checkInStatus(2));
        assertEquals(4, server.state().surplusTime());
        homeShowsServerWater();
    }

    @Test
    public void missedDayWithoutVideoChancesIsMadeUpBySharing() {
        // With zero video chances the same button switches to share; sharing to WeChat then
        // triggers the make-up.
        server.state().setSurplusTime(0);
        start(0);
        Dialog tips = makeUpTips();
        assertEquals("分享补签", text(tips, R.id.tv_watchvideo));
        tips.findViewById(R.id.ll_share_submit).performClick();
        assertFalse(tips.isShowing());
        Dialog share = dialogWith(R.id.fl_wrap);
        share.findViewById(R.id.ll_share_wx).performClick();
        assertFalse(share.isShowing());
        // The make-up is recorded only after the share completes, hence the wait.
        waitFor(() -> server.state().checkInStatus(2) == 1);
        assertEquals(1, wxRequests());
    }

    /** SignAdapter: cells labelled from day 1, each showing only its status's panel, also once recycled. */
    @Test
    public void signAdapterLabelsDaysFromOneAndShowsOnlyTheStatusPanel() {
        List<SignBean.CheckInConfigListBean> days = new ArrayList<>();
        // Two days with statuses 1 and 3; the second round changes them to 0 and 2.
        for (int status : new int[]{1, 3}) {
            SignBean.CheckInConfigListBean day = new SignBean.CheckInConfigListBean();
            day.setCheckInStatus(status);
            days.add(day);
        }
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        SignAdapter adapter = new SignAdapter(days);
        list.setAdapter(adapter);
        // Indexed by status value: status 0 maps to ll_uncome, 1 to ll_sign, 2 to ll_normal, 3 to
        // ll_miss.
        int[] panels = {R.id.ll_uncome, R.id.ll_sign, R.id.ll_normal, R.id.ll_miss};
        for (int round = 0; round < 2; round++) {
            // The list is not attached to a window, so it is measured and laid out by hand;
            // without layout findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 800);
            for (int i = 0; i < days.size(); i++) {
                View cell = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals("第" + (i + 1) + "天", text(cell, R.id.tv_days));
                for (int status = 0; status < panels.length; status++) {
                    boolean own = status == days.get(i).getCheckInStatus();
                    assertEquals(own ? View.VISIBLE : View.GONE, cell.findViewById(panels[status]).getVisibility());
                }
            }
            // Changing every status and calling notifyDataSetChanged rebinds the same holders, so
            // the second round checks that panels from the first binding are hidden again.
            days.get(0).setCheckInStatus(0);
            days.get(1).setCheckInStatus(2);
            adapter.notifyDataSetChanged();
        }
    }

    /** Refused replies grant and show nothing: the make-up sign after its video, the task video's water, and share data. */
    @Test
    public void refusedRepliesShowNoRewardOrShareDialog() {
        String share = "share/gainShareData.json";
        // Marks these paths to fail so that each action below reaches the server and gets a
        // refusal.
        server.state().fail("sign/supplementSign.json");
        server.state().fail("task/taskGainWater.json");
        server.state().fail(share);
        start(0);
        Dialog tips = makeUpTips();
        // The make-up video plays, but the refused reply leaves no dialog shown and day two's
        // status unchanged at 2.
        awaitReply("sign/supplementSign.json", tips.findViewById(R.id.ll_share_submit)::performClick);
        assertNull(shownDialog());
        assertEquals(2, server.state().checkInStatus(2));

        // The make-up video just set the cooldown; clearing it lets the task video below play.
        TTAd.lastTimeStamps = 0;
        Dialog tasks = openTasks();
        // The task video's water reply is refused, so no reward dialog covers the task sheet.
        awaitReply("task/taskGainWater.json", () -> click(action(tasks, 1)));
        assertSame(tasks, shownDialog());
        tasks.dismiss();

        // Each entry point that opens a share dialog requests share data first; with that reply
        // refused none of them shows a dialog.
        awaitReply(share, () -> click(R.id.iv_home_invent));
        awaitReply(share, () -> HomeDialogHelper.showShareDialog(home));
        awaitReply(share, () -> HomeDialogHelper.showTaskShareDialog(home));
        awaitReply(share, () -> HomeDialogHelper.showShareDialogWithAddTimes(home, "sign", 2));
        awaitReply(share, () -> ShareDialogHelper.showShareDialog(home));
        awaitReply(share, () -> WbMessageChannelPlugin.handleMethodCall(
                new MethodCall("xy://channel/util/showShareDialog", null), reply -> { }));
        assertNull(shownDialog());
    }

    // ---------------------------------------------------------------- invite and share

    @Test
    public void inviteButtonClearsTheRedPointAndSharesTheCardToWeChat() {
        start(0);
        View point = home.findViewById(R.id.share_red_point);
        assertEquals(View.VISIBLE, point.getVisibility());
        click(R.id.iv_home_invent);
        assertEquals(View.GONE, point.getVisibility());
        // Tapping invite stores today's date in yyyyMMdd form under SP_TODAY; a later
        // showShareRedPoint the same day leaves the point hidden.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), SPUtils.get(Constants.SP_TODAY, ""));
        home.showShareRedPoint();
        assertEquals(View.GONE, point.getVisibility());
        Dialog share = dialogWith(R.id.fl_wrap);
        assertEquals("HI,我是梦林玩家", text(share, R.id.tv_name));
        assertEquals("123456", text(share, R.id.tv_code));
        assertEquals(View.VISIBLE, share.findViewById(R.id.iv_new_tips).getVisibility());
        // Avatar and QR code load asynchronously; they count as loaded once they are
        // BitmapDrawables.
        waitFor(() -> loaded(share, R.id.iv_avatar) && loaded(share, R.id.iv_qrcode));
        // Sharing to the timeline closes the dialog and produces one sendReq log.
        share.findViewById(R.id.ll_share_wx_timeline).performClick();
        assertFalse(share.isShowing());
        assertEquals(1, wxRequests());
        // Both the cancel button and the close icon dismiss a freshly opened invite dialog.
        for (int close : new int[]{R.id.btn_cancel, R.id.iv_close}) {
            click(R.id.iv_home_invent);
            Dialog again = dialogWith(R.id.fl_wrap);
            again.findViewById(close).performClick();
            assertFalse(again.isShowing());
        }

        // ShareDialogHelper opens a different layout; its two buttons raise the total to three
        // WeChat requests, yet task type 5's progress stays 0.
        ShareDialogHelper.showShareDialog(home);
        Dialog sheet = dialogWith(R.id.ll_share_dialog);
        assertEquals("HI,我是梦林玩家", text(sheet, R.id.tv_name));
        waitFor(() -> loaded(sheet, R.id.iv_avatar) && loaded(sheet, R.id.iv_qrcode));
        sheet.findViewById(R.id.ll_share_wx).performClick();
        sheet.findViewById(R.id.ll_share_wx_timeline).performClick();
        assertEquals(3, wxRequests());
        assertEquals(0, taskProgress(5));
    }

    // ---------------------------------------------------------------- help-up

    @Test
    public void helpUpListsFriendsClaimsTwentyGramsAndInvitesMore() {
        start(0);
        click(R.id.iv_home_helpup);
        Dialog help = dialogWith(R.id.rv_gain_watering);
        assertEquals("每邀请1人，可获得20g水滴", text(help, R.id.tv_top_tips));
        assertEquals("邀请满6人有几率获得1000梦幻值", text(help, R.id.tv_bottom_tips));
        // Three friends: the first two claimable, the third already claimed and disabled.
        waitFor(() -> friends(help).equals("领取+|领取+|已领取-|"));
        row(help, R.id.rv_gain_watering, 0).findViewById(R.id.btn_gain).performClick();
        waitFor(() -> "成功领取20g水滴".equals(toast()));
        // Claiming the first row sets that friend's help state to 1 on the server.
        assertEquals(1, server.state().helpState(101));
        waitFor(() -> friends(help).equals("已领取-|领取+|已领取-|"));
        homeShowsServerWater();
        help.findViewById(R.id.confirm).performClick();
        Dialog share = dialogWith(R.id.fl_wrap);
        // The share dialog opened from help-up hides the new-tips badge, unlike the one from the
        // invite button.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.iv_new_tips).getVisibility());
        share.dismiss();
        // Tapping a row itself, not its button, opens another share dialog, a new instance.
        row(help, R.id.rv_gain_watering, 1).performClick();
        assertNotSame(share, dialogWith(R.id.fl_wrap));

        server.state().setChannelSwitchStatus(1);
        // Reloads home data after switching the channel status; STORE_AUTH becomes "1", and the
        // help-up bottom tip changes text.
        home.initData(false);
        waitFor(() -> "1".equals(SPUtils.get(Constants.STORE_AUTH, "")));
        click(R.id.iv_home_helpup);
        waitFor(() -> shownDialog() != null && shownDialog() != help && shownDialog().findViewById(R.id.tv_bottom_tips) != null);
        assertEquals("邀请满6人还能获得现金大红包", text(shownDialog(), R.id.tv_bottom_tips));
    }

    // ---------------------------------------------------------------- task centre

    @Test
    public void taskCentreShowsRowsByStateAndClaimsFinishedTasks() {
        start(0);
        Dialog tasks = openTasks();
        // Row position p shows task type p + 1: row 0 is type 1, row 5 is type 6, as the
        // taskClaimed checks show.
        assertEquals("每日登录|(1/1)|奖励10g|每天1次|可领取|", texts(row(tasks, R.id.rv_task, 0)));
        assertEquals("观看激励视频|(0/5)|奖励20g|每天5次|去完成|", texts(row(tasks, R.id.rv_task, 1)));
        assertEquals("好友助力|(不限)|奖励20g|好友收益|去完成|", texts(row(tasks, R.id.rv_task, 3)));
        // Yellow marks a claimable task and green one still to do; gray marks a claimed task after
        // claiming.
        assertEquals(R.mipmap.icon_btn_yellow, res(action(tasks, 0)));
        assertEquals(R.mipmap.icon_btn_green, res(action(tasks, 1)));
        waitFor(() -> ((ImageView) row(tasks, R.id.rv_task, 0).findViewById(R.id.iv_task_avatar)).getDrawable() instanceof BitmapDrawable);
        action(tasks, 0).performClick();
        waitFor(() -> "领取成功，获得10g水滴".equals(toast()));
        assertTrue(server.state().taskClaimed(1));
        waitFor(() -> row(tasks, R.id.rv_task, 0) != null && texts(row(tasks, R.id.rv_task, 0)).endsWith("|已领取|"));
        assertEquals(R.mipmap.icon_btn_gray, res(action(tasks, 0)));
        homeShowsServerWater();

        // Locks on the server state because the fake server reads these arrays from another
        // thread; the flag is cleared only on the server, so the sheet still shows row 0 as
        // claimed.
        synchronized (server.state()) {
            ((boolean[]) get(server.state(), "taskClaimed"))[1] = false;
        }
        // Row 0 no longer claims (type 1 stays unclaimed), while row 5 claims type 6 for 30g and
        // the sheet stays open.
        action(tasks, 0).performClick();
        action(tasks, 5).performClick();
        waitFor(() -> "领取成功，获得30g水滴".equals(toast()));
        assertTrue(server.state().taskClaimed(6));
        assertFalse(server.state().taskClaimed(1));
        assertTrue(tasks.isShowing());
    }

    @Test
    public void taskRowsActByTypeAndTheOpeningOnesCloseTheSheet() {
        // Zeroing type 6's progress before start turns row 5 into a to-do row that opens a share
        // dialog.
        synchronized (server.state()) {
            ((int[]) get(server.state(), "taskProgress"))[6] = 0;
        }
        start(0);
        Dialog tasks = openTasks();
        // The video row shows a reward of 20, uses one video chance and moves the row to (1/5)
        // without closing the sheet.
        click(action(tasks, 1));
        Dialog gain = dialogWith(R.id.tv_watering);
        assertEquals("20", text(gain, R.id.tv_watering));
        assertEquals(4, server.state().surplusTime());
        waitFor(() -> row(tasks, R.id.rv_task, 1) != null && texts(row(tasks, R.id.rv_task, 1)).contains("(1/5)"));
        assertTrue(tasks.isShowing());
        gain.dismiss();
        tasks.dismiss();

        // Rows 2, 3, 5 and 4 open the turntable, help-up and two share dialogs; each closes the
        // task sheet first.
        int[] rows = {2, 3, 5, 4};
        int[] opens = {R.id.luckpan_layout, R.id.rv_gain_watering, R.id.fl_wrap, R.id.fl_wrap};
        for (int i = 0; i < rows.length; i++) {
            Dialog sheet = openTasks();
            action(sheet, rows[i]).performClick();
            Dialog opened = dialogWith(opens[i]);
            assertFalse(sheet.isShowing());
            if (opens[i] == R.id.fl_wrap) {
                // Share dialogs are completed through WeChat so the share task can count; other
                // dialogs are just dismissed.
                opened.findViewById(R.id.ll_share_wx).performClick();
            } else {
                opened.dismiss();
            }
        }
        // After both shares, type 5's progress is 1, and claiming it leaves the progress at 1.
        waitFor(() -> taskProgress(5) == 1);
        Dialog sheet = openTasks();
        assertTrue(texts(row(sheet, R.id.rv_task, 4)).endsWith("(1/1)|奖励10g|每天1次|可领取|"));
        action(sheet, 4).performClick();
        waitFor(() -> server.state().taskClaimed(5));
        assertEquals(1, taskProgress(5));
    }

    /** TTAd: one reward video per 15 s across all placements. */
    @Test
    public void rewardVideosAreFifteenSecondsApart() {
        start(0);
        Dialog tasks = openTasks();
        click(action(tasks, 1));
        dialogWith(R.id.tv_watering).dismiss();
        assertEquals(4, server.state().surplusTime());
        // 4.2 s since the last video; the toast reports the 10 s still to wait out of 15, and no
        // video chance is used.
        TTAd.lastTimeStamps = System.currentTimeMillis() - 4200;
        click(action(tasks, 1));
        assertEquals("不能频繁观看视频，请于10s后重试~", toast());
        assertEquals(4, server.state().surplusTime());
        // Moves the last video 11 s further back, 15.2 s in total, which is past the 15 s limit,
        // so the video plays and chances fall to 3.
        TTAd.lastTimeStamps -= 11000;
        click(action(tasks, 1));
        waitFor(() -> server.state().surplusTime() == 3);
    }

    // ---------------------------------------------------------------- invite code

    @Test
    public void inviteDialogAtStartBindsTheRecommendedCode() {
        // Remind status 1 makes home open the invite-code dialog on its own at start.
        start(1);
        Dialog invite = dialogWith(R.id.tv_recommand);
        invite.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入邀请码", toast());
        // Tapping the recommended code fills the input with it, so the second submit binds 888888.
        invite.findViewById(R.id.tv_recommand).performClick();
        assertEquals("888888", text(invite, R.id.et_input));
        invite.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !invite.isShowing());
        assertEquals("绑定成功", toast());
        assertEquals("888888", server.state().inviterCode());
    }

    @Test
    public void inviteCodeBindsATypedCodeOrIsMutedForTodayAndInventDialogPrompts() {
        start(0);
        home.showInventDialog();
        Dialog invite = dialogWith(R.id.tv_recommand);
        ((EditText) invite.findViewById(R.id.et_input)).setText("654321");
        invite.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !invite.isShowing());
        assertEquals("绑定成功", toast());
        assertEquals("654321", server.state().inviterCode());

        set(server.state(), "remindStatus", 1);
        home.showInventDialog();
        Dialog mute = dialogWith(R.id.tv_today_hide);
        mute.findViewById(R.id.tv_today_hide).performClick();
        waitFor(() -> !mute.isShowing());
        assertEquals(0, server.state().remindStatus());

        // Cleared so that toast() reads only the toast raised by this last submit.
        ShadowToast.reset();
        InventDialog dialog = InventDialog.getInstance(home);
        dialog.show();
        assertTrue(dialog.getDialogView().findViewById(R.id.et_input) instanceof EditText);
        dialog.getDialogView().findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入邀请码", toast());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts home as the app does (token stored, MainActivity set up) and waits for the home data and ad codes. */
    private void start(int remindStatus) {
        set(server.state(), "receiveState", 0);
        set(server.state(), "remindStatus", remindStatus);
        // The server fields are set before login and MainActivity creation, so home loads with
        // them.
        login();
        home = setUp(MainActivity.class).get();
        // Ready once mHomeBean is set and the task-centre video code has been stored in SPUtils.
        waitFor(() -> get(home, "mHomeBean") != null
                && !"".equals(SPUtils.get(Constants.MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO, "")));
    }

    /** A click 600 ms after the last, past FastClickUtil's guard. */
    private static void click(View view) {
        advance(600);
        view.performClick();
    }

    private void click(int homeButton) {
        click(home.findViewById(homeButton));
    }

    private static Dialog dialogWith(int id) {
        // Polls until the newest shown dialog holds the view, which covers dialogs that open after
        // a server reply.
        waitFor(() -> shownDialog() != null && shownDialog().findViewById(id) != null);
        return shownDialog();
    }

    private Dialog makeUpTips() {
        click(R.id.iv_home_signin);
        Dialog sign = dialogWith(R.id.fl_sign_wrap);
        ((ViewGroup) sign.findViewById(R.id.fl_sign_wrap)).getChildAt(1).performClick();
        assertFalse(sign.isShowing());
        return dialogWith(R.id.ll_share_submit);
    }

    private Dialog openTasks() {
        click(R.id.iv_taskcenter);
        Dialog tasks = dialogWith(R.id.rv_task);
        // Rows appear after the task list loads; waiting for row 5 ensures that every row used by
        // the tests is bound.
        waitFor(() -> row(tasks, R.id.rv_task, 5) != null);
        return tasks;
    }

    private static View row(Dialog dialog, int list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) dialog.findViewById(list)).findViewHolderForAdapterPosition(position);
        // Null when the position is not laid out yet, which callers' waits rely on.
        return holder == null ? null : holder.itemView;
    }

    private static View action(Dialog tasks, int position) {
        return row(tasks, R.id.rv_task, position).findViewById(R.id.tv_action);
    }

    /** Each friend's button text, + when it can be tapped. */
    private static String friends(Dialog help) {
        StringBuilder out = new StringBuilder();
        // Returns "" as soon as any of the three rows is missing, so waitFor keeps polling until
        // the list is bound.
        for (int i = 0; i < 3; i++) {
            View row = row(help, R.id.rv_gain_watering, i);
            if (row == null) {
                return "";
            }
            Button gain = row.findViewById(R.id.btn_gain);
            out.append(gain.getText()).append(gain.isEnabled() ? "+|" : "-|");
        }
        return out.toString();
    }

    private void homeShowsServerWater() {
        // Passes when home's count equals the server's water plus "g", for example 500g.
        waitFor(() -> text(home, R.id.tv_count).equals(server.state().waterValue() + "g"));
    }

    /** With Choreographer paused, frames (layout, the spin) run only as the clock moves: 1 ms per look. */
    private static void waitSpinning() {
        waitFor(() -> {
            advance(1);
            return spinning();
        });
    }

    /** idleFor jumps the clock, and each jump runs one frame of the 3 s spin; then frames run freely again. */
    private static void finishSpin() {
        for (int i = 0; i < 10; i++) {
            advance(500);
        }
        ShadowChoreographer.setPaused(false);
    }

    private static boolean spinning() {
        // Reads the static isTurnLuckPan flag that resetStatics clears before each test.
        return (Boolean) get(HomeDialogHelper.class, "isTurnLuckPan");
    }

    private static int taskProgress(int type) {
        // Synchronized on the server state for the same cross-thread reason as the array writes in
        // the tests.
        synchronized (server.state()) {
            return ((int[]) get(server.state(), "taskProgress"))[type];
        }
    }

    /** Share requests handed to the WeChat SDK (it logs each sendReq; WeChat is not installed here). */
    private static long wxRequests() {
        // Counts every log message containing sendReq in the whole test's log, so totals grow
        // across shares.
        return ShadowLog.getLogs().stream().filter(l -> l.msg != null && l.msg.contains("sendReq")).count();
    }

    private static boolean loaded(Dialog dialog, int image) {
        return ((ImageView) dialog.findViewById(image)).getDrawable() instanceof BitmapDrawable;
    }

    private static int res(View view) {
        // Robolectric's shadow records which resource id the background drawable was inflated
        // from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Dialog dialog, int id) {
        // Searches the dialog's decor view, so any view in the dialog window can be read.
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String all(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionErrors, so a renamed field fails the test with
            // its cause.
            throw new AssertionError(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        // A Class target means a static field; getDeclaredField searches only that class, not its
        // superclasses.
        Field f = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
