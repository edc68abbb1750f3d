/*
 * Runs the login screen: it prefills phone and email from the fragment arguments, checks the form
 * locally, and then makes one of two network calls on an AsyncTask. The login call posts
 * form-encoded credentials, and the forgot-password call sends a GET with the email. Both tasks
 * write the server's ErrorMessage and dosapoint into shared fields and share one progress dialog.
 * A login whose status is exactly "Success" starts a session, resets the temporary point, stores
 * the returned dosapoint in the database and opens MainActivity2Activity.
 */
package food.coffee.iyangar.food;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Fragment {

    View rootview;
    EditText et6, et7, et8;
    DatabaseHelper db;
    /**
     * These fields are overwritten on each click; the login task's onPostExecute later reads email
     * and phone from here to build the session.
     */
    String email = "", phone = "", pass="";
    TextView tv52 ;
    TextView tv53 ;
    /**
     * Holds the server's ErrorMessage text, or the server_error string after a failed request;
     * onPostExecute compares it with "Success".
     */
    String otpstat = "";
    WebView wv;
    SessionManager session;
    ProgressDialog dialog;
    /**
     * Filled from the response by either task; only a successful login stores it.
     */
    String dosapoint = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        rootview = inflater.inflate(R.layout.fragment_login, container, false);
        session = new SessionManager(getActivity());
        et6 = (EditText) rootview.findViewById(R.id.editText6);
        et7 = (EditText) rootview.findViewById(R.id.editText7);
        et8 = (EditText) rootview.findViewById(R.id.editText8);
        tv52 = (TextView) rootview.findViewById(R.id.textView52);
        tv53 = (TextView) rootview.findViewById(R.id.textView53);
        db = new DatabaseHelper(getActivity().getApplicationContext());
        db.getWritableDatabase();


        // The caller must supply arguments containing both keys: a missing bundle throws here, and
        // a missing key leaves email or phone null, so isEmpty throws.
        Bundle bundle = this.getArguments();
        email= bundle.getString("Emailid");
        phone= bundle.getString("Mobile");
        // Prefills the fields only when both values are non-empty; one empty value leaves both
        // fields blank.
        if(! (email.isEmpty() ||  phone.isEmpty())){
            et6.setText(phone);
            et7.setText(email);
        }
        dialog = new ProgressDialog( getActivity());
        try{
            tv52.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the fields at click time, so the shared email and phone match what is
                    // sent.
                    phone = et6.getText().toString();
                    email = et7.getText().toString();
                    pass = et8.getText().toString();
                    hideDefaultKeyboard();
                    // Checks run in a fixed order: both fields filled, then the password, then the
                    // email pattern, then the phone length. Only the first failing check shows a
                    // toast.
                    if( !( email.isEmpty() ||  phone.isEmpty() ) ){
                        if( !( pass.isEmpty() ||  pass.equals(null) ) ){
                        if (isValidEmail(email)) {
                            // Only the length is checked, not the characters, so "98765 4321" (10
                            // characters) passes.
                            if (phone.length() == 10) {
                                // Each value is Uri.encode'd so that '&' or '=' in a value cannot
                                // split the form fields; for example, the password "a&b" is sent
                                // as "a%26b".
                                new JSONAsyncTask1().execute("https://shop.example/applogincheck.php", "Emailid="+Uri.encode(email)+"&Mobile="+Uri.encode(phone)+"&pass="+Uri.encode(pass));
                            } else {
                                Toast.makeText(getActivity(), "Please Enter Vaild Phone Number", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Enter Vaild Email ID", Toast.LENGTH_SHORT).show();
                        }
                        }else{
                            Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "Please Fill All the fields ", Toast.LENGTH_SHORT).show();
                    }
                }

            });}catch (Exception e){

        }
        try{
            tv53.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    phone = et6.getText().toString();
                    email = et7.getText().toString();
                    hideDefaultKeyboard();
                    // Needs only the email; phone is read but not sent.
                    if( !email.isEmpty() ){
                        if(isValidEmail(email) ){
                            // The email travels in the query string and is percent-encoded by
                            // Uri.encode.
                            new JSONAsyncTask2().execute("https://shop.example/appforgotpassword.php?Emailid="+Uri.encode(email));
                        }else {
                            Toast.makeText(getActivity(), "Please Enter Vaild Email ID", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "Please Enter your Email ID ", Toast.LENGTH_SHORT).show();
                    }
                }

            });}catch (Exception e){

        }


        return rootview;
    }

    private void hideDefaultKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et6.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et7.getWindowToken(), 0);
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Requests a password reminder for the email given in urls[0], then shows the outcome as a
     * toast.
     */
    class JSONAsyncTask2 extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(" Please wait !! ");
            dialog.show();
            // Not cancelable, so the user cannot dismiss the dialog while the request runs;
            // onPostExecute cancels it.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpGet httppost = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);
                int statusCode=response.getStatusLine().getStatusCode();
                // Any status other than 200 skips reading the body and returns false.
                if(statusCode== HttpStatus.SC_OK){
                    HttpEntity httpEntity=response.getEntity();
                    String data= EntityUtils.toString(httpEntity);
                    JSONObject jsono = new JSONObject(data);
                    // Both keys are required. If dosapoint is missing, getString throws
                    // JSONException and the task returns false, even though otpstat was already
                    // set.
                    otpstat = jsono.getString("ErrorMessage");
                    dosapoint = jsono.getString("dosapoint");

                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        protected void onPostExecute(Boolean result) {
            // If the fragment is detached, it returns before getString or Toast, which would need
            // an attached activity.
            if (getActivity() == null) {
                return;
            }
            dialog.cancel();
            if (!result) {
                // Replaces any partial server text so the toast shows the generic error string.
                otpstat = getString(R.string.server_error);
            }
            // The comparison is exact and case-sensitive; any other text, including the server's
            // own message, is shown as is.
            if (otpstat.equals("Success")) {
                Toast.makeText(getActivity(), "We sent your login Password to your Registered MailID with us. ", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), otpstat, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the credentials in urls[1] to urls[0]; on success it sets up the session and local
     * bonus data, then opens the main screen.
     */
    class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(" Please wait !! ");
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                // The credentials go in the body, urls[1], so that no URL carries the password.
                HttpPost httppost = new HttpPost(urls[0]);
                // The body is sent as application/x-www-form-urlencoded, which matches the
                // Uri.encode'd string built in the click handler.
                httppost.setEntity(new StringEntity(urls[1], ContentType.APPLICATION_FORM_URLENCODED));
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);
                int statusCode=response.getStatusLine().getStatusCode();
                if(statusCode== HttpStatus.SC_OK){
                    HttpEntity httpEntity=response.getEntity();
                    String data= EntityUtils.toString(httpEntity);
                    JSONObject jsono = new JSONObject(data);
                    otpstat = jsono.getString("ErrorMessage");
                    dosapoint = jsono.getString("dosapoint");

                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        protected void onPostExecute(Boolean result) {
            if (getActivity() == null) {
                return;
            }
            dialog.cancel();
            if (!result) {
                otpstat = getString(R.string.server_error);
            }
            if (otpstat.equals("Success")) {
                // Resets the session's temporary point to "0". MainActivity2Activity's exit path
                // parses this value and subtracts it from the stored bonus.
                session.createtemppoint("0");
                session.createLoginSession("Verified", email, phone,"login");


                Actors pm = new Actors();
                pm.bonuspoint = dosapoint;
                // Adds a bonus row and then updates it with the server value; the database is
                // closed only after both writes.
                db.addbonuspoint(pm);
                db.updatebonuspoint(dosapoint);
                db.close();
                startActivity(new Intent(getActivity(), MainActivity2Activity.class));
            } else {
                Toast.makeText(getActivity(), otpstat, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
