package food.coffee.iyangar.food;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;

/**
 * The launcher. A stored login goes straight on to the menu screen; otherwise the Login page
 * shows. The options menu swaps the page in the container for another.
 */
public class MainActivity extends AppCompatActivity {
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new SessionManager(this);
        // checkLogin starts the menu screen when a login is stored, but the Login page below is
        // still set up, with its fields filled from the session.
        session.checkLogin();
        showPage(new Login());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.login:
                showPage(new Login());
                return true;
            case R.id.change_password:
                showPage(new ChangePassword());
                return true;
            case R.id.about_us:
                showPage(new Aboutus());
                return true;
            case R.id.contact_us:
                showPage(new Contactus());
                return true;
            case R.id.terms_and_conditions:
                showPage(new Termsandconditions());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the page with the session's email and phone as its arguments, "" where none is
     * stored: Login fills its fields from them.
     */
    void showPage(Fragment page) {
        // Read on every call, so each page sees the session as it is at the moment it is shown.
        HashMap<String, String> user = session.getUserDetails();
        String email = user.get(SessionManager.KEY_EMAIL);
        String phone = user.get(SessionManager.KEY_PHONNO);
        Bundle bundle = new Bundle();
        // Login reads its fields by these key names, so renaming one here leaves that field blank.
        bundle.putString("Emailid", email == null ? "" : email);
        bundle.putString("Mobile", phone == null ? "" : phone);
        page.setArguments(bundle);
        // replace drops whatever page was in the container. The commit runs later on the main
        // thread, so the new page is not there yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commit();
    }
}
