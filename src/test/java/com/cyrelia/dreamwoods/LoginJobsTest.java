/*
 * Drives the splash ad, the agreement dialog, the login screen's checkbox and links, and WeChat
 * login under Robolectric, reaching the server state through server. Screens are set up directly,
 * started intents are read back with nextStarted or peekStarted, and the agreement flag and token
 * are read from SPUtils. WeChat login runs in two steps. First the login button is tapped, then
 * WXEntryActivity is handed a SendAuth response with a chosen code. The reply to that code leads
 * to home, phone binding or a failure toast.
 */
package com.cyrelia.dreamwoods;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.activity.AuthMobileLoginActivity;
import com.cyrelia.dreamwoods.activity.LoginActivity;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.activity.MobileLoginActivity;
import com.cyrelia.dreamwoods.activity.SplashActivity;
import com.cyrelia.dreamwoods.activity.WebViewActivity;
import com.cyrelia.dreamwoods.dialog.limitsDialog;
import com.cyrelia.thirdpartylibrary.wx.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yanzhenjie.kalle.Kalle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash ad, agreement dialog, login screen and WeChat login. */
public class LoginJobsTest extends AppTest {
    /**
     * Pages the login screen's own rule and privacy links are expected to open.
     */
    private static final String AGREEMENT_URL = "https://page.company.example/mhsl/mhsl-useragreement.html";
    private static final String PRIVACY_URL = "https://page.company.example/mhsl/mhsl-privacy.html";

