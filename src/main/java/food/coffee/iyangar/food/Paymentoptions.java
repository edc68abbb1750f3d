/*
 * Shows the checkout screen for the current cart and submits the order either as cash on delivery
 * or by handing off to a separate online payment activity. refreshitem reads the order rows, bonus
 * points and totals from DatabaseHelper into fields and parallel lists and writes the figures to
 * the TextViews. The radio group, the bonus checkbox and the confirm view change those shared
 * fields, and the confirm handler reads them. For cash on delivery, an AsyncTask posts every field
 * as a form to the server. On a "success" reply it updates the local database and restarts the
 * app's launch activity; any other reply sends the user to MainActivity.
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
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * refreshitem must run before the totals, the lists or prebonus hold values; onCreate calls it
 * last, after all listeners are attached.
 */
public class Paymentoptions extends Activity {
    DatabaseHelper db;
    TextView text, tv29, tv36, tv39, tv41,tv43, tv45,tv46,tv58,tv60,tv61,tv62;
    /**
     * Bonus balance from the last row that previousbonus returns; 200 points buy one discount
     * block of 15.
     */
    int prebonus= 0;
    /**
     * frate is the item subtotal, vat is 2% of it, and dcharg and scharg are the delivery and
     * service charges. tot is the exact total, ramount is tot rounded, ratt is ramount minus tot,
     * and mamount is the bonus discount.
     */
    double frate=0,vat=0,tot=0,dcharg=0,scharg=0,mamount=0, ramount = 0, ratt =0;
    Actors pm1;
    List<String> bnumb = new ArrayList<String>();
    List<String> bdate = new ArrayList<String>();
    List<String> btime = new ArrayList<String>();
    List<String> list = new ArrayList<String>();
    List<String> itemlist = new ArrayList<String>();
    List<String> totmenuser = new ArrayList<String>();
    List<String> menuid = new ArrayList<String>();
    /**
     * menuid, mnamelist, itemqtylist, itemamountlist and totalrate are index-aligned, one entry
     * per order row, and sendPostRequestt reads them together by index.
     */
    List<String> mnamelist = new ArrayList<String>();
    List<String> itemqtylist = new ArrayList<String>();
    List<String> itemamountlist = new ArrayList<String>();
    List<String> totalrate = new ArrayList<String>();
    String email ="";
    String address = "";
    String comments="";
    /**
     * Count of 200-point blocks redeemed; 0 unless the bonus checkbox is checked.
     */
    int mt = 0;
    /**
     * 1 means cash on delivery and 2 means online payment; it defaults to 2 until a radio button
     * is checked.
     */
    int paymentoption = 2;
    String username="";
    String Mob ="";
    ProgressDialog pdialog;Dialog dialog;
    Button dialogButton;
    CheckBox cb;
    SessionManager session;
    private RadioButton radioButton;
    private RadioGroup radioGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentoptions);
        db = new DatabaseHelper(getApplicationContext());
        tv29 = (TextView) findViewById(R.id.textView29);
        tv36 = (TextView) findViewById(R.id.textView36);
        tv39 = (TextView) findViewById(R.id.textView39);
        tv41 = (TextView) findViewById(R.id.textView41);
        tv43 = (TextView) findViewById(R.id.textView43);
        tv45 = (TextView) findViewById(R.id.textView45);
        tv46 = (TextView) findViewById(R.id.textView46);
        tv58 = (TextView) findViewById(R.id.textView58);
        tv60 = (TextView) findViewById(R.id.textView60);
        tv61=(TextView) findViewById(R.id.textView61);
        tv62=(TextView) findViewById(R.id.textView62);
        // Dialog built with the custom layout; its text is filled in once the session email is
        // known.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);
        dialog.setTitle(" Your Odered Accepted.");
        text = (TextView) dialog.findViewById(R.id.text);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        cb =(CheckBox) findViewById(R.id.checkBox);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        cb.setEnabled(false);
        tv61.setVisibility(View.GONE);
        tv62.setVisibility(View.GONE);
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        email = user.get(SessionManager.KEY_EMAIL);
        text.setText("We sent Bill details to "+email+"\n Thanks for using E-dly App . ");
        // Comments and address come from the launching intent; if there are no extras, both keep
        // their empty defaults.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            comments = extras.getString("comments");
            address = extras.getString("address");
        }
        // Every '#' becomes a comma before the address is displayed or sent, e.g. "12#Main St"
        // becomes "12,Main St".
        address = address.replace("#",",");
        try{

            pm1 = new Actors();
            db = new DatabaseHelper(getApplicationContext());
            db.getWritableDatabase();
            ArrayList<Actors> product_list = db.getuserinfo();
            // Each row overwrites the previous values, so the last row's name and mobile are kept.
            for(int i=0; i<product_list.size(); i++){
                username = product_list.get(i).getname();
                Mob = product_list.get(i).getmobile();
            }
            db.close();
        }catch (Exception e){}
        /// Radio Button Click
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                radioButton = (RadioButton) findViewById(checkedId);
                                // The match is on the button's visible label, so the radio texts
                                // in the layout must be exactly these strings.
                                if(radioButton.getText().equals("Cash on Delivery")){
                                    tv46.setText(" Confirm Order ");
                                    paymentoption = 1;
                                }
                if(radioButton.getText().equals("Online Payment")){
                    paymentoption = 2;
                    // "#.00" always prints two decimals but no leading zero, e.g. 153 gives
                    // "153.00" and 0.09 gives ".09".
                    DecimalFormat df = new DecimalFormat("#.00");
                    tv46.setText(" Procceed to Pay Rs "+ df.format(ramount));
                }
            }

        });

        tv29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // tv46 works as the confirm button; what it does depends on paymentoption at the moment of
        // the click.
        tv46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(paymentoption == 1){
                    pdialog = new ProgressDialog(Paymentoptions.this);
                    pdialog.setCancelable(true);
                    pdialog.setMessage(" Please wait ...");
                    pdialog.show();
                    // The progress dialog opened here is dismissed in onPostExecute, in either
                    // branch.
                    sendPostRequestt();
                }
                if(paymentoption == 2){
                    Intent intent = new Intent(getApplicationContext(),PayUMoneyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("firstname",username);
                    intent.putExtra("email",email);
                    intent.putExtra("phone",Mob);
                    intent.putExtra("address",address);
                    intent.putExtra("productInfo","E-dly Order APP Food");
                    // The amount goes out as a double's string form, e.g. 153.0 becomes "153.0".
                    intent.putExtra("amount",String.valueOf(ramount));
                    intent.putExtra("comments",String.valueOf(comments));
                    intent.putExtra("address",String.valueOf(address));
                    // mt goes along so the payment activity knows how many bonus blocks were
                    // redeemed.
                    intent.putExtra("mt",String.valueOf(mt));
                    startActivity(intent);
                }
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv61.setVisibility(View.VISIBLE);
                    tv62.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("#.00");
                    tv45.setText(df.format(ratt));
                    // Integer division counts whole 200-point blocks, e.g. prebonus 450 gives mt 2
                    // and mamount 30. tot 152.91 then drops to 122.91, and ramount becomes 123.
                    mt = prebonus / 200;
                    mamount = mt * 15;
                    tot = (tot - mamount);
                    ramount = Math.round(tot);
                    tv58.setText(" "+df.format(ramount));
                    tv62.setText(df.format(mamount));
                    tv46.setText(" Procceed to Pay  Rs "+ df.format(ramount));
                } else {
                    // Unchecking clears the redemption, and refreshitem rebuilds every total from
                    // the database, which restores tot and ramount.
                    mt = 0;
                    refreshitem();
                    tv61.setVisibility(View.GONE);
                    tv62.setVisibility(View.GONE);
                }
            }
        });

        refreshitem();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_paymentoptions, menu);
        return true;
    }

    /**
     * Rebuilds the order lists, totals and bonus display from three separate database reads. Each
     * read has its own try, so a failure in one still lets the others run.
     */
    public void refreshitem(){
        // All totals are reset first, so a repeat call recomputes from the database instead of
        // adding onto earlier sums.
        prebonus=0;frate=0;vat=0;tot=0;dcharg=0; scharg=0; mamount=0; ramount = 0; ratt =0;
        menuid.clear(); mnamelist.clear(); itemqtylist.clear(); itemamountlist.clear(); totalrate.clear();
        try{
            db.getWritableDatabase();
            ArrayList<Actors> product_list = db.getorderinfo();
            for(int i=0; i<product_list.size(); i++){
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
                // Each row's total is parsed as text, so a value that isn't a number jumps to the
                // catch and leaves later rows out of frate.
                frate += Float.parseFloat(trate);
            }
            vat = frate *.02;
            // Charge tiers by subtotal: below 150 gives 20 delivery and 10 service; from 150 up to
            // 250 gives 15 and 10; 250 or more gives 10 and 20.
            if (frate < 150) {
                dcharg = 20; scharg = 10;
            }
            if (frate >= 150 && frate < 250) {
                dcharg = 15; scharg = 10;
            }
            if (frate >= 250) {
                dcharg = 10; scharg = 20;
            }
            db.close();
        }catch (Exception e) {}
        try{
            db.getWritableDatabase();
            ArrayList<Actors> product_list1 = db.tempcountprevious();
            for(int ij=0; ij<product_list1.size(); ij++){
                // Each count is parsed and the result is dropped; if one is not an integer, the
                // catch skips all the display updates below.
                Integer.parseInt(product_list1.get(ij).gettempcount());
            }
            db.close();
            DecimalFormat df = new DecimalFormat("#.00");
            tv39.setText(df.format(frate));
            tv41.setText(df.format(dcharg));
            tv43.setText(df.format(vat));
            tv60.setText(df.format(scharg));
            // Worked example with subtotal 120.5: vat 2.41, delivery 20 and service 10 give tot
            // 152.91. ramount is then 153 and ratt is 0.09. ratt can be negative, e.g. tot 152.4
            // gives ratt -0.4.
            tot = frate+vat+dcharg+scharg;
            ramount = Math.round(tot);
            ratt = ramount-tot;
            tv45.setText(df.format(ratt));
            tv58.setText(" "+df.format(ramount));
            tv46.setText(" Procceed to Pay  Rs "+ df.format(ramount));
        }catch (Exception e){}
        try{
            db.getWritableDatabase();
            ArrayList<Actors> product_list1 = db.previousbonus();
            for(int ij=0; ij<product_list1.size(); ij++){
                prebonus = Integer.parseInt(product_list1.get(ij).getbonuspoint());
            }
            // The checkbox is enabled only when the balance is more than 200; nothing here
            // disables it again.
            if (prebonus>200){
                cb.setEnabled(true);
            }
            tv36.setText(" DOSA POINT "+String.valueOf(prebonus));
            db.close();
        }catch (Exception e){}

    }

    /**
     * Sends the cash-on-delivery order in the background and reacts to the server's reply on the
     * UI thread.
     */
    private void sendPostRequestt() {

        // doInBackground reads the activity's fields directly, so the totals and lists must not
        // change while the request is running.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... params) {



                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://cafe-orders.example/admin/invoiceapp.php");

                List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();


                //for multivalues
                for(int g=0;g<mnamelist.size(); g++) {
                    // Repeating the same "[]" keys makes the server receive four arrays, each with
                    // one entry per order item at index g.
                    nameValuePairList.add(new BasicNameValuePair("Menu[]", String.valueOf(mnamelist.get(g))));
                    nameValuePairList.add(new BasicNameValuePair("itemqty[]", String.valueOf(itemqtylist.get(g))));
                    nameValuePairList.add(new BasicNameValuePair("itemamount[]", String.valueOf(itemamountlist.get(g))));
                    nameValuePairList.add(new BasicNameValuePair("totalamount[]", String.valueOf(totalrate.get(g))));
                }

                nameValuePairList.add(new BasicNameValuePair("Branch","Velachery"));
                nameValuePairList.add(new BasicNameValuePair("Reportdate",""));
                nameValuePairList.add(new BasicNameValuePair("toid", email));
                nameValuePairList.add(new BasicNameValuePair("amount", String.valueOf(ramount)));
                nameValuePairList.add(new BasicNameValuePair("address", String.valueOf(address)));
                nameValuePairList.add(new BasicNameValuePair("usercomments", comments));
                nameValuePairList.add(new BasicNameValuePair("paymenttype", "Cash on Delivery"));
                nameValuePairList.add(new BasicNameValuePair("paymentstatus", "waiting"));
                nameValuePairList.add(new BasicNameValuePair("orderstatus", "waiting"));
                nameValuePairList.add(new BasicNameValuePair("subtotal", String.valueOf(frate)));
                nameValuePairList.add(new BasicNameValuePair("deliverycharge", String.valueOf(dcharg)));
                nameValuePairList.add(new BasicNameValuePair("sevicecharge", String.valueOf(scharg)));
                nameValuePairList.add(new BasicNameValuePair("vat", String.valueOf(vat)));
                nameValuePairList.add(new BasicNameValuePair("roundoff", String.valueOf(ratt)));
                nameValuePairList.add(new BasicNameValuePair("reduceamount", String.valueOf(mamount)));
                nameValuePairList.add(new BasicNameValuePair("username", String.valueOf(username)));
                nameValuePairList.add(new BasicNameValuePair("phonenumber", String.valueOf(Mob)));
                // The point balance sent is what remains after redemption, e.g. 450 minus 2 times
                // 200 gives 50.
                if(mt >0){
                    int upbonus = prebonus - mt * 200;
                    nameValuePairList.add(new BasicNameValuePair("dosapoint", String.valueOf(upbonus)));
                } else {
                    nameValuePairList.add(new BasicNameValuePair("dosapoint", String.valueOf(prebonus)));
                }



                try {
                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
                    httpPost.setEntity(urlEncodedFormEntity);
                    try {
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        InputStream inputStream = httpResponse.getEntity().getContent();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        StringBuilder stringBuilder = new StringBuilder();
                        String bufferedStrChunk = null;
                        // readLine drops line breaks, so the joined text must be exactly "success"
                        // for the check in onPostExecute to pass.
                        while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                            stringBuilder.append(bufferedStrChunk);
                        }
                        return stringBuilder.toString();
                    } catch (ClientProtocolException cpe) {
                        System.out.println("First Exception caz of HttpResponese :" + cpe);
                        cpe.printStackTrace();
                    } catch (IOException ioe) {
                        System.out.println("Second Exception caz of HttpResponse :" + ioe);
                        ioe.printStackTrace();
                    }

                } catch (UnsupportedEncodingException uee) {
                    System.out.println("An Exception given because of UrlEncodedFormEntity argument :" + uee);
                    uee.printStackTrace();
                }
                // Null is reached only after one of the caught exceptions; onPostExecute then
                // shows the server_error string.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The literal comes first in the comparison, so a null result simply falls into
                // the else branch.
                if ("success".equals(result)){
                    final Dialog dialog = new Dialog(Paymentoptions.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_layout);
                    TextView txt = (TextView) dialog.findViewById(R.id.textView);
                    txt.setText("We sent Bill details to "+email+"\n Thanks for using E-dly App . ");
                    Button dismissButton = (Button) dialog.findViewById(R.id.button);
                    dismissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if(mt >0){
                                // mt is turned into points here, e.g. 2 becomes 400, so prebonus
                                // 450 is saved as 50.
                                mt = mt * 200;
                                int upbonus = prebonus-mt;
                                db.updatebonuspoint(String.valueOf(upbonus));
                            }
                            // These two DatabaseHelper calls run only after the user dismisses the
                            // success dialog, not when the reply arrives.
                            db.updatedstatus();
                            db.deletetempcount();
                            pdialog.dismiss();
                            // Restarts the app's own launch activity, and CLEAR_TOP removes the
                            // activities above it.
                            Intent i = getBaseContext().getPackageManager()
                                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    });

                    dialog.show();
                }else{
                    pdialog.dismiss();
                    // Shows the server's reply text, or the server_error string when there was no
                    // reply, then opens MainActivity.
                    Toast.makeText(getApplicationContext(),result == null ? getString(R.string.server_error) : result, Toast.LENGTH_LONG).show();
                    Intent in = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(in);
                }
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        // Runs with no parameters, because everything sent comes from the activity's fields.
        sendPostReqAsyncTask.execute();
    }

}
