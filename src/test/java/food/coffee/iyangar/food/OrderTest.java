/*
 * Opens the order screen with AppTestBase.order, then works its plus and minus buttons, checkout,
 * the address list and the new-address form. Each step is checked against the row texts, the
 * total, the dialogs, the stored rows in DatabaseHelper and the extras handed to the next
 * activity.
 */
package food.coffee.iyangar.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 8 and 9: change the order, choose and add a delivery address. */
public class OrderTest extends AppTestBase {

    /**
     * Text of view `id` in the dialog shown last.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void minusAndPlusChangeTheOrderAndCheckoutNeedsRs100() {
        // One Plain Dosa at 40 and one Masala Dosa at 60, a total of 100.
        Vieworder order = order(1, 1);
        ListView list = (ListView) order.findViewById(R.id.list);
        View total = order.findViewById(R.id.textView23);
        // textView20 is plus: the count becomes 2, the row 80.00 and the total 80 + 60 = 140.00.
        click(row(list, 0), R.id.textView20);
        assertEquals("2", text(row(list, 0), R.id.textView19));
        assertEquals("80.00", text(row(list, 0), R.id.textView7));
        assertEquals("140.00", ((TextView) total).getText().toString());

        click(row(list, 0), R.id.textView18);
        // textView18 is minus: the count goes 2 → 1 → 0, and at zero the row leaves the list,
        // leaving Masala Dosa's 60.00.
        click(row(list, 0), R.id.textView18);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Masala Dosa", text(row(list, 0), R.id.textView5));
        assertEquals("60.00", ((TextView) total).getText().toString());

        // 60 is below the minimum of 100, so checkout only shows the dialog and starts nothing.
        click(order, R.id.textView25);
        assertEquals("Minimum order value RS.100, Please Select Some food item to increase order value.",
                dialogText(R.id.textView));
        assertNull(shadowOf(order).getNextStartedActivity());

        click(row(list, 0), R.id.textView20);
        type(order, R.id.editText, "Less spicy");
        click(order, R.id.textView25);
        AddressSelection addresses = next(AddressSelection.class);
        // After one more Masala Dosa the total is 2×60 = 120, passed as "frate" with the comment
        // text.
        assertEquals("120.0", addresses.getIntent().getStringExtra("frate"));
        assertEquals("Less spicy", addresses.getIntent().getStringExtra("comments"));
    }

    @Test
    public void theOlderRowAdapterKeepsItsCountsAndDropsARowAtZero() {
        Vieworder order = order(1, 1);
        ListView list = (ListView) order.findViewById(R.id.list);
        // Built directly over the stored order rows with layout row4, apart from the screen's own
        // adapter.
        VieworderAdapter rows = new VieworderAdapter(order, R.layout.row4, new DatabaseHelper(order).getorderinfo());
        click(rows.getView(0, null, list), R.id.textView20);
        click(rows.getView(0, null, list), R.id.textView20);
        // Two presses of plus take the count from 1 to 3.
        assertEquals("3", text(rows.getView(0, null, list), R.id.textView19));
        for (int i = 0; i < 3; i++) {
            click(rows.getView(0, null, list), R.id.textView18);
        }
        assertEquals(1, rows.getCount());
        // Three presses of minus take the count from 3 to 0 and drop the row, leaving one stored
        // row.
        assertEquals(1, new DatabaseHelper(order).getorderinfo().size());
    }

    @Test
    public void anAddressIsAddedAndChosenBeforeTheBill() {
        Vieworder order = order(2, 1);
        click(order, R.id.textView25);
        AddressSelection addresses = next(AddressSelection.class);
        // Proceeding with no stored address shows a dialog instead of the bill.
        click(addresses, R.id.textView15);
        assertEquals("No Address Stored with us.Please Add your Address   ", dialogText(R.id.textView));

        click(addresses, R.id.textView30);
        NewAddress form = next(NewAddress.class);
        // The form starts with the logged-in phone number.
        assertEquals(PHONE, text(form.getWindow().getDecorView(), R.id.editText3));
        type(form, R.id.editText4, "12 Temple Street");
        click(form, R.id.button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(" Name,Mobile,Address fields Mandatory.", dialogText(android.R.id.message));
        // Without a name the form shows an AlertDialog and stores no address.
        assertEquals(0, new DatabaseHelper(form).getAddress().size());

        type(form, R.id.editText2, "Ravi");
        type(form, R.id.editText5, "Near Park");
        click(form, R.id.button);
        assertEquals("Address Added Successfully", ShadowToast.getTextOfLatestToast());
        addresses = next(AddressSelection.class);
        ListView list = (ListView) addresses.findViewById(R.id.listView);
        // The list line joins the address and landmark fields with two spaces.
        assertEquals("12 Temple Street  Near Park", text(row(list, 0), R.id.textView34));

        click(addresses, R.id.textView15);
        // Proceeding without a ticked address shows this dialog.
        assertEquals("Please new add address or select address from the existing ", dialogText(R.id.textView));
        click(row(list, 0), R.id.checkBox2);
        click(addresses, R.id.textView15);
        Intent bill = next(Paymentoptions.class).getIntent();
        // The bill gets name, phone and address joined by '#', and "frate" is 2×40 + 60 = 140.0.
        assertEquals("Ravi#" + PHONE + "#12 Temple Street  Near Park", bill.getStringExtra("address"));
        assertEquals("140.0", bill.getStringExtra("frate"));
    }
}
