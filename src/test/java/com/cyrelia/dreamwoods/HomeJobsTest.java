/*
 * Drives the home screen, and the screens it opens, under Robolectric against the server state st.
 * Each test presets st, then home() calls login(), starts MainActivity and waits until the first
 * counters show. Taps go through click(), which moves time on first. settle() waits for replies by
 * polling the server's call log until it stops growing. Dialogs are looked up by their visible
 * text through find() and dialogWith(), and started screens are read back as intents and often set
 * up in turn. Server effects are checked through st getters and through calls(), which counts
 * requests to one path.
 */
package com.cyrelia.dreamwoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.activity.GuideActivity;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.activity.PublicActivity;
import com.cyrelia.dreamwoods.activity.WebViewActivity;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.util.FastClickUtil;
import com.cyrelia.dreamwoods.view.LuckyPan.LuckPanData;
import com.xiyawl.wbmessagechannel.WbMessageChannelPlugin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import io.flutter.plugin.common.MethodCall;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (MainActivity), started with a token stored as the launcher does. */
public class HomeJobsTest extends AppTest {
    /**
     * Fetched from server before each test; tests set values on it before the screen loads, and
     * read its counters and call log afterwards.
     */
    private State st;
    /**
     * Controller of the screen last opened by home(), kept so tests can pause and resume it to
     * make home reload its data.
     */
    private ActivityController<MainActivity> ctl;

    /** TTAd's 15 s video cooldown runs on the wall clock and FastClickUtil's guard on a clock that restarts per
     * test; both keep their last time in a static field, so each test starts them afresh. */
    @Before
    public void freshStatics() throws Exception {
        setStatic(TTAd.class, "lastTimeStamps", 0L);
        setStatic(FastClickUtil.class, "lastClickTime", -1L);
        st = server.state();
    }

    /**
     * getDeclaredField throws if the field is missing, so a renamed field fails setup instead of
     * leaving the old value in place.
     */
    private static void setStatic(Class<?> type, String name, long value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.setLong(null, value);
    }

    /** No welcome-back or invite dialog at start. */
    private void quiet() {
        st.setReceiveState(0);
        st.setRemindStatus(0);
    }

    /**
     * Must run after the test has set up st, because the screen requests its data during setUp. A
     * null intent starts home plainly.
     */
    private MainActivity home(Intent intent) {
        login();
        ctl = setUp(MainActivity.class, intent);
        // tv_count is read as loaded once it shows anything other than 0g.
        waitFor(() -> !"0g".equals(text(ctl.get(), R.id.tv_count)));
        settle();
        return ctl.get();
    }

    /** Lets every reply come back (home data is loaded twice at start, and replies may come in any order). */
    private void settle() {
        // Repeats a 300 ms real-time pause and a waitFor pass until the call count is the same
        // before and after one round. A single round could stop while the second home load is
        // still in flight.
        int n;
        do {
            n = st.calls().size();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
            waitFor(() -> true);
        } while (st.calls().size() != n);
    }

    /**
     * Moves time on by 600 before each tap, so taps made one after another are spaced apart for
     * the fast-click guard that freshStatics resets.
     */
    static void click(Activity a, int id) {
        advance(600);
        a.findViewById(id).performClick();
    }

