/*
 * Lets the user change their account password. A tap on tv52 reads the phone, email, current, new
 * and confirmation fields, checks them in a fixed order and shows one toast at the first failure.
 * Only when every check passes does it start JSONAsyncTask1 with an endpoint and a URL-encoded
 * form body. The task shows the shared progress dialog, posts the form on a background thread and
 * stores the server's "ErrorMessage" text in the otpstat field. Back on the UI thread, "Success"
 * clears all five inputs; any other text, or a server-error string on failure, is shown as a
 * toast.
 */
package food.coffee.iyangar.food;

import android.app.ProgressDialog;
import android.content.Context;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends Fragment {
    /**
     * The inputs are copied into these fields on each tap. otpstat carries the server's reply from
     * doInBackground to onPostExecute, and each request overwrites it.
     */
    String email = "", phone = "", pass = "", npass = "", cpass = "", otpstat = "";
    /**
     * Created once in onCreateView and reused by every request, so only one progress dialog is
     * ever shown by this fragment.
     */
    ProgressDialog dialog;
    EditText et6, et7, et8, et9, et10;
    DatabaseHelper db;
    TextView tv52;
    WebView wv;
    View rootview;

    @Override


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_change_password, container, false);
        et6 = (EditText) rootview.findViewById(R.id.editText6);
        et7 = (EditText) rootview.findViewById(R.id.editText7);
        et8 = (EditText) rootview.findViewById(R.id.editText8);
        et9 = (EditText) rootview.findViewById(R.id.editText9);
        et10 = (EditText) rootview.findViewById(R.id.editText10);
        tv52 = (TextView) rootview.findViewById(R.id.textView52);

        db = new DatabaseHelper(getActivity().getApplicationContext()); // For Database helper class
        dialog = new ProgressDialog(getActivity()); // For Progess dialog

    try{
        tv52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field mapping: et6 phone, et7 email, et8 new password, et9 confirmation, et10
                // current password. The nested checks below test them in a different order: phone
                // and email present, then passwords present, then length, match, email format and
                // phone length.
                phone = et6.getText().toString();
                email = et7.getText().toString();
                npass = et8.getText().toString();
                cpass = et9.getText().toString();
               pass = et10.getText().toString();
                // The keyboard is hidden before any toast appears, so it does not cover the
                // message.
                hideDefaultKeyboard();
                if ((!email.isEmpty()) && (!phone.isEmpty())) { // Empty validation
                    if( !pass.isEmpty() && !pass.equals(null)
                            && (!npass.equals(null)) && (!npass.isEmpty())) {
                        // Only the length is checked. For example, "abc12" has 5 characters and is
                        // refused, while "abc123" passes.
                        if (npass.length() >= 6) {

                            // cpass has no empty check of its own. An empty confirmation can never
                            // equal a new password that has already passed the 6-character test.
                            if (npass.equals(cpass)) {
                                if (isValidEmail(email)) {
                                    // Requires exactly ten characters, without checking that they
                                    // are digits. For example, "98765" fails here with the phone
                                    // toast.
                                    if (phone.length() == 10) {

                                        // Form values are URL-encoded so special characters reach the server intact
                                        new JSONAsyncTask1().execute("https://app-backend.example/apppasswordchange.php", "Emailid=" + Uri.encode(email) + "&Mobile=" + Uri.encode(phone) + "&pass=" + Uri.encode(pass)+ "&npass=" + Uri.encode(npass) );
                                    } else {
                                        Toast.makeText(getActivity(), "Please Enter Vaild Phone Number", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Please Enter Vaild Email ID", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Password Not Matched ", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Password have Minimum 6 character ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getActivity(), "Please Fill All the fields ",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }catch (Exception  e){

    }


        return rootview;
    }
    /**
     * Asks the input method manager to hide the soft keyboard for the windows holding the phone
     * and email fields. Flag 0 adds no extra hide conditions.
     */
    private void hideDefaultKeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et6.getWindowToken(),0);
        imm.hideSoftInputFromWindow(et7.getWindowToken(),0);
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * Takes urls[0] as the endpoint and urls[1] as the form body. It yields true only for an HTTP
     * 200 reply whose body is a JSON object with an "ErrorMessage" key.
     */
    class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(" Please wait !! ");
            dialog.show();
            // Made non-cancelable so the user cannot dismiss it while the request runs. It is
            // closed only in onPostExecute.
            dialog.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... urls) {

            try {
                // The passwords go in the body, urls[1], so that no URL carries them.
                HttpPost httppost = new HttpPost(urls[0]);
                httppost.setEntity(new StringEntity(urls[1], ContentType.APPLICATION_FORM_URLENCODED));
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);
                // Any status other than 200 skips parsing and reaches the final return false.
                int status = response.getStatusLine().getStatusCode();
                // Checking response
                if (status == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);



                    // A body that is not a JSON object throws JSONException, which is caught below
                    // and leads to false.
                    JSONObject jsono = new JSONObject(data);

                    // If the key is missing, getString throws JSONException, so the task returns
                    // false and the server-error string is shown instead.
                    otpstat = jsono.getString("ErrorMessage");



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

        @Override
        protected void onPostExecute(Boolean result) {
            // Once the fragment is detached, getActivity() is null and getString would fail. The
            // method therefore stops before touching the dialog or any resources.
            if (getActivity() == null) {
                return;
            }
            dialog.cancel();
            if (!result) {
                // A failed request replaces whatever otpstat held, so the toast below shows the
                // server-error resource text.
                otpstat = getString(R.string.server_error);
            }
            // Only the exact text "Success" counts as done. Any other reply, such as a server
            // message about a wrong current password, is shown to the user unchanged.
            if (otpstat.equals("Success")) {
                Toast.makeText(getActivity(), "Password Changed Successfully ", Toast.LENGTH_SHORT).show();

                // All inputs are cleared after a successful change, so a second tap cannot resend
                // the same passwords.
                et6.setText("");
                et7.setText("");
                et8.setText("");
                et9.setText("");
                et10.setText("");

            } else {
                Toast.makeText(getActivity(), otpstat, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
