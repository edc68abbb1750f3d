package food.coffee.iyangar.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AppHost;
import stubs.Backend;

/** Helpers that drive the app as a user does, from its launcher, with the backend stand-in up. */
@RunWith(AppHost.Runner.class)
public abstract class AppTestBase {
    static final String EMAIL = "ravi@example.com", PHONE = "9876543210", PASS = "secret1";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // The app's AsyncTasks run on the calling thread; their onPostExecute runs on idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The menu screen's last page outlives an activity, as in the app's process.
        MainActivity2Activity.currentPage = 0;
    }

    static void idle() {
        // Runs everything queued on the main thread: fragment commits, posted replies and
        // onPostExecute calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity launch() {
        // setup takes the activity through create, start and resume, so its first page is attached
        // before the test goes on.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        // Idles after the click, so any request the click started has had its reply handled before
        // the test asserts.
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The activity started last, checked to be a `type`, brought up with its intent. */
    static <T extends Activity> T next(Class<T> type) {
        // Each call takes one intent off the queue, so the calls must follow the order in which
        // the activities were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds a new instance from that intent and takes it through setup, as the system would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity login(MainActivity main, String phone, String email, String pass) {
        type(main, R.id.editText6, phone);
        type(main, R.id.editText7, email);
        type(main, R.id.editText8, pass);
        click(main, R.id.textView52);
        return main;
    }

    /** The account that login() uses. */
    String phone = PHONE, email = EMAIL, pass = PASS;

    MainActivity2Activity login() {
        login(launch(), phone, email, pass);
        return next(MainActivity2Activity.class);
    }

    /** Row `position` of the list as its adapter binds it now. */
    static View row(ListView list, int position) {
        // With no view to reuse, the adapter builds a fresh row, which shows its current counts.
        return list.getAdapter().getView(position, null, list);
    }

    /** The menu list of the page on screen. */
    static ListView page(MainActivity2Activity menu) {
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            // The list from getFragments can hold null entries. The visible hint marks the page
            // the pager has on screen.
            if (fragment != null && fragment.getUserVisibleHint()) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** Presses plus on item `position` of the page on screen `times` times. */
    static void add(MainActivity2Activity menu, int position, int times) {
        for (int i = 0; i < times; i++) {
            // The row is rebuilt for each press, so every click lands on the item's current state.
            click(row(page(menu), position), R.id.textView11);
        }
    }

    /** Logs in, orders the first page's items at the given counts and opens the order. */
    Vieworder order(int... counts) {
        MainActivity2Activity menu = login();
        for (int i = 0; i < counts.length; i++) {
            add(menu, i, counts[i]);
        }
        // tv3 is the summary of the page on screen, and clicking it opens the order.
        PageFragment.tv3.performClick();
        return next(Vieworder.class);
    }

    /** Orders as order() does, checks out, adds an address, ticks it and proceeds to the bill. */
    Paymentoptions pay(int... counts) {
        click(order(counts), R.id.textView25);
        click(next(AddressSelection.class), R.id.textView30);
        NewAddress form = next(NewAddress.class);
        type(form, R.id.editText2, "Ravi");
        type(form, R.id.editText4, "12 Temple Street");
        type(form, R.id.editText5, "Near Park");
        click(form, R.id.button);
        AddressSelection addresses = next(AddressSelection.class);
        // The new address is row 0, since pay() starts with no stored addresses.
        click(row((ListView) addresses.findViewById(R.id.listView), 0), R.id.checkBox2);
        click(addresses, R.id.textView15);
        return next(Paymentoptions.class);
    }
}
