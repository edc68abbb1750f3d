/*
 * Binds a list of menu items to rows that show the name, price, bonus points and a quantity badge,
 * and lets the user add one unit per tap. Each bind reads the item's stored quantity from
 * DatabaseHelper. A tap runs a fixed sequence: it reads the running item count and bonus total,
 * adds the item's bonus to the session and the database, and inserts or updates the booking row.
 * It then totals every booking's amount, writes the count, amount and bonus into the two TextViews
 * owned by the host screen, and rebinds the list. DownloadImageTask is a separate helper that
 * fetches a bitmap from a URL off the main thread and sets it on an ImageView.
 */
package food.coffee.iyangar.food;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Row data comes from the shared Actors list, and the quantities come from the database rather
 * than from the list.
 */
public class ActorAdapter extends ArrayAdapter<Actors> {

    /**
     * Layout resource id inflated for each new row.
     */
    int Resource;
    /**
     * Scratch value holding the quantity of the row bound most recently; getView overwrites it on
     * each call.
     */
    int itemCount;
    /**
     * Holder of the row bound most recently, replaced on every getView call.
     */
    ViewHolder holder;
    LayoutInflater vi;
    ArrayList<Actors> actorList;
    Context context;
    DatabaseHelper db;
    TextView tv3,tv4;
    static String mcoun="";

