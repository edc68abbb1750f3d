/*
 * Hosts the tabbed ViewPager and keeps the order and bonus labels up to date. refreshitem reads
 * the order lines, the order count and the last bonus from the database, then writes them into
 * PageFragment's static text views. It runs on create, on resume and on every page event. Pressing
 * back or tapping the title asks before exiting. Yes deletes the bill, subtracts the session's
 * temporary point from the last stored bonus, saves the result as a new row and relaunches the
 * app's launcher activity.
 */
package food.coffee.iyangar.food;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity2Activity extends AppCompatActivity {


    TextView tv;
    DatabaseHelper db;
    SessionManager session;
    /**
     * Static, so getCurrentPage can be read without an instance and the page index outlives this
     * activity object within the process.
     */
    static ViewPager viewPager;
    static int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity2);

        try{
            db = new DatabaseHelper(getApplicationContext());
            tv = (TextView) findViewById(R.id.textView);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), this));

            final TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);


            // Fills the labels once before the tabs are bound; the listener below covers later
            // changes.
            refreshitem();
            // Defers tab binding until the TabLayout has been laid out.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setupWithViewPager(viewPager);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Fires repeatedly during a drag, and each call rereads the database.
                            refreshitem();
                        }

                        @Override
                        public void onPageSelected(int position) {
                            currentPage = position;
                            refreshitem();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            refreshitem();
                        }
                    });
                }
            });
        }catch(Exception e){

        }

        tv.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {

                tempdata();


            }
        });

    }

    public static final int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshitem();
        // Restores the last selected page; currentPage starts at 0 before any page is selected.
        int currentpage = getCurrentPage();
        viewPager.setCurrentItem(currentpage);
    }

    public void refreshitem(){

        // Sums every line's totalrate as a float; rates "40.5" and "60" give 100.5, shown as
        // "Amount Rs 100.5". An unparsable rate stops the loop and keeps the sum of the rows
        // before it.
        float frate = 0;
        try{
            db.getWritableDatabase();
            ArrayList<Actors> product_list=db.getorderinfo();
            for(int i=0;i<product_list.size();i++){
                frate=frate+Float.parseFloat(product_list.get(i).gettotalrate());
            }
            db.close();
        } catch (Exception e){

        }

        // set order count
        int precount = 0;
        try{
            db.getWritableDatabase();
            ArrayList<Actors> product_list1=db.tempcountprevious();
            for(int ij=0;ij<product_list1.size();ij++){
                // Assigns rather than adds, so the label shows the last row's tempcount; an empty
                // list leaves 0.
                precount=Integer.parseInt(product_list1.get(ij).gettempcount());
            }
            db.close();
            // PageFragment.tv3 is static; if it is not yet set, or parsing fails, the exception is
            // caught and this label is left unchanged.
            PageFragment.tv3.setText(" View order  "+String.valueOf(precount)+"\r\n Amount Rs "+String.valueOf(frate));
        }catch (Exception e){

        }

        // set bonus point
        int prebonus = 0;
        try{
            db.getWritableDatabase();
            ArrayList<Actors> product_list1=db.previousbonus();
            for(int ij=0;ij<product_list1.size();ij++){
                // Like the count, this takes the last row's bonus point, which is the most recent
                // value added.
                prebonus=Integer.parseInt(product_list1.get(ij).getbonuspoint());
            }
            db.close();
            PageFragment.tv4.setText("DOSA Point \r\n"+String.valueOf(prebonus));
        }catch (Exception e){
        }
    }

    @Override
    public void onBackPressed() {
        tempdata();
    }

    public void tempdata(){

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2Activity.this);
        builder.setMessage("Do you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // Deletes the current bill before the bonus is adjusted; this step has no
                        // try, so a failure here ends the handler.
                        db.getWritableDatabase();
                        db.odeletebill();

                        SessionManager session = new SessionManager(getApplicationContext());
                        HashMap<String, String> map1 = session.getemppoint();
                        String tempoint = map1.get("temppoint");
                        // Requires the session to hold an integer temppoint; Login stores "0", and
                        // a missing or non-numeric value throws NumberFormatException.
                        int tempcurbonus=Integer.parseInt(tempoint);
                        // set bonus point
                        int prebonus = 0;
                        try{
                            db.getWritableDatabase();
                            ArrayList<Actors> product_list1=db.previousbonus();
                            for(int ij=0;ij<product_list1.size();ij++){
                                prebonus=Integer.parseInt(product_list1.get(ij).getbonuspoint());
                            }
                            db.close();
                        }catch (Exception e){
                        }
                        // With a stored bonus of 120 and a temporary point of 20, a new row of 100
                        // is added; earlier rows stay, and the last row is the one read back.
                        int curbonus = prebonus-tempcurbonus;
                        Actors pm1=new Actors();
                        pm1.bonuspoint=String.valueOf(curbonus);
                        db.addbonuspoint(pm1);
                        db.close();

                        // restart the app from its launcher activity
                        Intent i = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                        // CLEAR_TOP brings the launcher activity back to the top, finishing the
                        // activities above it in the task.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
