/*
 * Takes payment for an order whose amount and customer details arrive as intent extras. onCreate
 * shows a progress dialog and starts PaymentAsyncTask with the gateway URL from resources. The
 * task form-posts a fresh transaction id and five of those extras off the main thread, then
 * returns the response body, or the exception message on an I/O failure. Back on the main thread,
 * only an exact "success" body forwards all the extras to Success; any other text, error messages
 * included, is toasted. The activity finishes in both cases.
 */
package food.coffee.iyangar.food;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Online payment: sends the order's amount to the payment gateway. Paid, it hands its extras on
 * to Success, which posts the invoice; otherwise it shows the gateway's answer and no invoice is
 * sent.
 */
public class PayUMoneyActivity extends Activity {
    /**
     * Shown in onCreate and dismissed only in onPostExecute, so it covers the whole round trip to
     * the gateway.
     */
    ProgressDialog pdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdialog = new ProgressDialog(this);
        pdialog.setMessage(" Please wait ...");
        pdialog.show();
        new PaymentAsyncTask().execute(getString(R.string.payment_gateway_url));
    }

    class PaymentAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            Intent mIntent = getIntent();
            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
            // The id is "TXN" followed by the current time in milliseconds, so each attempt sends
            // a new id.
            nameValuePairList.add(new BasicNameValuePair("txnid", "TXN" + System.currentTimeMillis()));
            for (String key : new String[]{"amount", "productInfo", "firstname", "email", "phone"}) {
                // String.valueOf turns an absent extra into the text "null" rather than failing.
                nameValuePairList.add(new BasicNameValuePair(key, String.valueOf(mIntent.getStringExtra(key))));
            }
            try {
                HttpPost httpPost = new HttpPost(urls[0]);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList));
                HttpClient httpClient = new DefaultHttpClient();
                return EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            } catch (IOException e) {
                e.printStackTrace();
                // String.valueOf keeps a null message from reaching the toast as null, and the
                // message then takes the failure branch in onPostExecute.
                return String.valueOf(e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            pdialog.dismiss();
            // The match is exact and case-sensitive, so " success" or "SUCCESS" counts as a
            // failure.
            if ("success".equals(result)) {
                Intent intent = new Intent(getApplicationContext(), Success.class);
                // Copies every extra of this activity's intent, which hands the bill's data on
                // unchanged.
                intent.putExtras(getIntent());
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            }
            // Runs on both branches, so back never returns to this screen and a retry means
            // starting a new PayUMoneyActivity.
            finish();
        }
    }
}