    private static Intent peekStarted() {
        // Takes the next started intent from the shadow application, or null if nothing was
        // started, for checks that nothing has moved on.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpensPage(String url) {
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    private static LoginActivity loginScreen(boolean agreed) {
        // Storing AGREEMENT as 1 before setUp leaves the agreement dialog unshown. With false, the
        // dialog comes up.
        if (agreed) {
            SPUtils.put(Constants.AGREEMENT, "1");
        }
        return setUp(LoginActivity.class, new Intent().putExtra("type", "splash")).get();
    }

    /** Checks the box, taps the WeChat button (no WeChat here) and lets WeChat answer with this code. */
    private static void weChatAnswers(LoginActivity login, String code) {
        // The box must be checked first, or the WeChat button does nothing.
        login.findViewById(R.id.ll_ck_login).performClick();
        login.findViewById(R.id.btn_wx_login).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The reply is delivered through WXEntryActivity's onResp. The test then waits until that
        // activity finishes, after the login request has been handled.
        WXEntryActivity entry = setUp(WXEntryActivity.class).get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
        waitFor(entry::isFinishing);
    }

    /**
     * A stored ad code makes the splash show one ad view. Nothing starts at 2000, and login starts
     * once 3000 in total has passed.
     */
    @Test
    public void splashAdShowsInItsContainerAndTheAppMovesOnWhenItEnds() {
        SPUtils.put(Constants.DREAMFORESTOPENSCREENADVERTISING, "887001");
        SplashActivity splash = setUp(SplashActivity.class).get();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        waitFor(() -> container.getChildCount() == 1);
        assertEquals("AD|", texts(container));
        advance(2000);
        assertNull(peekStarted());
        assertFalse(splash.isFinishing());
        advance(1000);
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        assertTrue(splash.isFinishing());
    }

    /** Back from the ad's landing page (the splash was stopped meanwhile), the app moves on at once. */
    @Test
    public void splashLeftForTheAdsPageMovesOnWhenResumed() {
        // The splash is stopped after the ad is shown and nothing starts while it is stopped.
        // Resuming moves on without waiting.
        SPUtils.put(Constants.DREAMFORESTOPENSCREENADVERTISING, "887001");
        ActivityController<SplashActivity> splash = setUp(SplashActivity.class);
        FrameLayout container = splash.get().findViewById(R.id.splash_container);
        waitFor(() -> container.getChildCount() == 1);
        splash.pause().stop();
        assertNull(peekStarted());
        splash.restart().start().resume();
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void agreementDialogStaysUntilAgreedAndIsNotShownAgain() {
        // The dialog ignores back and outside touches. Agreeing closes it and stores 1, so a later
        // login screen shows no dialog.
        loginScreen(false);
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof limitsDialog);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_agreen).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtils.get(Constants.AGREEMENT, ""));
        setUp(LoginActivity.class);
        assertNull(shownDialog());
    }

    @Test
    public void agreementExitFinishesAndItsTwoTitlesOpenTheirPages() {
        LoginActivity login = loginScreen(false);
        Dialog dialog = shownDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are sorted by position so the first is the agreement title and the second the
        // privacy title.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, spans.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        spans[0].onClick(content);
        assertOpensPage("https://page.docs-host.example/mhsl/mhsl-useragreement.html");
        spans[1].onClick(content);
        assertOpensPage("https://page.docs-host.example/mhsl/mhsl-privacy.html");

        // Exit finishes the login screen and leaves the agreement flag empty.
        dialog.findViewById(R.id.tv_exit).performClick();
        assertTrue(login.isFinishing());
        assertEquals("", SPUtils.get(Constants.AGREEMENT, ""));
    }

    @Test
    public void agreementBoxGatesWeChatLoginAndTheLinksOpenTheirPages() {
        // With the box unchecked, WeChat does nothing and shows the disabled background. Checking
        // it enables the button, colours the phone link and lets the not-installed toast appear.
        // Unchecking it reverses both.
        LoginActivity login = loginScreen(true);
        CheckBox box = login.findViewById(R.id.ck_login);
        View wx = login.findViewById(R.id.btn_wx_login);
        TextView phone = login.findViewById(R.id.tv_phone_login);
        wx.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_login_disable, shadowOf(wx.getBackground()).getCreatedFromResId());

        login.findViewById(R.id.ll_ck_login).performClick();
        assertTrue(box.isChecked());
        assertEquals(R.drawable.btn_login, shadowOf(wx.getBackground()).getCreatedFromResId());
        assertEquals(login.getResources().getColor(R.color.text_link), phone.getCurrentTextColor());
        wx.performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.ll_ck_login).performClick();
        assertFalse(box.isChecked());
        assertEquals(R.drawable.btn_login_disable, shadowOf(wx.getBackground()).getCreatedFromResId());
        assertEquals(login.getResources().getColor(R.color.disable_gray), phone.getCurrentTextColor());

        login.findViewById(R.id.tv_rule).performClick();
        assertOpensPage(AGREEMENT_URL);
        login.findViewById(R.id.tv_provicy).performClick();
        assertOpensPage(PRIVACY_URL);
    }

    /** One request through the app's own code to the stand-in and back (GAIN_AUTH_STATUS). */
    @Test
    public void phoneLoginLinkFollowsTheServersAuthStatus() {
        // The phone link appears once the auth-status reply arrives and opens
        // AuthMobileLoginActivity.
        LoginActivity login = loginScreen(true);
        TextView phone = login.findViewById(R.id.tv_phone_login);
        waitFor(() -> phone.getVisibility() == View.VISIBLE);
        phone.performClick();
        assertEquals(AuthMobileLoginActivity.class.getName(), nextStartedClass());

        // With the switch on, the link is forced visible inside a block synchronized on the server
        // state. The test then waits for the reply to hide it.
        server.state().setChannelSwitchStatus(1);
        TextView hidden;
        synchronized (server.state()) {
            hidden = loginScreen(true).findViewById(R.id.tv_phone_login);
            hidden.setVisibility(View.VISIBLE);
        }
        waitFor(() -> hidden.getVisibility() == View.GONE);
    }

    @Test
    public void weChatLoginOfABoundPlayerStoresTheTokenAndOpensHome() {
        // A known code logs in: the token is stored, set as exactly one Kalle header value, home
        // opens and login finishes.
        LoginActivity login = loginScreen(true);
        weChatAnswers(login, "wx-code-1");
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = server.state().token();
        assertEquals(token, SPUtils.get(Constants.TOKEN_SP, ""));
        assertEquals(token, Kalle.getConfig().getHeaders().get(Constants.TOKEN_SP));
        assertEquals(1, Kalle.getConfig().getHeaders().toMap().get(Constants.TOKEN_SP).size());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginOfANewPlayerGoesToBindPhoneAndAFailureSaysSo() {
        // A new player's code opens phone binding with the WeChat token, isShowGuide 0 and type
        // splash, and stores no token. An empty code and then a stopped server each give the
        // failure toast, leave login open and start nothing.
        LoginActivity login = loginScreen(true);
        weChatAnswers(login, "new-wx-code");
        Intent next = nextStarted();
        assertEquals(MobileLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.state().token(), next.getStringExtra("wxtoken"));
        assertEquals("0", next.getStringExtra("isShowGuide"));
        assertEquals("splash", next.getStringExtra("type"));
        assertEquals("", SPUtils.get(Constants.TOKEN_SP, ""));
        assertTrue(login.isFinishing());

        LoginActivity again = loginScreen(true);
        weChatAnswers(again, "");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertNull(peekStarted());

        server.stop();
        // Cleared after stopping, so nothing later uses the stopped server.
        server = null;
        LoginActivity offline = loginScreen(true);
        weChatAnswers(offline, "wx-code-2");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offline.isFinishing());
        assertNull(peekStarted());
    }
}
