/*
 * Robolectric tests that drive the bind-phone, phone-login and guide screens against the test
 * server inherited from AppTest. sendCode types the number, presses the send button, waits for the
 * countdown and then reads from the server the SMS code it issued for PHONE. Each login test types
 * that code or a wrong one and checks three things: which activity starts next, whether the screen
 * finishes, and whether the token reached the server state, SPUtils and Kalle's headers. The guide
 * tests identify each shown image by the resource id its drawable was created from.
 */
package com.cyrelia.dreamwoods;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.activity.AuthMobileLoginActivity;
import com.cyrelia.dreamwoods.activity.GuideActivity;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.activity.MobileLoginActivity;
import com.yanzhenjie.kalle.Kalle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind phone, phone login and the guide. */
public class PhoneLoginJobsTest extends AppTest {
    /**
     * Eleven digits, so the send button's enablement can be checked one digit short (10
     * characters) and at full length.
     */
    private static final String PHONE = "13800138000";

    /**
     * getNextStartedActivity removes the intent it returns from the shadow application's queue, so
     * null means nothing was started since the queue was last read.
     */
    private static Intent peekStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the number, checks 获取验证码 waits for 11 digits, sends and sees the countdown start. */
    private static String sendCode(Activity screen) {
        EditText phone = screen.findViewById(R.id.et_phone);
        Button send = screen.findViewById(R.id.btn_countdown);
        // substring(1) drops the first digit and leaves 10 digits, which must keep the send button
        // disabled.
        phone.setText(PHONE.substring(1));
        assertFalse(send.isEnabled());
        phone.setText(PHONE);
        assertTrue(send.isEnabled());
        send.performClick();
        // "5\d" matches 50 to 59 seconds left, so this waits until the send reply has arrived and
        // the countdown is in its first ten seconds.
        waitFor(() -> send.getText().toString().matches("5\\ds后重新获取"));
        assertFalse(send.isEnabled());
        // Read only after the send, so the result is the code the server issued for this request.
        return server.smsCode(PHONE);
    }

    private static void typeCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_valid)).setText(code);
    }

    /**
     * Gives a four-digit code that always differs from the real one: "0000", or "1111" when the
     * real code is itself "0000".
     */
    private static String wrong(String code) {
        return "0000".equals(code) ? "1111" : "0000";
    }

    /**
     * The token the server issued must match in three places: the SPUtils preference, and Kalle's
     * global headers under the same key.
     */
    private static void assertLoggedIn() {
        String token = server.state().token();
        assertEquals(PHONE, server.state().phone());
        assertEquals(token, SPUtils.get(Constants.TOKEN_SP, ""));
        assertEquals(token, Kalle.getConfig().getHeaders().get(Constants.TOKEN_SP));
    }

    /**
     * The wxtoken and type extras are always the same; only isShowGuide varies. In these tests "0"
     * leads to GuideActivity and "1" to MainActivity.
     */
    private static MobileLoginActivity bindScreen(String isShowGuide) {
        Intent intent = new Intent().putExtra("wxtoken", "wx-token").putExtra("isShowGuide", isShowGuide)
                .putExtra("type", "splash");
        return setUp(MobileLoginActivity.class, intent).get();
    }

    @Test
    public void bindPhoneSendsTheCodeCountsDownAndOpensTheGuide() {
        MobileLoginActivity bind = bindScreen("0");
        String code = sendCode(bind);
        Button submit = bind.findViewById(R.id.btn_bind_phone);
        // A code one digit short must leave the submit button disabled.
        typeCode(bind, code.substring(1));
        assertFalse(submit.isEnabled());
        typeCode(bind, code);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(GuideActivity.class.getName(), nextStartedClass());
        assertLoggedIn();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindPhoneWithAWrongCodeStaysAndWithoutGuideFlag0OpensHome() {
        MobileLoginActivity bind = bindScreen("1");
        String code = sendCode(bind);
        typeCode(bind, wrong(code));
        // awaitReply waits for the bindMobile reply after the click, so the checks below see the
        // handled failure rather than a request still in flight.
        awaitReply("user/bindMobile.json", bind.findViewById(R.id.btn_bind_phone)::performClick);
        assertNull(peekStarted());
        assertFalse(bind.isFinishing());
        // The empty default shows that no token was stored.
        assertEquals("", SPUtils.get(Constants.TOKEN_SP, ""));
        assertEquals(PHONE, text(bind, R.id.et_phone));

        // A retry on the same screen with the right code succeeds, so a wrong attempt does not use
        // up the issued code.
        typeCode(bind, code);
        bind.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertLoggedIn();
    }

    @Test
    public void phoneLoginSendsTheCodeAndOpensHome() {
        AuthMobileLoginActivity login = setUp(AuthMobileLoginActivity.class).get();
        typeCode(login, sendCode(login));
        login.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertLoggedIn();
        assertTrue(login.isFinishing());
    }

    /** A failure reply: the stand-in refuses a wrong SMS code and the app stays on the screen. */
    @Test
    public void phoneLoginWithAWrongCodeStaysOnTheScreen() {
        AuthMobileLoginActivity login = setUp(AuthMobileLoginActivity.class).get();
        String code = sendCode(login);
        typeCode(login, wrong(code));
        awaitReply("user/mobileLogin.json", login.findViewById(R.id.btn_bind_phone)::performClick);
        assertNull(peekStarted());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(Constants.TOKEN_SP, ""));
        // The server issued no token at all, not just one the app failed to store.
        assertNull(server.state().token());
        assertEquals(wrong(code), text(login, R.id.et_valid));
    }

    @Test
    public void guideShowsThreeImagesOneTapEachThenOpensHomeAndCloses() {
        GuideActivity guide = setUp(GuideActivity.class).get();
        ImageView image = guide.findViewById(R.id.iv_home_all);
        int[] images = {R.mipmap.home_guide_1, R.mipmap.home_guide_2, R.mipmap.home_guide_3};
        // Each tap advances one image. No activity starts before the third tap, and that third tap
        // opens home.
        for (int res : images) {
            assertEquals(res, shadowOf(image.getDrawable()).getCreatedFromResId());
            assertNull(peekStarted());
            image.performClick();
        }
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guide", next.getStringExtra("from"));
        assertTrue(guide.isFinishing());
        // Once the guide is finishing, a further tap must start nothing.
        image.performClick();
        assertNull(peekStarted());
    }

    /**
     * 800dp by 360dp is a taller aspect than the default, and on it the guide switches to the long
     * image set.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void guideOnALongScreenUsesTheLongImages() {
        ImageView image = setUp(GuideActivity.class).get().findViewById(R.id.iv_home_all);
        assertEquals(R.mipmap.home_guide_long_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertEquals(R.mipmap.home_guide_long_2, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
