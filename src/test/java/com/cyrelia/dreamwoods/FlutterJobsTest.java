/*
 * Exercises the app's Flutter side under Robolectric. It opens the Flutter root and native
 * screens, sends method calls straight into the channel plugin, records the replies, and checks
 * which Flutter pages start, what the channel returns and which dialogs show. call feeds one
 * MethodCall to WbMessageChannelPlugin and lets 10 ms pass, while Reply collects the successes.
 * nextPage and noneStarted read the queue of started activities. The tests rely on AppTest for
 * server reset, screen closing and waiting, and some change process-wide state such as SPUtils
 * values, TTConstants codes and the game SDK's config.
 */
package com.cyrelia.dreamwoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.activity.CustomActivity;
import com.cyrelia.dreamwoods.activity.FlutterRootActivity;
import com.cyrelia.dreamwoods.activity.LoginActivity;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.activity.MainFragmentActivity;
import com.cyrelia.dreamwoods.dialog.ShareDialog;
import com.cyrelia.dreamwoods.ttad.TTConstants;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.xiyawl.wbmessagechannel.WbMessageChannelPlugin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Flutter root, Flutter pages and the method channel's utilities, ads and games. */
public class FlutterJobsTest extends AppTest {

    /** A channel reply recorder, as the plugin hands one to the registered callback. */
    private static class Reply implements MethodChannel.Result {
        /**
         * Holds each success result in the order the handler sent them; tests check its size to
         * prove a call got exactly one reply or none.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void success(Object result) {
            got.add(result);
        }

        JsonObject json() {
            // Requires exactly one reply, and it must be a JSON string; a second reply or a
            // non-string value fails here.
            assertEquals(1, got.size());
            return JsonParser.parseString((String) got.get(0)).getAsJsonObject();
        }

        String data(String key) {
            // Reads data.key as a string, so numbers come back as their text.
            return json().getAsJsonObject("data").get(key).getAsString();
        }
    }

    private static Reply call(String method, Object args) {
        Reply reply = new Reply();
        WbMessageChannelPlugin.handleMethodCall(new MethodCall(method, args), reply);
        // Lets 10 ms of main-looper time pass so that replies the handler posts arrive before the
        // caller reads got.
        advance(10);
        return reply;
    }

    private static Map<String, String> args(String... kv) {
        Map<String, String> map = new HashMap<>();
        // kv must have an even length, since kv[i + 1] is read for each key; for example,
        // args("uid", "u7", "nickName", "Ann") gives {uid=u7, nickName=Ann}.
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Intent nextPage(String url) {
        Intent next = nextStarted();
        assertEquals(BoostFlutterActivity.class.getName(), next.getComponent().getClassName());
        // The Flutter page URL travels in the intent's url extra; its parameters are in a
        // serializable params extra.
        assertEquals(url, next.getStringExtra("url"));
        return next;
    }

    private static Intent noneStarted() {
        // Unlike nextStarted, this does not wait: it pops the start queue once, so null means
        // nothing has been started yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity home() {
        // The token has to be stored before MainActivity is set up, so login runs first.
        login();
        return setUp(MainActivity.class).get();
    }

    /**
     * Splash phase: the container shows the ad, and no page starts at 2900 ms. By 3100 ms the
     * splash page has started with empty params, the root is finishing, and the game SDK's ad
     * config is cleared even though setup had just filled it. A later goToMainActivity starts
     * nothing, so the splash page opens only once.
     */
    @Test
    public void flutterRootShowsSplashAdThenOpensFlutterSplashOnceAndTearsGameSdkDown() {
        ActivityController<FlutterRootActivity> root = setUp(FlutterRootActivity.class);
        FlutterRootActivity activity = root.get();
        FrameLayout box = activity.findViewById(R.id.splash_container);
        assertEquals("AD|", texts(box));
        // Sets up the game SDK before the splash ends, so the later null ad config shows that it
        // was torn down.
        assertEquals("初始化成功", call("xy://channel/game/setup", args("uid", "u1")).json().get("message").getAsString());
        advance(2900);
        assertNull(noneStarted());
        advance(200);
        assertEquals(new HashMap<>(), nextPage("xy://flutter/splash").getSerializableExtra("params"));
        assertTrue(activity.isFinishing());
        assertNull(LzLittleGame.getInstance().getAdConfig());
        activity.goToMainActivity();
        assertNull(noneStarted());
        root.pause().stop().destroy();
    }

    /** The root's channel handler outlives it: once the splash is over, dialogs open on the Flutter page in front. */
    @Test
    public void channelShareAfterTheSplashOpensOnTheFlutterPage() {
        setUp(FlutterRootActivity.class);
        advance(3100);
        Intent page = nextPage("xy://flutter/splash");
        // The Flutter page is set up as a real activity, so it becomes the front activity that the
        // dialog is checked against.
        Activity flutter = setUp(BoostFlutterActivity.class, page).get();
        call("xy://channel/util/showShareDialog", null);
        waitFor(() -> shareDialog() != null);
        // The dialog's context wraps an activity; its base context shows which activity the dialog
        // was shown on.
        assertEquals(flutter, ((ContextWrapper) shareDialog().getContext()).getBaseContext());
    }

