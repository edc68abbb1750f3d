/*
 * Logs in through AppTestBase and works on MainActivity2Activity's pager, whose tabs come from the
 * menu categories. The tests check row counts, the shared summary in PageFragment.tv3 and tv4, the
 * order and bonus rows in DatabaseHelper, the page kept on return from the order screen, and the
 * exit dialog.
 */
package food.coffee.iyangar.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 12: the menu screen, adding to the order, and exit. */
public class MenuTest extends AppTestBase {

    @Test
    public void plusAddsItemsToTheOrderShownInTheSummaryAndTheOrderScreen() {
        MainActivity2Activity menu = login();
        TabLayout tabs = (TabLayout) menu.findViewById(R.id.sliding_tabs);
        // One tab per category in the bundled menu, titled with the category name.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Dosa", tabs.getTabAt(0).getText().toString());
        assertEquals("Coffee", tabs.getTabAt(2).getText().toString());

        add(menu, 0, 2);
        add(menu, 1, 1);
        View plain = row(page(menu), 0);
        assertEquals("Plain Dosa", text(plain, R.id.textView5));
        // Plain Dosa costs 40, so with Masala Dosa at 60 the summary reads 2×40 + 1×60 = 140.
        assertEquals("RS  40.00", text(plain, R.id.textView7));
        assertEquals("2", text(plain, R.id.textView10));
        assertEquals("1", text(row(page(menu), 1), R.id.textView10));
        // A row whose count is still zero hides its count.
        assertEquals(View.GONE, row(page(menu), 2).findViewById(R.id.textView10).getVisibility());
        assertEquals("View order 2\r\nAmount Rs 140.0", PageFragment.tv3.getText().toString());
        // The shown points rise from the account's 250 to 270 as items are added, and the last
        // bonus row stores 270.
        assertEquals("DOSA POINT \n270", PageFragment.tv4.getText().toString());
        DatabaseHelper db = new DatabaseHelper(menu);
        ArrayList<Actors> bonus = db.previousbonus();
        assertEquals("1", db.tempcountprevious().get(0).gettempcount());
        assertEquals("250", bonus.get(0).getbonuspoint());
        assertEquals("270", bonus.get(bonus.size() - 1).getbonuspoint());

        PageFragment.tv3.performClick();
        Vieworder order = next(Vieworder.class);
        ListView list = (ListView) order.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Plain Dosa", text(row(list, 0), R.id.textView5));
        assertEquals("2", text(row(list, 0), R.id.textView19));
        assertEquals("80.00", text(row(list, 0), R.id.textView7));
        assertEquals("60.00", text(row(list, 1), R.id.textView7));
        assertEquals("140.00", text(order.getWindow().getDecorView(), R.id.textView23));
    }

    @Test
    public void theSummaryFollowsThePageOnScreen() {
        MainActivity2Activity menu = login();
        // tv3 sits in the page on screen, so the static field follows the visible page.
        assertSame(page(menu).getParent(), PageFragment.tv3.getParent().getParent());
        add(menu, 0, 1);
        ((ViewPager) menu.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        // Switching pages refreshes the summary through refreshitem, in a different layout: one
        // item, 40.
        assertEquals(" View order  1\r\n Amount Rs 40.0", PageFragment.tv3.getText().toString());
        add(menu, 0, 1);
        assertEquals("Filter Coffee", text(row(page(menu), 0), R.id.textView5));
        // Filter Coffee brings the total to 60, so it costs 20; two distinct items are shown.
        assertEquals("View order 2\r\nAmount Rs 60.0", PageFragment.tv3.getText().toString());

        PageFragment.tv3.performClick();
        next(Vieworder.class).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The pager keeps MainActivity2Activity.currentPage, so back from the order screen reopens
        // page 2.
        assertEquals(2, ((ViewPager) menu.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void exitAsksFirstThenClearsTheOrderAndTakesBackTheTempPoints() {
        MainActivity2Activity menu = login();
        add(menu, 2, 1);
        click(menu, R.id.textView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the order and stays on the menu.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(1, new DatabaseHelper(menu).getorderinfo().size());

        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(MainActivity.class);
        DatabaseHelper db = new DatabaseHelper(menu);
        assertEquals(0, db.getorderinfo().size());
        assertEquals("250", db.previousbonus().get(0).getbonuspoint());
    }
}