    /**
     * tv3 and tv4 belong to the hosting screen. Clicks here write the running
     * order count, amount and bonus straight into them.
     */
    public ActorAdapter(Context context, int resource, ArrayList<Actors> objects, TextView tv3,TextView tv4) {
        // The same list is also kept in actorList, so rows are read by position from the adapter's
        // own backing data.
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        actorList = objects;
        this.context =context;
        // One helper is kept for the adapter's lifetime, and every read or write in this class
        // goes through it.
        db = new DatabaseHelper(context);
        this.tv3 = tv3;
        this.tv4 = tv4;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        View v = convertView;

        // A new row is inflated and its views are cached in a holder only when no recycled view is
        // offered; recycled rows reuse the holder stored in their tag.
        if (v == null) {


            holder = new ViewHolder();
            v = vi.inflate(Resource, null);

            holder.tv5 = (TextView) v.findViewById(R.id.textView5);
            holder.tv6 = (TextView) v.findViewById(R.id.textView6);
            holder.tv7 = (TextView) v.findViewById(R.id.textView7);
            holder.tv10 = (TextView) v.findViewById(R.id.textView10);
            holder.tv11 = (TextView) v.findViewById(R.id.textView11);


            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Price and bonus are shown from the model strings as they are, for example a rate of "40"
        // gives "RS  40.00".
        holder.tv5.setText(actorList.get(position).getsubmenu());
        holder.tv7.setText("RS  "+ actorList.get(position).getrate()+".00");
        holder.tv6.setText(actorList.get(position).getsubmenu()+" = "+actorList.get(position).getbonuspoint()+" DOSA Point");
        int mecount = 0;

        try
        {
            db.getWritableDatabase();
            ArrayList<Actors> product_list1 = db.menucount(actorList.get(position).getid());
            // Only the last row returned counts, so the quantity stays 0 when the item has no
            // stored row or a parse fails inside the try.
            for (int ij = 0; ij < product_list1.size(); ij++) {
                mecount = Integer.parseInt(product_list1.get(ij).gettempcount());
            }
            db.close();
        }catch (Exception e)
        {

        }


        // A stored quantity of 0 means nothing is recorded yet, so the count falls back to the
        // model's own tempcount string.
        if(mecount==0)
        {
            itemCount=Integer.parseInt(actorList.get(position).gettempcount());
            holder.tv10.setText(actorList.get(position).gettempcount());
        }
        else
        {
            itemCount=mecount;
            holder.tv10.setText(String.valueOf(mecount));
        }
        // A zero quantity hides the badge instead of showing "0".
        if(itemCount==0)
        {
            holder.tv10.setVisibility(View.GONE);
        }
        else
        {
            holder.tv10.setVisibility(View.VISIBLE);
        }

        // itemCount and holder are adapter fields, which the next getView call overwrites, so the
        // listener keeps this row's own.
        final ViewHolder rowHolder = holder;
        final int rowCount = itemCount;
        holder.tv11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The badge is bumped at once from the captured count, before any database work;
                // the rebind at the end then redraws it from stored data.
                int b = rowCount + 1;
                rowHolder.tv10.setText(String.valueOf(b));

                // Running count of distinct items in the order, taken from the last row returned,
                // or 0 if there is none.
                int precount = 0;
                try
                {
                    db.getWritableDatabase();
                    ArrayList<Actors> product_list1 = db.tempcountprevious();
                    for (int ij = 0; ij < product_list1.size(); ij++) {
                        precount = Integer.parseInt(product_list1.get(ij).gettempcount());
                    }
                    db.close();
                }catch (Exception e)
                {

                }

                // Running bonus total, read the same way and defaulting to 0.
                int prebonus = 0;
                try
                {
                    db.getWritableDatabase();
                    ArrayList<Actors> product_list1 = db.previousbonus();
                    for (int ij = 0; ij < product_list1.size(); ij++) {
                        prebonus = Integer.parseInt(product_list1.get(ij).getbonuspoint());
                    }
                    db.close();
                }catch (Exception e)
                {

                }

                // Everything from here on sits in one try, so a failure at any step skips the
                // remaining writes and the tv3 and tv4 update.
                try
                {
                    SessionManager session = new SessionManager(context);
                    // The session total is increased by this item's bonus, for example a temppoint
                    // of "10" plus a bonus of "5" is stored as "15".
                    session.createtemppoint(  String.valueOf(Integer.parseInt(session.getemppoint().get("temppoint")) + Integer.parseInt(actorList.get(position).getbonuspoint())  ));
                    // The new bonus total is the previous stored total plus this item's bonus, and
                    // it is saved as a new bonus record.
                    int curbonus = prebonus + Integer.parseInt(actorList.get(position).getbonuspoint());
                    Actors pm = new Actors();
                    pm.bonuspoint =  String.valueOf(curbonus);
                    db.addbonuspoint(pm);
                    db.close();


                // The item's quantity is read again here rather than taken from rowCount, so the
                // stored value decides between insert and update.
                int mecount =0;
                try
                {
                    db.getWritableDatabase();
                    ArrayList<Actors> product_list1 = db.menucount(actorList.get(position).getid());
                    for (int ij = 0; ij < product_list1.size(); ij++) {
                        mecount = Integer.parseInt(product_list1.get(ij).gettempcount());
                    }
                    db.close();
                }catch (Exception e)
                {

                }
               int mmcount = mecount+1;

                int curconnt = precount;
                // On the first add of an item, the distinct-item count goes up by one and a
                // booking is inserted at one unit priced at the plain rate. Later adds update the
                // booking without changing that count, for example a rate of "40" with a stored
                // quantity of 2 gives a quantity of 3 and a totalrate of "120.0".
                if(mecount==0)
                {
                    curconnt = precount + 1;
                    db.getWritableDatabase();
                    Actors pm4 = new Actors();
                    pm4.tempcount = String.valueOf(curconnt);
                    db.addtempcount(pm4);
                    db.close();

                    db.getWritableDatabase();
                    Actors pm1 = new Actors();
                    pm1.id = actorList.get(position).getid();
                    pm1.submenu = actorList.get(position).getsubmenu();
                    pm1.rate = actorList.get(position).getrate();
                    pm1.tempcount = String.valueOf(mmcount);
                    pm1.totalrate = actorList.get(position).getrate();
                    pm1.bonuspoint = actorList.get(position).getbonuspoint();

                    pm1.stauts = "Tempbook";
                    db.addbooking(pm1);
                    db.close();
                }
                else
                {
                    db.getWritableDatabase();
                    Actors pm1 = new Actors();
                    pm1.id = actorList.get(position).getid();
                    pm1.submenu = actorList.get(position).getsubmenu();
                    pm1.rate = actorList.get(position).getrate();
                    pm1.tempcount = String.valueOf(mmcount);
                    pm1.bonuspoint = actorList.get(position).getbonuspoint();
                    pm1.totalrate = String.valueOf(mmcount*Float.parseFloat(actorList.get(position).getrate()));
                    pm1.stauts = "Tempbook";
                    db.updateBooking(pm1);
                    db.close();

                }


                // The order amount is the float sum of every booking's totalrate, for example "40"
                // and "120.0" give 160.0.
                float frate =0;
                try
                {
                    db.getWritableDatabase();
                    ArrayList<Actors> product_list = db.getorderinfo();
                    for (int i = 0; i < product_list.size(); i++) {

                        frate = frate+Float.parseFloat(product_list.get(i).gettotalrate());

                    }
                    db.close();

                }catch (Exception e)
                {

                }
                // The count shown is precount unless this tap added a new item, in which case it
                // is precount plus one.
                tv3.setText("View order "+String.valueOf(curconnt)+"\r\n"  +"Amount Rs "+String.valueOf(frate));
                tv4.setText("DOSA POINT \n"+String.valueOf(curbonus));
                // The rebind makes every row read its quantity from the database again.
                notifyDataSetChanged();
                }catch (Exception e)
                {

                }
            }


        });

        return v;

    }

    /**
     * Caches the row's text views so they are not looked up again on recycled rows.
     */
    static class   ViewHolder {
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv10;
        public TextView tv11;

    }



    /**
     * Downloads and decodes an image from the first URL argument on a background thread.
     * onPostExecute runs on the main thread and sets the result, which is null when opening or
     * decoding fails.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);


        }
    }
}
