/*
 * Collects a delivery address (name, phone, address, landmark), with the phone prefilled from the
 * session. The frate and comments extras from the incoming intent are passed unchanged to
 * AddressSelection. Saving checks the three mandatory fields and replaces apostrophes with '#'. It
 * then writes a customer row and a user-info row with the session email, sets the user name, and
 * opens AddressSelection. Tapping tv31 closes the screen.
 */
package food.coffee.iyangar.food;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class NewAddress extends Activity {
    EditText e2, e3, e4, e5 ;
    Button b1;
    DatabaseHelper db;
    Actors pm1;
    String mob,email;
    SessionManager session;
    TextView tv31;
    /**
     * Both default to empty, but if the extras bundle exists and lacks a key, getString sets the
     * field to null, and String.valueOf later passes the text "null".
     */
    String comments = "";
    String frate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_address);

        db=new DatabaseHelper(getApplicationContext());
        e2 = (EditText) findViewById(R.id.editText2);
        e3 = (EditText) findViewById(R.id.editText3);
        e4 = (EditText) findViewById(R.id.editText4);
        e5 = (EditText) findViewById(R.id.editText5);
        tv31= (TextView) findViewById(R.id.textView31);
        session= new SessionManager(getApplicationContext());


        b1=(Button)findViewById(R.id.button);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            frate = extras.getString("frate");
            comments=extras.getString("comments");


        }
        try{

            // Only the phone is shown; email is kept for the user-info row and stays null if the
            // session has none. Any exception is caught so the form still opens.
            HashMap<String, String> map1 = session.getUserDetails();
            email = map1.get("email");
            String phone = map1.get("phone");
            e3.setText(phone);
            db.close();
        }catch (Exception e){

        }

        tv31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                finish();


            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String name, address,landmark,  phone ;

                    db.getWritableDatabase();

                    name=e2.getText().toString();
                    phone=e3.getText().toString();
                    address=e4.getText().toString();
                    landmark = e5.getText().toString();

                    // replaceAll treats "'" as a literal pattern, so "O'Neil" is stored as
                    // "O#Neil"; the phone is left as typed.
                    name = name.replaceAll("'","#");
                    address = address.replaceAll("'","#");
                    landmark = landmark.replaceAll("'","#");

                    // Landmark is optional; an empty name, phone or address shows the
                    // mandatory-fields dialog instead of saving.
                    if( !(name.isEmpty() ||  phone.isEmpty() || address.isEmpty() ))
                    {

                        Actors pm1=new Actors();
                        pm1.name=name;
                        pm1.mobile=phone;
                        pm1.address=address;
                        pm1.landmark=landmark;
                        db.addcustomer(pm1);
                        db.close();
                        // The user-info row is created with an empty name, and the typed name is
                        // applied to it afterwards through updateuserinfo.
                        Actors pm3=new Actors();
                        pm3.name="";
                        pm3.mobile=phone;
                        pm3.email=email;
                        db.adduserinfo(pm3);
                        db.close();

                        db.getWritableDatabase();
                        // Only the name is set on this object before the update.
                        Actors pm2=new Actors();
                        pm2.name=name;

                        db.updateuserinfo(pm2);
                        db.close();
                        Toast.makeText(NewAddress.this, "Address Added Successfully", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(), AddressSelection.class);
                        i.putExtra( "frate", String.valueOf(frate) );
                        i.putExtra( "comments", String.valueOf(comments) );
                        // This activity is not finished, so it stays beneath AddressSelection.
                        startActivity(i);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewAddress.this);
                        builder.setMessage(" Name,Mobile,Address fields Mandatory.")
                                .setCancelable(false)
                                .setPositiveButton(" ok ", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } catch (Exception e) {
                    // Any failure while saving is shown as a toast; String.valueOf turns a null
                    // message into the text "null".
                    Toast.makeText(NewAddress.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();

                }


            }

        });

        e2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_address, menu);
        return true;
    }




}
