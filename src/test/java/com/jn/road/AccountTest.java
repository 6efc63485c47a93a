/*
 * Robolectric tests of the account flows against the test's server: signing in from the fifth
 * bottom-bar tab of MainActivity, registering with a captcha and SMS code, changing the password,
 * logging out, the work tab's branches by role and token, and the phone, password and RSA helpers.
 * Each test drives real views by setText and click, then waits on toasts, started intents and
 * AccountSP values through the waitUntil, waitForToast and nextStarted helpers. workTab builds
 * MainActivity and switches to the work tab, whose content depends on the stored login.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jn.road.activity.ChangePassword.ChangePasswordActivity;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.Set.SetActivity;
import com.jn.road.activity.report.ReplyProblemActivity;
import com.jn.road.activity.user.RegisterActivity;
import com.jn.road.utils.AccountSP;
import com.jn.road.utils.Base64Utils;
import com.jn.road.utils.PublicUtil;
import com.jn.road.utils.RegExpUtil;
import com.jn.road.utils.RsaUtils;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends RoadTestBase {

    // also role 7: name shown, roleId stored
    @Test
    public void loginTabLogsInAndRestartsOnWorkTab() throws Exception {
        // No intent and no stored login, so the work tab shows the login form; a wrong password
        // must raise the refusal toast and start nothing.
        MainActivity main = workTab(null);
        type(main, R.id.et_username, "13800000007");
        type(main, R.id.et_password, "wrong1234");
        main.findViewById(R.id.btn_login).performClick();
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.et_password, PASSWORD);
        main.findViewById(R.id.btn_login).performClick();
        // On success MainActivity starts itself again and finishes; the started intent is then
        // built as a new work tab to check the greeting and the stored role.
        Intent next = nextStarted(main, MainActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(AccountSP.getBoolean("is_lgoin"));
        assertNotNull(AccountSP.getString("userToken"));

        MainActivity work = workTab(next);
        waitForText(work, "欢迎您 张巡查");
        assertEquals("7", AccountSP.getString("roleId"));
    }

    @Test
    public void registerWithCaptchaAndSmsCode() throws Exception {
        MainActivity main = workTab(null);
        main.findViewById(R.id.tv_register).performClick();
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                nextStarted(main, RegisterActivity.class)).setup().get();
        // The activity's private time field is read by reflection; the wait ends once the server
        // has issued a captcha answer and that field is non-null.
        final Field time = RegisterActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        waitUntil("captcha", () -> server.lastCaptchaAnswer() != null && time.get(reg) != null);
        final ImageView captcha = reg.findViewById(R.id.VerityImage);
        waitUntil("captcha picture", () -> {
            // Advances the main looper 100 ms per check so the captcha picture posted to the main
            // thread can reach the ImageView.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return captcha.getDrawable() != null;
        });

        // Ten digits fail the phone rule, so the code button only toasts the phone message and
        // sends nothing.
        type(reg, R.id.et_phonenum, "1380000001");
        reg.findViewById(R.id.btn_getauthcode).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.et_phonenum, "13900000099");
        type(reg, R.id.et_verity, server.lastCaptchaAnswer());
        reg.findViewById(R.id.btn_getauthcode).performClick();
        waitForToast("验证码已发送");
        // Idling runs the countdown's first tick, after which the button text carries the
        // resend-countdown suffix.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) reg.findViewById(R.id.btn_getauthcode)).getText().toString().endsWith("秒后可重新发送"));

        type(reg, R.id.et_password, "abcd12345");
        // The SMS code and captcha answer are read back from the server, which only hands them out
        // after the requests above.
        type(reg, R.id.et_authcode, server.lastSmsCode());
        reg.findViewById(R.id.btn_register).performClick();
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());

        // the fields went empty (RegisterActivity's key does not parse): an empty login is still refused
        MainActivity again = workTab(null);
        again.findViewById(R.id.btn_login).performClick();
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksRulesAndChangesLogin() throws Exception {
        signIn("13800000007", 7);
        SetActivity set = open(SetActivity.class);
        set.findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                nextStarted(set, ChangePasswordActivity.class)).setup().get();
        TextView wrong = change.findViewById(R.id.wrong);

        // Mismatched entries are caught before the pattern check; equal entries without a digit
        // then fail the letters-and-digits, 8 to 20 rule; both messages show in the wrong label,
        // not in a toast.
        changeTo(change, "abcd12345", "abcd12346");
        assertEquals("两次输入的密码不一致!", wrong.getText().toString());
        changeTo(change, "abcdefghi", "abcdefghi");
        assertEquals("必须包含字母和数字的组合，不能使用特殊字符，长度在8-20之间!", wrong.getText().toString());
        changeTo(change, "abcd12345", "abcd12345");
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // Checks the change on the server: the new password logs in with result 1 and the old one
        // no longer does.
        assertTrue(post("/road-service/sso/login", "username=13800000007&password=abcd12345&loginType=2")
                .contains("\"result\":1"));
        assertFalse(post("/road-service/sso/login", "username=13800000007&password=road1234&loginType=2")
                .contains("\"result\":1"));
    }

    @Test
    public void logoutClearsAccountAndShowsLoginTab() throws Exception {
        final String token = signIn("13800000007", 7);
        SetActivity set = open(SetActivity.class);
        set.findViewById(R.id.logout).performClick();
        // Logout toasts at once and clears the token and the logged-in flag before MainActivity
        // restarts on the login form; the server side is polled until userInfo for the old token
        // answers that the login has expired.
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(AccountSP.getString("userToken"));
        assertFalse(AccountSP.getBoolean("is_lgoin"));
        MainActivity main = workTab(nextStarted(set, MainActivity.class));
        assertNotNull(main.findViewById(R.id.btn_login));
        waitUntil("server session ended",
                () -> post("/road-service/roadUserApp/userInfo", "token=" + token).contains("登录已失效"));
    }

    // role branches: leader, role 1, expired token
    @Test
    public void workTabFollowsRole() throws Exception {
        // The leader account's work tab shows the reply tile and its own problem-tile label, and
        // its diary tile opens ReplyProblemActivity.
        signIn("13800000003", 0);
        MainActivity leader = workTab(null);
        waitForText(leader, "答复问题");
        assertEquals("问题受理", ((TextView) leader.findViewById(R.id.problem_text)).getText().toString());
        leader.findViewById(R.id.diary).performClick();
        nextStarted(leader, ReplyProblemActivity.class);

        signIn("13800000001", 0);
        // The role-1 account is not let onto the work tab: the app logs it out with a toast,
        // clears the token and restarts MainActivity.
        MainActivity visitor = workTab(null);
        nextStarted(visitor, MainActivity.class);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(AccountSP.getString("userToken"));

        // A token the server rejects makes the work tab toast the expired-login message, clear the
        // logged-in flag and restart MainActivity.
        AccountSP.putString("userToken", "expired");
        AccountSP.putBoolean("is_lgoin", true);
        MainActivity expired = workTab(null);
        nextStarted(expired, MainActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountSP.getBoolean("is_lgoin"));
    }

    // Rules: phone and password patterns
    @Test
    public void phoneAndPasswordRules() {
        // Phone rule shown by these cases: exactly 11 digits with a leading 1; password rule: 8 to
        // 20 characters of letters and digits only; the medium rule rejects strings of letters
        // only or digits only.
        assertTrue(RegExpUtil.isPhone("13800000007"));
        assertFalse(RegExpUtil.isPhone("1380000000"));
        assertFalse(RegExpUtil.isPhone("138000000077"));
        assertFalse(RegExpUtil.isPhone("23800000007"));
        assertFalse(RegExpUtil.isPhone("1380000000a"));
        assertTrue(RegExpUtil.isPassword("abcd1234"));
        assertTrue(RegExpUtil.isPassword("abcdefghij1234567890"));
        assertFalse(RegExpUtil.isPassword("abcd123"));
        assertFalse(RegExpUtil.isPassword("abcdefghij12345678901"));
        assertFalse(RegExpUtil.isPassword("abcd_1234"));
        assertTrue(RegExpUtil.isMediumPassword("1234567a"));
        assertFalse(RegExpUtil.isMediumPassword("abcdefgh"));
        assertFalse(RegExpUtil.isMediumPassword("12345678"));
    }

    // Rules: RSA with Base64 keys
    @Test
    public void rsaEncryptsForThePrivateKey() throws Exception {
        // A fresh 1024-bit pair checks the round trip: encrypting with the Base64 public key and
        // decrypting with the Base64 private key gives the text back.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String secret = RsaUtils.encryptByPublic("13800000007", Base64Utils.encode(pair.getPublic().getEncoded()));
        assertEquals("13800000007", RsaUtils.decrypt(secret, Base64Utils.encode(pair.getPrivate().getEncoded()), "UTF-8"));
        // With the app's own public key the cipher is 128 bytes, one 1024-bit RSA block; a key
        // string that does not parse gives null rather than an exception.
        assertEquals(128, Base64Utils.decode(RsaUtils.encryptByPublic("road1234", PublicUtil.PUBLIC_KEYS)).length);
        assertNull(RsaUtils.encryptByPublic("13800000007", "not a key"));
    }

    /**
     * Builds MainActivity through create, start and resume with the given intent (null allowed),
     * clicks the fifth child of the bottom bar and idles the main looper so the work tab's views
     * and queued work are in place.
     */
    private MainActivity workTab(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private Intent nextStarted(final Activity from, Class<?> screen) throws Exception {
        // The next screen may be started from an asynchronous reply, so this waits for a started
        // intent, then pops it and checks it targets the expected class.
        waitUntil(screen.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private void waitForToast(final String text) throws Exception {
        // Looks only at the latest toast, so if the same text is already the latest one the wait
        // ends at once.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills both password fields and presses change; the outcome lands in the wrong label or in a
     * toast.
     */
    private void changeTo(Activity change, String password, String again) {
        type(change, R.id.new_password, password);
        type(change, R.id.confirm_password, again);
        change.findViewById(R.id.change).performClick();
    }

    /**
     * The view at id must be an EditText; the text is set directly, not typed key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