    @Test
    public void flutterPagesOpenFromCustomButtonsAndFourTabs() {
        CustomActivity custom = setUp(CustomActivity.class).get();
        custom.findViewById(R.id.profile).performClick();
        assertEquals(new HashMap<>(), nextPage("xy://flutter/mine").getSerializableExtra("params"));
        custom.findViewById(R.id.store).performClick();
        nextPage("xy://flutter/store");

        MainFragmentActivity tabs = setUp(MainFragmentActivity.class).get();
        View bar = tabs.findViewById(R.id.bottom_navigation_bar);
        // The bottom bar must show exactly four tab labels in this order.
        assertEquals("首页|游戏|积分|我的|", texts(bar));
        assertEquals("/home", shownTab(tabs));
        // The tabs are clicked so that the first tab comes last, so every tab is shown and
        // returning to an already created tab is covered.
        String[] names = {"积分", "我的", "游戏", "首页"};
        String[] urls = {"/task", "/mine", "/game", "/home"};
        for (int i = 0; i < names.length; i++) {
            clickTab(bar, names[i]);
            assertEquals(urls[i], shownTab(tabs));
        }
        // Four fragments after these clicks means each tab's fragment is created once and
        // afterwards shown or hidden, never added again.
        assertEquals(4, tabs.getSupportFragmentManager().getFragments().size());
    }

