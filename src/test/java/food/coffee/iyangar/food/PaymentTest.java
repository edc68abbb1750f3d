/*
 * Reaches the bill through AppTestBase.pay and checks its charges, the DOSA points discount and
 * the two ways to pay. Backend.invoices records each posted invoice; accept() confirms the final
 * dialog and checks that the order was cleared and the launcher restarted. The online case steps
 * PayUMoneyActivity and Success separately, so the gateway's answer and Backend's state can be set
 * between them.
 */
package food.coffee.iyangar.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;
import stubs.PaymentGateway;

/** Jobs 10 and 11: the bill, cash on delivery and online payment. */
public class PaymentTest extends AppTestBase {

    /**
     * Text of view `id` anywhere in the bill's window.
     */
    static String bill(Paymentoptions bill, int id) {
        return text(bill.getWindow().getDecorView(), id);
    }

    /** Chooses cash on delivery and confirms; returns the invoice the backend recorded. */
    static Map<String, List<String>> payCash(Paymentoptions bill) {
        bill.findViewById(R.id.radioCash).performClick();
        assertEquals(" Confirm Order ", bill(bill, R.id.textView46));
        click(bill, R.id.textView46);
        // Exactly one invoice must have been posted, and it is the one returned.
        assertEquals(1, Backend.invoices.size());
        return Backend.invoices.get(0);
    }

