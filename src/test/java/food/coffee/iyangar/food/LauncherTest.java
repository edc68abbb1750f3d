/*
 * Drives MainActivity through its login page and options menu against Backend, checking the
 * toasts, the session and the activity that is started next. The cases cover a fresh start, a
 * stored login, failed and successful logins, forgotten and changed passwords, the three HTML
 * pages, logout, and the page shown after an online payment.
 */
package food.coffee.iyangar.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.Backend;

/** Jobs 1 to 5, 13 and 14: start, log in, forgot and change password, the info pages, log out. */
public class LauncherTest extends AppTestBase {

    /**
     * The page that MainActivity.showPage last put in its container.
     */
    static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startShowsLoginOrGoesOnToTheMenuForAStoredLogin() {
        MainActivity main = launch();
        assertTrue(page(main) instanceof Login);
        assertNull(shadowOf(main).getNextStartedActivity());
        // On a fresh install the first stored bonus row reads "0".
        assertEquals("0", new DatabaseHelper(main).previousbonus().get(0).getbonuspoint());

        // With a session stored, checkLogin goes on to the menu, and the Login page still shows,
        // filled with the session's phone and email.
        new SessionManager(main).createLoginSession("Verified", EMAIL, PHONE, "login");
        main = launch();
        next(MainActivity2Activity.class);
        assertEquals(PHONE, text(page(main).getView(), R.id.editText6));
        assertEquals(EMAIL, text(page(main).getView(), R.id.editText7));
    }

    @Test
    public void loginOpensTheMenuAndStoresTheAccountsDosaPoints() {
        MainActivity2Activity menu = login();
        assertTrue(SessionManager.isLoggedIn());
        // A new login starts with no temporary points, and the page summary shows the account's
        // 250 points as sent by Backend.
        assertEquals("0", new SessionManager(menu).getemppoint().get("temppoint"));
        assertEquals("DOSA Point \r\n250", PageFragment.tv4.getText().toString());
    }

    @Test
    public void loginShowsTheBackendsMessageAndItsOwnChecksStopTheCall() {
        // Each row gives phone, email, password and the expected toast. Only the first row reaches
        // Backend; the others fail the page's own checks: a 9-digit phone, an email without '@',
        // an empty password, an empty field.
        String[][] cases = {
                {PHONE, EMAIL, "wrong1", "Invalid Password"},
                {"987654321", EMAIL, PASS, "Please Enter Vaild Phone Number"},
                {PHONE, "ravi.example.com", PASS, "Please Enter Vaild Email ID"},
                {PHONE, EMAIL, "", "Please Enter Password"},
                {"", EMAIL, PASS, "Please Fill All the fields "},
        };
        MainActivity main = launch();
        for (String[] c : cases) {
            login(main, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        Backend.down = true;
        login(main, PHONE, EMAIL, PASS);
        assertEquals(main.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());

        // A reply that comes after the login page has gone changes nothing.
        Backend.down = false;
        // performClick without idle() leaves the reply queued, and switching to About us replaces
        // the Login page before the reply is delivered.
        main.findViewById(R.id.textView52).performClick();
        shadowOf(main).clickMenuItem(R.id.about_us);
        main.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void forgotPasswordAsksTheBackendForAKnownEmail() {
        MainActivity main = launch();
        type(main, R.id.editText6, PHONE);
        type(main, R.id.editText7, EMAIL);
        click(main, R.id.textView53);
        assertEquals("We sent your login Password to your Registered MailID with us. ", ShadowToast.getTextOfLatestToast());

        type(main, R.id.editText7, "nobody@example.com");
        click(main, R.id.textView53);
        assertEquals("Email ID not registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordTakesTheNewPasswordForTheNextLogin() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.change_password);
        idle();
        assertTrue(page(main) instanceof ChangePassword);
        // The fields are in order phone, email, new password, confirmation and old password, and
        // the new and confirm fields differ in this first try.
        String[] fields = {PHONE, EMAIL, "newpass1", "newpass2", PASS};
        int[] ids = {R.id.editText6, R.id.editText7, R.id.editText8, R.id.editText9, R.id.editText10};
        for (int i = 0; i < ids.length; i++) {
            type(main, ids[i], fields[i]);
        }
        click(main, R.id.textView52);
        assertEquals("Password Not Matched ", ShadowToast.getTextOfLatestToast());

        type(main, R.id.editText9, "newpass1");
        type(main, R.id.editText10, "wrong1");
        click(main, R.id.textView52);
        assertEquals("Old Password not matched", ShadowToast.getTextOfLatestToast());

        type(main, R.id.editText10, PASS);
        click(main, R.id.textView52);
        assertEquals("Password Changed Successfully ", ShadowToast.getTextOfLatestToast());
        // A successful change clears the new-password field.
        assertEquals("", text(main.getWindow().getDecorView(), R.id.editText8));

        Backend.down = true;
        fields[3] = "newpass1";
        for (int i = 0; i < ids.length; i++) {
            type(main, ids[i], fields[i]);
        }
        click(main, R.id.textView52);
        assertEquals(main.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        Backend.down = false;

        shadowOf(main).clickMenuItem(R.id.login);
        idle();
        login(main, PHONE, EMAIL, PASS);
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        login(main, PHONE, EMAIL, "newpass1");
        next(MainActivity2Activity.class);
        // Backend records each request, so this checks that neither the old nor the new password
        // is sent as plain text.
        for (String request : Backend.requests) {
            assertFalse(request, request.contains(PASS) || request.contains("newpass1"));
        }
    }

    @Test
    public void infoPagesShowTheirHtml() {
        MainActivity main = launch();
        int[] items = {R.id.about_us, R.id.contact_us, R.id.terms_and_conditions};
        // Each text is one the matching menu item's page is expected to contain.
        String[] texts = {"Maple Bean House", "support@sample-mail.example", "TERMS OF SERVICE"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            idle();
            ShadowWebView web = shadowOf((WebView) page(main).getView().findViewById(R.id.webView));
            // loadData's page is a data: URL, which ends at a '#'.
            String shown = web.getLastLoadData() != null ? web.getLastLoadData().data.split("#")[0]
                    : web.getLastLoadDataWithBaseURL().data;
            assertTrue(shown.contains(texts[i]));
        }
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLauncher() {
        login();
        // Logging out clears the session and starts the launcher again.
        new SessionManager(RuntimeEnvironment.getApplication()).logoutUser();
        assertFalse(SessionManager.isLoggedIn());
        next(MainActivity.class);
    }

    @Test
    public void paySuccessPageReturnsToTheLauncher() {
        Webviewtest web = Robolectric.buildActivity(Webviewtest.class).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webView2);
        assertEquals("https://shop.example/appsuccesspay.php", shadowOf(view).getLastLoadedUrl());
        ((Webviewtest.JavaScriptInterface) shadowOf(view).getJavascriptInterface("JSInterface")).changeActivity();
        next(MainActivity.class);
        assertTrue(web.isFinishing());
    }
}