    /** A showing dialog whose texts contain t, or null. */
    static Dialog find(String t) {
        // ShadowDialog keeps dialogs that were shown earlier, so isShowing skips ones already
        // dismissed. The text match is a substring match on the joined texts of the window.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(t)) {
                return d;
            }
        }
        return null;
    }

    static Dialog dialogWith(String t) {
        // Looks the dialog up again after the wait, because waitFor only reports that a match
        // exists.
        waitFor(() -> find(t) != null);
        return find(t);
    }

    private long calls(String path) {
        // Counts exact path matches, so two free-water requests give 2 and other paths give 0.
        return st.calls().stream().filter(c -> c.equals(path)).count();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String page() {
        // Started Flutter and web pages carry their address in the url extra; reading it takes the
        // next started intent.
        return nextStarted().getStringExtra("url");
    }

    /**
     * Both start dialogs are off, the channel switch is on and the tree is at 40%. Home should
     * show 100g of water, no fantasy, eight droplet views, every red point and entry, and no
     * countdown. The switch value 1 should be stored under STORE_AUTH.
     */
    @Test
    public void homeDataShowsCountersTreeDropletsAndRedPoints() {
        quiet();
        st.setChannelSwitchStatus(1);
        st.setTreePercent(40);
        MainActivity a = home(null);
        assertEquals("100g", text(a, R.id.tv_count));
        assertEquals("0", text(a, R.id.tv_fantasy));
        assertEquals("再浇水3次树苗就长大啦", text(a, R.id.tv_process));
        assertEquals(40, ((ProgressBar) a.findViewById(R.id.pb_tree)).getProgress());
        assertEquals(8, ((ViewGroup) a.findViewById(R.id.wv_frame)).getChildCount());
        for (int id : new int[]{R.id.iv_home_tree, R.id.red_point, R.id.task_red_point, R.id.turntable_red_point,
                R.id.iv_home_achievement, R.id.rv_turntable, R.id.time_gain_red_point}) {
            assertTrue(shown(a, id));
        }
        assertFalse(shown(a, R.id.tv_remain_time));
        assertEquals("1", SPUtils.get(Constants.STORE_AUTH, ""));
    }

    /**
     * With the switch left off, the achievement and turntable entries stay hidden, and the
     * progress text differs from the switched-on case at the same 40%. A two-second free-water
     * countdown then runs out and reloads home.
     */
    @Test
    public void switchOffHidesEntriesAndCountdownEndReloadsWithoutSapling() {
        quiet();
        st.setTreePercent(40);
        st.setWaterTime(2);
        MainActivity a = home(null);
        assertEquals("再浇水60.0%即可获得神秘大礼包", text(a, R.id.tv_process));
        assertFalse(shown(a, R.id.iv_home_achievement) || shown(a, R.id.iv_home_turntable)
                || shown(a, R.id.rv_turntable));
        assertEquals("00:00:02", text(a, R.id.tv_remain_time));
        assertFalse(shown(a, R.id.time_gain_red_point));
        // Tapping while the countdown runs must not request free water; the last assert checks
        // that gainWater was never called.
        click(a, R.id.iv_home_gain);
        // Changed before the countdown ends, so the reload it triggers finds no sapling and zero
        // countdown.
        st.setSapling(false);
        st.setWaterTime(0);
        // 2000 covers the two seconds set by setWaterTime(2).
        advance(2000);
        waitFor(() -> "去到商城选一棵树种上吧".equals(text(a, R.id.tv_process)));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_home_tree).getVisibility());
        assertEquals(0, ((ProgressBar) a.findViewById(R.id.pb_tree)).getProgress());
        assertTrue(shown(a, R.id.time_gain_red_point) && !shown(a, R.id.tv_remain_time));
        assertEquals(0, calls("water/gainWater.json"));
    }

    /**
     * Takes all eight droplets in turn. Each hides at once and adds its shown number to the
     * fantasy count; for example, droplets showing 3 and 5 make 8. Taking the last one brings a
     * fresh set.
     */
    @Test
    public void grabbingDropletsAddsFantasyAndReloadsAfterTheLast() {
        quiet();
        MainActivity a = home(null);
        ViewGroup frame = a.findViewById(R.id.wv_frame);
        View first = frame.getChildAt(0);
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            View drop = frame.getChildAt(i);
            sum += Integer.parseInt(((TextView) drop).getText().toString());
            drop.performClick();
            assertEquals(View.GONE, drop.getVisibility());
            advance(1000);
            // The running total is checked only for the first seven, because the eighth grab
            // starts the reload awaited below.
            if (i < 7) {
                assertEquals(String.valueOf(sum), text(a, R.id.tv_fantasy));
            }
        }
        // A new view object at index 0 shows that the frame was rebuilt, not just re-shown.
        waitFor(() -> frame.getChildAt(0) != first);
        // The server total must equal the sum of the shown numbers, with one gain request per
        // droplet.
        assertEquals(sum, st.fantasyValue());
        assertEquals(8, calls("home/gainDreamAmount.json"));
        assertEquals(8, frame.getChildCount());
        assertEquals(View.VISIBLE, frame.getChildAt(7).getVisibility());
    }

    /**
     * Each watering costs 20g, and successive waterings bring water, fantasy and a red packet.
     * Confirming the red packet plays a video that doubles it and uses one of five daily views.
     * The fourth watering brings no dialog.
     */
    @Test
    public void wateringShowsEachRewardTypeAndDoublesTheRedPacketByVideo() throws Exception {
        quiet();
        MainActivity a = home(null);
        click(a, R.id.iv_watering);
        // 100g less the 20g of one watering.
        assertEquals("80g", text(a, R.id.tv_count));
        waitFor(() -> shown(a, R.id.lottie_watering));
        assertTrue(shown(a, R.id.ll_doc_wrap));
        assertEquals("小树苗又长高了一点", text(a, R.id.tv_doc));
        assertEquals(1, calls("water/watering.json"));
        dialogWith("恭喜获得10g水滴").findViewById(R.id.confirm).performClick();
        click(a, R.id.iv_watering);
        dialogWith("恭喜获得5g梦幻值").findViewById(R.id.confirm).performClick();
        click(a, R.id.iv_watering);
        Dialog red = dialogWith("恭喜获得0.30元红包");
        assertTrue(texts(red.getWindow().getDecorView()).contains("今日还可观看5次|观看视频翻倍"));
        red.findViewById(R.id.confirm).performClick();
        // The doubled amount, 0.30 to 0.60, follows the video without another tap.
        dialogWith("恭喜获得0.60元红包").findViewById(R.id.confirm).performClick();
        // The video took one of the five views shown in the red-packet dialog.
        assertEquals(4, st.surplusTime());
        click(a, R.id.iv_watering);
        settle();
        assertEquals(4, calls("water/watering.json"));
        // Real time passes so that a late reward dialog would already be showing when the null
        // check runs.
        Thread.sleep(2500);
        waitFor(() -> true);
        assertNull(shownDialog());
        // 100 - 20 + 10 - 20 - 20 - 20 = 30: only the first reward was water.
        assertEquals(30, st.waterValue());
    }

    /**
     * Covers watering with no sapling, then watering with too little water. With no views left,
     * the video tip only closes; with views left it plays a video for 20g. Finally, a server that
     * holds less water than the screen shows leads to the failure toast.
     */
    @Test
    public void wateringWithoutSaplingOrEnoughWaterShowsTips() {
        quiet();
        st.setSapling(false);
        MainActivity a = home(null);
        click(a, R.id.iv_watering);
        dialogWith("还没有树苗").findViewById(R.id.ll_confirm).performClick();
        assertEquals("xy://flutter/store", page());
        st.setSapling(true);
        st.setWaterValue(10);
        st.setSurplusTime(0);
        // Pause and resume make home reload, so the 10g set on st appears.
        ctl.pause().resume();
        settle();
        assertEquals("10g", text(a, R.id.tv_count));
        click(a, R.id.iv_watering);
        Dialog tips = dialogWith("今日还可观看0次");
        // With zero views left, the gain button closes the tip without playing anything.
        tips.findViewById(R.id.ll_gain).performClick();
        assertFalse(tips.isShowing());
        st.setSurplusTime(5);
        click(a, R.id.iv_watering);
        dialogWith("今日还可观看5次").findViewById(R.id.ll_gain).performClick();
        // The video reward adds water without watering: 10 + 20 = 30.
        dialogWith("恭喜获得水滴|20g");
        assertEquals(0, calls("water/watering.json"));
        assertEquals(30, st.waterValue());
        waitFor(() -> "30g".equals(text(a, R.id.tv_count)));
        // The screen still shows 30g while the server now holds 10g. This tap is expected to end
        // in the failure toast.
        st.setWaterValue(10);
        click(a, R.id.iv_watering);
        waitFor(() -> "浇水失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * At 80%, watering opens the big-tree wheel. The spin must stop on a slot whose id is 2, 5 or
     * 8, and the award dialog shows that slot's value in yuan. Confirming it opens the store.
     */
    @Test
    public void finishedTreeSpinsToTheWarningSlotAndAwardOpensStore() {
        quiet();
        st.setTreePercent(80);
        MainActivity a = home(null);
        click(a, R.id.iv_watering);
        Dialog wheel = dialogWith("大树转盘");
        // Spaces the go tap from the watering tap for the fast-click guard.
        advance(600);
        wheel.findViewById(R.id.go).performClick();
        View pan = wheel.findViewById(R.id.luckpan_layout);
        // Steps the clock 200 at a time so the spin runs on until the award dialog appears.
        waitFor(() -> {
            advance(200);
            return find("大树成熟奖励") != null;
        });
        Dialog award = find("大树成熟奖励");
        // Eight slots of 45 degrees, counted against the rotation. For rotation 765: 765 % 360 =
        // 45, 360 - 45 = 315, 315 / 45 = 7. For rotation 0, the outer % 360 turns 360 into 0,
        // giving slot 0.
        int slot = Math.round((360 - pan.getRotation() % 360) % 360 / 45);
        int id = LuckPanData.luckyData.get(slot).getId();
        assertTrue(id == 2 || id == 5 || id == 8);
        String won = LuckPanData.luckyData.get(slot).getValue() + "元";
        assertEquals(won, text(award.getWindow().getDecorView(), R.id.tv_value));
        award.findViewById(R.id.confirm).performClick();
        assertEquals("xy://flutter/store", page());
    }

    /**
     * Free water first gives 15g. Confirming plays a video that doubles it to 30g with a second
     * gainWater request, leaving 4 of 5 views.
     */
    @Test
    public void freeWaterShowsWaterThenVideoDoublesIt() {
        quiet();
        MainActivity a = home(null);
        click(a, R.id.iv_home_gain);
        dialogWith("恭喜获得15g水滴").findViewById(R.id.confirm).performClick();
        dialogWith("恭喜获得30g水滴");
        assertEquals(2, calls("water/gainWater.json"));
        assertEquals(4, st.surplusTime());
    }

    /**
     * quiet() is not called, so the welcome-back and invite dialogs both appear. Entering the app
     * stores one ad code under each of the nine ad keys. Closing welcome-back claims 20g with a
     * toast.
     */
    @Test
    public void intoAppStoresAdCodesAndClosingWelcomeBackClaims20() {
        MainActivity a = home(null);
        Dialog back = dialogWith("欢迎回来");
        dialogWith("填写邀请码");
        String[] keys = {Constants.DREAMFORESTOPENSCREENADVERTISING, Constants.POPUPAD1DREAMLANDPOPUPAD1,
                Constants.POPUPAD2DREAMLANDPOPUPAD2,
                Constants.WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO,
                Constants.SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO,
                Constants.TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO,
                Constants.WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO,
                Constants.HOURLYINCENTIVEVIDEOPORTRAITFORESTOFDREAMSHOURLYINCENTIVEVIDEO,
                Constants.MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO};
        for (int i = 0; i < keys.length; i++) {
            // Codes run in key order: the first key holds 9450001 and the ninth 9450009.
            assertEquals("945000" + (i + 1), SPUtils.get(keys[i], ""));
        }
        // The view count fills in only after the watch-count reply arrives.
        waitFor(() -> "今日还可观看5次".equals(text(back.getWindow().getDecorView(), R.id.tv_left)));
        back.findViewById(R.id.iv_close).performClick();
        waitFor(() -> "恭喜获得20g水滴".equals(ShadowToast.getTextOfLatestToast()));
        // 100 + 20, from one welcomeBackGain request.
        assertEquals(120, st.waterValue());
        assertEquals(1, calls("user/welcomeBackGain.json"));
        // Only the invite dialog is left showing.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
    }

    /**
     * With helpedComeIn set, welcome-back offers 20g, and its button plays a video that claims
     * 40g. That makes 100 + 40 = 140, with one claim request.
     */
    @Test
    public void helpedWelcomeBackButtonPlaysVideoAndClaims40Only() {
        st.setHelpedComeIn(1);
        MainActivity a = home(null);
        Dialog back = dialogWith("赠送您20g水滴");
        back.findViewById(R.id.confirm).performClick();
        dialogWith("恭喜获得水滴|40g");
        assertFalse(back.isShowing());
        waitFor(() -> "140g".equals(text(a, R.id.tv_count)));
        assertEquals(1, calls("user/welcomeBackGain.json"));
        // Unlike closing the plain welcome-back dialog, this claim shows a dialog and no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A refused watch count leaves both welcome-back dialogs up, without their video count. */
    @Test
    public void refusedWatchCountLeavesBothWelcomeBackDialogs() {
        // Only the watch-count request fails. With remind off, no invite dialog joins the first
        // start, and the second home start with both flags set shows the helped variant.
        st.fail("home/gainCanWatchCount.json");
        st.setRemindStatus(0);
        home(null);
        dialogWith("欢迎回来").findViewById(R.id.iv_close).performClick();
        st.setHelpedComeIn(1);
        st.setReceiveState(1);
        home(null);
        dialogWith("赠送您20g水滴");
    }

    /**
     * Helped but with receive off, the info dialog offers nothing to claim. setUp is used instead
     * of home() because no counters are awaited.
     */
    @Test
    public void infoWelcomeBackClaimsNothingAndBackgroundRoundTripPostsBackAndIntoApp() {
        st.setHelpedComeIn(1);
        st.setReceiveState(0);
        login();
        ActivityController<MainActivity> c = setUp(MainActivity.class);
        dialogWith("您已帮好友助力成功").findViewById(R.id.confirm).performClick();
        assertEquals(1, calls("user/intoApp.json"));
        // Stopping the screen posts backApp, and coming back posts intoApp again and re-shows the
        // info dialog.
        c.pause().stop();
        waitFor(() -> calls("user/backApp.json") == 1);
        c.restart().start().resume();
        waitFor(() -> calls("user/intoApp.json") == 2);
        dialogWith("您已帮好友助力成功");
        assertEquals(0, calls("user/welcomeBackGain.json"));
    }

    /**
     * Three taps on the guide start home with the guide's intent. The tree dialog shows its tips
     * with the switch on, and the new-user award raises water to 160. Closing the tree dialog
     * offers 60g.
     */
    @Test
    public void fromGuideAwardsNewUserAndTreeDialogCloseShows60g() {
        st.setChannelSwitchStatus(1);
        Activity guide = setUp(GuideActivity.class).get();
        for (int i = 0; i < 3; i++) {
            guide.findViewById(R.id.iv_home_all).performClick();
        }
        MainActivity a = home(nextStarted());
        Dialog tree = dialogWith("种下一棵小树");
        assertEquals(View.VISIBLE, tree.findViewById(R.id.ll_show_tips).getVisibility());
        // 100 + 60 from the new-user award.
        waitFor(() -> st.waterValue() == 160);
        dialogWith("欢迎回来");
        // Coming from the guide, the invite dialog is expected not to appear even though remind
        // was not turned off.
        assertNull(find("邀请码"));
        tree.findViewById(R.id.iv_close).performClick();
        dialogWith("赠送您60g水滴");
    }

    /**
     * The from=guide extra starts home as the guide does. With the switch off, the tips stay
     * hidden. The sapling button opens the store, and a Flutter channel call brings home back with
     * the tree dialog.
     */
    @Test
    public void fromGuideSaplingButtonOpensStoreThen60gAndShowTreeFromFlutterShowsTree() {
        quiet();
        MainActivity a = home(new Intent().putExtra("from", "guide"));
        Dialog tree = dialogWith("种下一棵小树");
        assertEquals(View.GONE, tree.findViewById(R.id.ll_show_tips).getVisibility());
        tree.findViewById(R.id.btn_spaling).performClick();
        assertEquals("xy://flutter/store", page());
        dialogWith("赠送您60g水滴");
        // The reply callback is ignored; only the started intent and the finished screen matter.
        WbMessageChannelPlugin.handleMethodCall(new MethodCall("xy://channel/action/backHomeShowTree", null), r -> { });
        Intent back = nextStarted();
        assertTrue(a.isFinishing());
        home(back);
        dialogWith("种下一棵小树").findViewById(R.id.btn_spaling).performClick();
        assertEquals("xy://flutter/store", page());
        // The new-user award is requested once across both home starts.
        assertEquals(1, calls("user/gainNewAward.json"));
    }

    /**
     * After one droplet grab and a reload, the welfare entry passes the fantasy amount to
     * PublicActivity. That screen shows the amount, a total that includes it, 62.80% progress and
     * a marquee that moves on. Its rules, back and gain buttons are exercised, and fl_dream_wrap
     * opens the same screen.
     */
    @Test
    public void welfareShowsFantasyMarqueeTotalAndProgressAndLinksRules() {
        quiet();
        MainActivity a = home(null);
        ((ViewGroup) a.findViewById(R.id.wv_frame)).getChildAt(0).performClick();
        advance(1000);
        settle();
        ctl.pause().resume();
        settle();
        click(a, R.id.iv_home_welfare);
        Intent in = nextStarted();
        assertEquals(String.valueOf(st.fantasyValue()), in.getStringExtra("amount"));
        Activity p = setUp(PublicActivity.class, in).get();
        assertEquals(st.fantasyValue() + "g", text(p, R.id.tv_gain_value));
        // For a fantasy value of 5, the total reads 628005g.
        waitFor(() -> text(p, R.id.total_amoubt).equals((628000 + st.fantasyValue()) + "g"));
        assertEquals("全民已完成62.80%", text(p, R.id.tv_process));
        // The bar takes the whole-number part of 62.80.
        assertEquals(62, ((ProgressBar) p.findViewById(R.id.pb_tree)).getProgress());
        waitFor(() -> text(p, R.id.marqueeView).startsWith("用户138"));
        // Three seconds move the marquee from one entry to the next.
        advance(3000);
        assertTrue(text(p, R.id.marqueeView).startsWith("用户139"));
        p.findViewById(R.id.tv_rules).performClick();
        assertEquals("http://testactivity.company.example/publicrule", page());
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
        click(a, R.id.fl_dream_wrap);
        Activity q = setUp(PublicActivity.class, nextStarted()).get();
        q.findViewById(R.id.btn_gain_fantasy).performClick();
        assertTrue(q.isFinishing());
    }

    /**
     * How-to-play opens WebViewActivity, which loads its page and takes the page title as its own.
     * Back walks the web history before finishing.
     */
    @Test
    public void howToPlayPageLoadsUrlTakesTitleAndBackWalksHistory() {
        quiet();
        MainActivity a = home(null);
        click(a, R.id.iv_home_howtoplay);
        Intent in = nextStarted();
        assertEquals(WebViewActivity.class.getName(), in.getComponent().getClassName());
        Activity w = setUp(WebViewActivity.class, in).get();
        WebView web = w.findViewById(R.id.webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals("http://howto.example/howtoPlay", sw.getLastLoadedUrl());
        sw.getWebChromeClient().onReceivedTitle(web, "怎么玩");
        assertEquals("怎么玩", w.getTitle());
        sw.pushEntryToHistory("http://howto.example/howtoPlay");
        sw.pushEntryToHistory("http://howto.example/more");
        // Two history entries let the first back call goBack once and keep the screen open. The
        // second back finishes it.
        back(w);
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(w.isFinishing());
        back(w);
        assertTrue(w.isFinishing());
    }

    private static void back(Activity a) {
        // A full press, since the platform's default back handling completes on the up event.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Three buttons open Flutter pages in order, achievement opens a dialog that its button
     * closes, and a tap on the tree starts a 50 ms rotation.
     */
    @Test
    public void smallButtonsOpenFlutterPagesAchievementAndShakeTheTree() {
        quiet();
        st.setChannelSwitchStatus(1);
        MainActivity a = home(null);
        int[] buttons = {R.id.iv_home_sapling, R.id.iv_home_usercenter, R.id.iv_home_ranking};
        String[] pages = {"store", "mine", "rank"};
        for (int i = 0; i < 3; i++) {
            click(a, buttons[i]);
            Intent in = nextStarted();
            // Flutter pages are opened through FlutterBoost's container activity, with the page in
            // the url extra.
            assertEquals("com.idlefish.flutterboost.containers.BoostFlutterActivity", in.getComponent().getClassName());
            assertEquals("xy://flutter/" + pages[i], in.getStringExtra("url"));
        }
        click(a, R.id.iv_home_achievement);
        dialogWith("成就").findViewById(R.id.confirm).performClick();
        assertNull(shownDialog());
        a.findViewById(R.id.iv_home_tree).performClick();
        assertTrue(a.findViewById(R.id.iv_home_tree).getAnimation() instanceof RotateAnimation);
        assertEquals(50, a.findViewById(R.id.iv_home_tree).getAnimation().getDuration());
    }
}
