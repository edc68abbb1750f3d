package food.coffee.iyangar.food;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps login data in the "session" preference file and the temp point in "session1", so each can
 * be cleared on its own.
 */
public class SessionManager {
    // Shared Preferences
    static SharedPreferences pref,pref1;
    // Editor for Shared preferences
    SharedPreferences.Editor editor,editor1;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "session";

    private static final String PREF_NAME1 = "session1";
    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // User name (make variable public to access from outside)
    public static final String KEY_NAME = "stauts";

    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL= "email";

    // Phone number (make variable public to access from outside)
    public static final String KEY_PHONNO = "phone";

    // User Status (make variable public to access from outside)
    public static final String STATUS= "login";

    // User temppoint
    public static final String TEMPPOINT = "temppoint";

    // Constructor
    public SessionManager(Context context){
        this._context = context;
        // The prefs are static, so every new instance replaces them. isLoggedIn needs at least one
        // instance to have been created first.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        pref1 = _context.getSharedPreferences(PREF_NAME1, PRIVATE_MODE);
        editor = pref.edit();
        editor1 = pref1.edit();
    }

    /* Create login session*/
    public void createLoginSession(String name,String email,String phone,String status){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing name in pref
        editor.putString(KEY_NAME, name);

        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        // Storing phone in pref
        editor.putString(KEY_PHONNO, phone);
        // Storing status in pref
        editor.putString(STATUS, status);

        // commit changes
        editor.commit();
    }
    // createtemppoint
    public void createtemppoint(String temppoint){
        // Storing temppoint in pref1
        editor1.putString(TEMPPOINT, temppoint);
        // commit writes synchronously before returning.
        editor1.commit();
    }

    // get temp point
    public HashMap<String, String> getemppoint(){
        HashMap<String, String> user = new HashMap<String, String>();
        // temppoint
        user.put(TEMPPOINT, pref1.getString(TEMPPOINT, null));

        // return user
        return user;
    }

    /*Check login method wil check user login status
     * If true it will start MainActivity2Activity
     * Else won't do anything
     **/
    public void checkLogin(){
        // Check login status
        if(this.isLoggedIn()){
            Intent i = new Intent(_context, MainActivity2Activity.class);
            _context.startActivity(i);
        }

    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // Each value is null when not stored, including after logoutUser.
        HashMap<String, String> user = new HashMap<String, String>();
        // user name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));

        // user email id
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        //phonenumber
        user.put(KEY_PHONNO, pref.getString(KEY_PHONNO, null));
        //login status
        user.put(STATUS, pref.getString(STATUS, null));

        // return user
        return user;
    }

    /**
     * Clears only "session1", so login data stays.
     */
    public void temppointclear(){
        // Clearing all data from Shared Preferences
        editor1.clear();
        editor1.commit();
    }
    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // Clears only "session", so the temp point in "session1" survives logout.
        editor.commit();

        // After logout redirect user to MainActivity
        Intent i = new Intent(_context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed because _context may not be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    /**
     * Quick check for login
     * **/
    // Get Login State
    public static boolean isLoggedIn(){
        return pref.getBoolean(IS_LOGIN, false);
    }
}
