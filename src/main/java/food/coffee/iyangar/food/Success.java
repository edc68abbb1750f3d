/*
 * Shows the order confirmation after a payment and sends the finished invoice to a server.
 * onCreate first reads the customer and order details from the launching intent. It then calls
 * refreshitem, which loads the cart lines from the local database and works out the subtotal, VAT,
 * the tiered delivery and service charges, the rounded total and the round-off into fields. A
 * background task posts all of this as a form. On a "success" reply a dialog appears, and its OK
 * button updates the local bonus and order state and then restarts the app from its launch
 * activity.
 */
package food.coffee.iyangar.food;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Success extends Activity {
	DatabaseHelper db;
	ProgressDialog pdialog;

	String txnid = "";
	String amount = "";
	String productInfo = "";
	String firstName = "";
	String emailId = "";

	/**
	 * These lists are filled together in refreshitem, so index g in each one describes the same
	 * order line, and the request loop relies on their sizes being equal.
	 */
	List<String> menuid = new ArrayList<String>();
	List<String> mnamelist = new ArrayList<String>();
	List<String> itemqtylist = new ArrayList<String>();
	List<String> itemamountlist = new ArrayList<String>();
	List<String> totalrate = new ArrayList<String>();

	/**
	 * Bonus balance taken from previousbonus; it stays 0 when no row is found.
	 */
	int prebonus = 0;
	/**
	 * Order subtotal, the sum of every line's total rate; vat, dcharg and scharg are derived from
	 * it.
	 */
	double frate = 0;
	double vat = 0;
	double tot = 0;
	double dcharg = 0;
	double scharg = 0;
	double mamount = 0;
	/**
	 * ramount is tot rounded to the nearest whole unit, and ratt is ramount minus tot, sent as the
	 * round-off.
	 */
	double ramount = 0;
	double ratt = 0;
	String address = "";
	String comments = "";
	/**
	 * Number of redeemed units as passed in the intent; it is parsed as an int both when sending
	 * and after confirmation.
	 */
	String mt = "";
	String phone = "";

	Dialog dialog;
	Button dialogButton;
	TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		db = new DatabaseHelper(this);
		Intent mIntent = getIntent();
		firstName = mIntent.getStringExtra("firstname");
		emailId = mIntent.getStringExtra("email");
		phone = mIntent.getStringExtra("phone");
		productInfo = mIntent.getStringExtra("productInfo");
		amount = mIntent.getStringExtra("amount");
		comments = mIntent.getStringExtra("comments");
		address = mIntent.getStringExtra("address");
		mt = mIntent.getStringExtra("mt");
		// Every '#' in the address becomes a comma before it is sent.
		address = address.replace("#", ",");

		// The dialog is built now but shown only after the server answers success, which is also
		// when its OK button gets a listener.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom);
		dialog.setTitle(" Your Odered Accepted.");
		text = (TextView) dialog.findViewById(R.id.text);
		dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		text.setText("We sent Bill details to " + emailId
				+ "\n Thanks for using E-dly App . ");

		// This must run before the request is sent, since the background task reads the lists and
		// totals it fills.
		refreshitem();

		pdialog = new ProgressDialog(this);
		// The progress dialog stays up until the response is handled; on success it is dismissed
		// only when OK is tapped.
		pdialog.setCancelable(true);
		pdialog.setMessage(" Please wait ...");
		pdialog.show();
		sendPostRequestt();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_success, menu);
		return true;
	}

	private void sendPostRequestt() {

		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... params) {
				// Runs off the main thread and posts one URL-encoded form; it returns the response
				// body, or null if encoding or the request throws.
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(
						"https://cafe-orders.example/admin/invoiceapp.php");
				List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
				// Each cart line adds four array-style fields, so three lines give three values
				// under each of Menu[], itemqty[], itemamount[] and totalamount[].
				for (int g = 0; g < mnamelist.size(); g++) {
					nameValuePairList.add(new BasicNameValuePair("Menu[]",
							String.valueOf(mnamelist.get(g))));
					nameValuePairList.add(new BasicNameValuePair("itemqty[]",
							String.valueOf(itemqtylist.get(g))));
					nameValuePairList.add(new BasicNameValuePair("itemamount[]",
							String.valueOf(itemamountlist.get(g))));
					nameValuePairList.add(new BasicNameValuePair(
							"totalamount[]", String.valueOf(totalrate.get(g))));
				}
				nameValuePairList.add(new BasicNameValuePair("Branch",
						"Velachery"));
				nameValuePairList.add(new BasicNameValuePair("Reportdate", ""));
				nameValuePairList
						.add(new BasicNameValuePair("toid", emailId));
				nameValuePairList.add(new BasicNameValuePair("amount", String
						.valueOf(ramount)));

				nameValuePairList.add(new BasicNameValuePair("address", String
						.valueOf(address)));
				nameValuePairList.add(new BasicNameValuePair("bonuspoint",
						emailId));
				nameValuePairList.add(new BasicNameValuePair("usercomments",
						comments));
				nameValuePairList.add(new BasicNameValuePair("paymenttype",
						"online"));
				nameValuePairList.add(new BasicNameValuePair("paymentstatus",
						"Your Payment has been successfully processed"));
				nameValuePairList.add(new BasicNameValuePair("orderstatus",
						"waiting"));

				nameValuePairList.add(new BasicNameValuePair("subtotal", String
						.valueOf(frate)));
				nameValuePairList.add(new BasicNameValuePair("deliverycharge",
						String.valueOf(dcharg)));
				nameValuePairList.add(new BasicNameValuePair("sevicecharge",
						String.valueOf(scharg)));
				nameValuePairList.add(new BasicNameValuePair("vat", String
						.valueOf(vat)));
				nameValuePairList.add(new BasicNameValuePair("roundoff", String
						.valueOf(ratt)));
				nameValuePairList.add(new BasicNameValuePair("reduceamount",
						String.valueOf(mamount)));
				nameValuePairList.add(new BasicNameValuePair("username", String
						.valueOf(firstName)));
				nameValuePairList.add(new BasicNameValuePair("phonenumber",
						String.valueOf(phone)));

				// Each redeemed unit costs 200 bonus points
				int rebonus = Integer.parseInt(mt);
				// Example: mt 2 costs 400 points, so with prebonus 1000 the server gets dosapoint
				// 600; with mt 0 the balance is sent unchanged.
				if (rebonus > 0) {
					rebonus = rebonus * 200;
					int upbonus = prebonus - rebonus;
					nameValuePairList.add(new BasicNameValuePair("dosapoint",
							String.valueOf(upbonus)));
				} else {
					nameValuePairList.add(new BasicNameValuePair("dosapoint",
							String.valueOf(prebonus)));
				}

				try {
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
							nameValuePairList);
					httpPost.setEntity(urlEncodedFormEntity);
					try {
						HttpResponse httpResponse = httpClient
								.execute(httpPost);
						InputStream inputStream = httpResponse.getEntity()
								.getContent();
						InputStreamReader inputStreamReader = new InputStreamReader(
								inputStream);
						BufferedReader bufferedReader = new BufferedReader(
								inputStreamReader);
						StringBuilder stringBuilder = new StringBuilder();
						String bufferedStrChunk = null;
						// readLine drops line breaks, so a multi-line body is joined into one
						// string before onPostExecute compares it.
						while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
							stringBuilder.append(bufferedStrChunk);
						}
						return stringBuilder.toString();

					} catch (ClientProtocolException cpe) {
						System.out
								.println("First Exception caz of HttpResponese :"
										+ cpe);
						cpe.printStackTrace();
					} catch (IOException ioe) {
						System.out
								.println("Second Exception caz of HttpResponse :"
										+ ioe);
						ioe.printStackTrace();
					}

				} catch (UnsupportedEncodingException uee) {
					System.out
							.println("An Exception given because of UrlEncodedFormEntity argument :"
									+ uee);
					uee.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Only an exact body of success counts; any other text is shown in a toast, and
				// null from a caught exception shows the server_error string.
				if ("success".equals(result)) {
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The same 200-point deduction is applied locally, so the stored
							// balance matches the dosapoint value already sent.
							int rebonus = Integer.parseInt(mt);
							if (rebonus > 0) {
								rebonus = rebonus * 200;
								int upbonus = prebonus - rebonus;
								db.updatebonuspoint(String.valueOf(upbonus));
							}

							db.updatedstatus();
							db.deletetempcount();
							pdialog.dismiss();
							// The app's launch intent is restarted with CLEAR_TOP, so activities
							// above it on the stack are removed.
							Intent i = getBaseContext()
									.getPackageManager()
									.getLaunchIntentForPackage(
											getBaseContext().getPackageName());
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					});
					dialog.show();
				} else {
					pdialog.dismiss();
					Toast.makeText(getApplicationContext(), result == null ? getString(R.string.server_error) : result,
							Toast.LENGTH_LONG).show();
				}
			}
		}
		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
		sendPostReqAsyncTask.execute();
	}

	public void refreshitem() {
		// Only the numeric totals are reset; the five lists are not cleared, so another call
		// appends after the earlier lines.
		prebonus = 0;
		frate = 0;
		vat = 0;
		tot = 0;
		dcharg = 0;
		scharg = 0;
		mamount = 0;
		ramount = 0;
		ratt = 0;
		// Each of the three blocks swallows its exceptions, so a failure leaves the fields at
		// whatever values were reached.
		try {
			db.getWritableDatabase();
			ArrayList<Actors> product_list = db.getorderinfo();
			for (int i = 0; i < product_list.size(); i++) {
				String mid = product_list.get(i).getid();
				String mname = product_list.get(i).getsubmenu();
				String itemrate = product_list.get(i).getrate();
				String Qty = product_list.get(i).gettempcount();
				String trate = product_list.get(i).gettotalrate();

				menuid.add(mid);
				mnamelist.add(mname);
				itemqtylist.add(Qty);
				itemamountlist.add(itemrate);
				totalrate.add(trate);

				frate = frate + Float.parseFloat(trate);
			}
			// VAT is 2% of the subtotal, and exactly one tier below applies: under 150 gives 20
			// delivery and 10 service, 150 to under 250 gives 15 and 10, and 250 or more gives 10
			// and 20.
			vat = 0.02 * frate;
			if (frate < 150) {
				dcharg = 20;
				scharg = 10;
			}
			if (frate >= 150 && frate < 250) {
				dcharg = 15;
				scharg = 10;
			}

			if (frate >= 250) {
				dcharg = 10;
				scharg = 20;
			}
			db.close();
		} catch (Exception e) {
		}
		try {

			db.getWritableDatabase();
			ArrayList<Actors> product_list1 = db.tempcountprevious();
			// Each count is parsed and the value is discarded; a non-numeric count throws and
			// skips the total lines below, leaving tot, ramount and ratt at zero.
			for (int ij = 0; ij < product_list1.size(); ij++) {
				Integer.parseInt(product_list1.get(ij)
						.gettempcount());
			}
			db.close();

			// Example: frate 180 gives vat 3.6, dcharg 15 and scharg 10, so tot is 208.6, ramount
			// is 209 and ratt is 0.4.
			tot = frate + vat + dcharg + scharg;
			ramount = Math.round(tot);
			ratt = ramount - tot;
		} catch (Exception e) {
		}

		try {

			db.getWritableDatabase();
			ArrayList<Actors> product_list1 = db.previousbonus();
			// When several rows exist, each parse overwrites prebonus, so the last row wins.
			for (int ij = 0; ij < product_list1.size(); ij++) {
				prebonus = Integer.parseInt(product_list1.get(ij)
						.getbonuspoint());
			}
			db.close();
		} catch (Exception e) {
		}

	}
}