    private static String shownTab(MainFragmentActivity tabs) {
        // Lets the fragment transaction from the click run before the fragments are inspected.
        advance(100);
        String shown = null;
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                // Fails if more than one fragment is visible at once.
                assertNull(shown);
                shown = ((FlutterFragment) fragment).getUrl();
            }
        }
        return shown;
    }

    private static void clickTab(View view, String name) {
        View tab = find(view, name);
        // The label itself may not be clickable, so this climbs to the nearest ancestor that has a
        // click listener.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    private static View find(View view, String name) {
        // Depth-first search: the first view whose text equals name exactly wins, and null means
        // none matched.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void channelUtilitiesThroughHomeScreenHandler() throws IOException {
        // Status 1 on the server is what the home screen is expected to store under STORE_AUTH;
        // waitFor blocks until the stored value is 1.
        server.state().setChannelSwitchStatus(1);
        MainActivity main = home();
        waitFor(() -> "1".equals(SPUtils.get(Constants.STORE_AUTH, "")));
        assertEquals("1", call("xy://channel/util/storeAuth", null).data("status"));
        // storeAuth reports the stored value rather than asking the server again, so changing
        // SPUtils to 0 changes the answer.
        SPUtils.put(Constants.STORE_AUTH, "0");
        assertEquals("0", call("xy://channel/util/storeAuth", null).data("status"));

        checkCommonUtilities(main, "tk-test");
        // An unknown method gets no reply at all.
        assertTrue(call("xy://channel/nope", null).got.isEmpty());

        call("xy://channel/action/backHomeShowTree", null);
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // backHomeShowTree starts MainActivity again with from=showTree and finishes the current
        // one.
        assertEquals("showTree", back.getStringExtra("from"));
        assertTrue(main.isFinishing());

        call("xy://channel/action/userSignOut", null);
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        // Sign-out opens the login screen and clears the stored token.
        assertEquals("", SPUtils.get(Constants.TOKEN_SP, ""));
    }

    @Test
    public void channelUtilitiesThroughFlutterRootHandler() throws IOException {
        login();
        FlutterRootActivity root = setUp(FlutterRootActivity.class).get();
        checkCommonUtilities(root, "tk-test");
        // The root's handler sends nothing for storeAuth; only the home screen's handler answers
        // it.
        assertTrue(call("xy://channel/util/storeAuth", null).got.isEmpty());
        call("xy://channel/action/userSignOut", null);
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        // Signing out from the root leaves the root running.
        assertFalse(root.isFinishing());
        // appInfo reads the token at call time, so after sign-out it is empty.
        assertEquals("", call("xy://channel/util/appInfo", null).data("token"));
    }

    /**
     * Checks the channel methods that both handlers answer the same way, with front as the
     * activity the share dialog must attach to.
     */
    private void checkCommonUtilities(Activity front, String token) throws IOException {
        Reply info = call("xy://channel/util/appInfo", null);
        assertEquals("获取设备信息成功", info.json().get("message").getAsString());
        assertEquals("android", info.data("channel"));
        assertEquals(token, info.data("token"));
        assertEquals("1.0.0", info.data("versionName"));
        assertEquals("", info.data("channelSub"));
        // osBranch only has to contain a hyphen; the test does not fix its exact text.
        assertTrue(info.data("osBranch").contains("-"));
        assertFalse(info.data("deviceId").isEmpty());
        assertEquals("android", call("xy://channel/util/appChannel", null).data("channel"));
        assertEquals("1.0.0", call("wb://channel/util/getVersion", null).data("version"));

        // A 2 MiB file in the cache dir pushes the reported size into MB. After clearCache the
        // file is gone and the size no longer ends in MB.
        File junk = new File(front.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        assertTrue(call("xy://channel/util/getCacheSize", null).data("size").endsWith("MB"));
        assertTrue(call("xy://channel/util/clearCache", null).json().get("success").getAsBoolean());
        assertFalse(junk.exists());
        assertFalse(call("xy://channel/util/getCacheSize", null).data("size").endsWith("MB"));

        // showShareDialog sends no reply, and the dialog may appear only after a post, hence the
        // wait.
        assertTrue(call("xy://channel/util/showShareDialog", null).got.isEmpty());
        waitFor(() -> shareDialog() != null);
        assertEquals(front, ((ContextWrapper) shareDialog().getContext()).getBaseContext());
    }

    private static Dialog shareDialog() {
        // Searches every shown dialog, not only the latest, for a ShareDialog that is still
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShareDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void channelVideoAdsReplyOnceWhenLoaded() {
        setUp(FlutterRootActivity.class);
        Reply full = call("xy://channel/ad/showFullScreenVideo", null);
        assertEquals("{\"success\":true,\"message\":\"广告成功\"}", full.got.get(0));
        Reply reward = call("xy://channel/ad/showRewardedVideo", null);
        assertEquals("{\"success\":true,\"message\":\"广告加载成功\"}", reward.got.get(0));
        // A minute later each call still has exactly one reply, so the ad methods answer once and
        // never again.
        advance(60000);
        assertEquals(1, full.got.size());
        assertEquals(1, reward.got.size());
    }

    @Test
    public void emptyCodeIdsFailSplashAndChannelVideos() {
        // The TTConstants codes are static and shared with other tests, so they are saved here and
        // restored in finally even when an assertion fails.
        String splash = TTConstants.SPLASHCODE, full = TTConstants.FULLVIDEO_V_CODE, reward = TTConstants.REWARDVIDEO_H_CODE;
        TTConstants.SPLASHCODE = "";
        TTConstants.FULLVIDEO_V_CODE = "";
        TTConstants.REWARDVIDEO_H_CODE = "";
        try {
            FlutterRootActivity root = setUp(FlutterRootActivity.class).get();
            // With empty codes no ad view is added, and the splash page opens without advancing
            // time.
            assertEquals(0, ((FrameLayout) root.findViewById(R.id.splash_container)).getChildCount());
            nextPage("xy://flutter/splash");
            assertTrue(root.isFinishing());
            Reply fullReply = call("xy://channel/ad/showFullScreenVideo", null);
            assertEquals("{\"success\":false,\"message\":\"广告加载失败\"}", fullReply.got.get(0));
            Reply rewardReply = call("xy://channel/ad/showRewardedVideo", null);
            assertEquals("{\"success\":false,\"message\":\"广告加载失败\"}", rewardReply.got.get(0));
            advance(60000);
            assertEquals(1, fullReply.got.size());
            assertEquals(1, rewardReply.got.size());
        } finally {
            TTConstants.SPLASHCODE = splash;
            TTConstants.FULLVIDEO_V_CODE = full;
            TTConstants.REWARDVIDEO_H_CODE = reward;
        }
    }

    @Test
    public void channelGamesSetUpPlayAndListFromEitherHandler() {
        setUp(FlutterRootActivity.class);
        Reply setup = call("xy://channel/game/setup", args("uid", "u7", "headUrl", "h.png", "nickName", "Ann"));
        assertEquals("{\"success\":true,\"message\":\"初始化成功\"}", setup.got.get(0));
        // Serialising the SDK's ad config with Gson exposes the uid and nickName passed to setup.
        String config = new Gson().toJson(LzLittleGame.getInstance().getAdConfig());
        assertTrue(config, config.contains("\"userid\":\"u7\"") && config.contains("\"nickName\":\"Ann\""));
        assertTrue(call("xy://channel/game/play", args("gid", "1002")).got.isEmpty());
        // play sends no reply; the game id appears as the first log entry under that tag.
        assertEquals("1002", ShadowLog.getLogsForTag("XXX>>>>>").get(0).msg);

        JsonObject list = call("xy://channel/game/list", args("type", "2")).json();
        assertTrue(list.get("success").getAsBoolean());
        JsonArray games = list.getAsJsonArray("data");
        // The list for type 2 holds two games; the first has playCnt 430 and a bigIcon field.
        assertEquals(2, games.size());
        assertEquals(430, games.get(0).getAsJsonObject().get("playCnt").getAsInt());
        assertTrue(games.get(0).getAsJsonObject().has("bigIcon"));

        // Once the home screen is set up, the same game calls succeed with a new user.
        home();
        setup = call("xy://channel/game/setup", args("uid", "u8", "headUrl", "h.png", "nickName", "Bo"));
        assertEquals("{\"success\":true,\"message\":\"初始化成功\"}", setup.got.get(0));
        assertTrue(new Gson().toJson(LzLittleGame.getInstance().getAdConfig()).contains("\"userid\":\"u8\""));
        assertTrue(call("xy://channel/game/play", args("gid", "1001")).got.isEmpty());
        assertEquals(2, call("xy://channel/game/list", args("type", "1")).json().getAsJsonArray("data").size());
    }
}