    /** Presses OK on the order-accepted dialog: the order is cleared and the app restarts. */
    static void accept(int message, int okButton) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), message).startsWith("We sent Bill details to " + EMAIL));
        dialog.findViewById(okButton).performClick();
        idle();
        next(MainActivity.class);
        assertEquals(0, new DatabaseHelper(RuntimeEnvironment.getApplication()).getorderinfo().size());
    }

    @Test
    public void theBillAt150ChargesTheMiddleTierAndCashOnDeliveryPostsTheInvoice() {
        // Counts 0, 0, 1, 1 order only the third and fourth items of the first page, 150.00
        // together.
        Paymentoptions bill = pay(0, 0, 1, 1);
        assertEquals("150.00", bill(bill, R.id.textView39));
        assertEquals("15.00", bill(bill, R.id.textView41));
        assertEquals("10.00", bill(bill, R.id.textView60));
        assertEquals("3.00", bill(bill, R.id.textView43));
        assertEquals(".00", bill(bill, R.id.textView45));
        // The total is 150 + 15 + 10 + 3 + 0 = 178.00.
        assertEquals(" 178.00", bill(bill, R.id.textView58));
        assertEquals(" DOSA POINT 275", bill(bill, R.id.textView36));

        Map<String, List<String>> invoice = payCash(bill);
        assertEquals(Arrays.asList("Ghee Roast", "Rava Dosa"), invoice.get("Menu[]"));
        assertEquals(Arrays.asList("1", "1"), invoice.get("itemqty[]"));
        // The invoice sends the item names and quantities as arrays and the bill's total as a
        // decimal.
        assertEquals(Arrays.asList("178.0"), invoice.get("amount"));
        // In the invoice the name, phone and address are joined by commas, not by the '#' of the
        // "address" extra.
        assertEquals(Arrays.asList("Ravi," + PHONE + ",12 Temple Street  Near Park"), invoice.get("address"));
        assertEquals(Arrays.asList("Cash on Delivery"), invoice.get("paymenttype"));
        accept(R.id.textView, R.id.button);
    }

    @Test
    public void dosaPointsTakeRs15OffPer200PointsAndUntickingRestoresTheBill() {
        Paymentoptions bill = pay(0, 0, 1, 1);
        View box = bill.findViewById(R.id.checkBox);
        assertTrue(box.isEnabled());
        box.performClick();
        assertEquals("15.00", bill(bill, R.id.textView62));
        // Ticking DOSA points takes 15.00 off: 178 − 15 = 163.00.
        assertEquals(" 163.00", bill(bill, R.id.textView58));
        box.performClick();
        assertEquals(" 178.00", bill(bill, R.id.textView58));
        // Unticking restores 178.00 and hides the discount line; the third click ticks it again
        // for payment.
        assertEquals(View.GONE, bill.findViewById(R.id.textView62).getVisibility());
        box.performClick();

        Map<String, List<String>> invoice = payCash(bill);
        assertEquals(Arrays.asList("Ghee Roast", "Rava Dosa"), invoice.get("Menu[]"));
        assertEquals(Arrays.asList("163.0"), invoice.get("amount"));
        // The invoice sends the points left: 275 − 200 = 75.
        assertEquals(Arrays.asList("75"), invoice.get("dosapoint"));
        accept(R.id.textView, R.id.button);
        // After the order is accepted the stored points are the 75 left.
        assertEquals("75", new DatabaseHelper(bill).previousbonus().get(0).getbonuspoint());
    }

    @Test
    public void aSmallOrderPaysTheLowTierAndAFailedPostShowsWhyAndGoesHome() {
        // login() signs in with these fields, so this test uses a second Backend account.
        phone = "9123456780";
        email = "meena@example.com";
        pass = "dosa123";
        Paymentoptions bill = pay(1, 1);
        // A subtotal of 100 draws a charge of 20.00, against 15.00 at 150.
        assertEquals("20.00", bill(bill, R.id.textView41));
        assertEquals("10.00", bill(bill, R.id.textView60));
        // The points box stays disabled for this account.
        assertFalse(bill.findViewById(R.id.checkBox).isEnabled());

        // With the account removed, Backend rejects the invoice; the app toasts the reply, goes
        // home and keeps both order rows.
        Backend.accounts.remove(email);
        bill.findViewById(R.id.radioCash).performClick();
        click(bill, R.id.textView46);
        assertEquals("Unknown customer", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
        assertEquals(2, new DatabaseHelper(bill).getorderinfo().size());
    }

    @Test
    public void onlinePaymentSendsTheInvoiceOnlyOnceTheGatewayHasBeenPaid() {
        Paymentoptions bill = pay(0, 0, 1, 1);
        bill.findViewById(R.id.radioOnline).performClick();
        click(bill, R.id.textView46);
        Intent payment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Choosing online payment starts PayUMoneyActivity with the bill's total as "amount".
        assertEquals("178.0", payment.getStringExtra("amount"));

        PayUMoneyActivity unpaid = Robolectric.buildActivity(PayUMoneyActivity.class, payment).setup().get();
        idle();
        assertEquals("Payment failed: the payment was not completed", ShadowToast.getTextOfLatestToast());
        assertTrue(unpaid.isFinishing());
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        // An unpaid gateway leads to a toast, finish, no Success and no invoice.
        assertTrue(Backend.invoices.isEmpty());

        PaymentGateway.setPaid(true);
        Robolectric.buildActivity(PayUMoneyActivity.class, payment).setup();
        idle();
        // Backend is switched off after the payment but before Success posts, so the post fails
        // with server_error and its progress dialog is closed.
        Backend.down = true;
        Success failed = next(Success.class);
        idle();
        assertEquals(failed.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(failed.pdialog.isShowing());

        Backend.down = false;
        // A second paid attempt with Backend up posts the invoice with paymenttype "online", and
        // the order-accepted dialog uses its own ids.
        Robolectric.buildActivity(PayUMoneyActivity.class, payment).setup();
        idle();
        next(Success.class);
        idle();
        Map<String, List<String>> invoice = Backend.invoices.get(0);
        assertEquals(Arrays.asList("online"), invoice.get("paymenttype"));
        assertEquals(Arrays.asList("Ghee Roast", "Rava Dosa"), invoice.get("Menu[]"));
        assertEquals(Arrays.asList("178.0"), invoice.get("amount"));
        accept(R.id.text, R.id.dialogButtonOK);
    }
}
