/*
 * Lets the user pick one stored delivery address before moving on to payment. The order amount and
 * comments arrive as intent extras and are passed unchanged to the new-address and payment
 * screens. Each onResume reloads the addresses from DatabaseHelper into _productlist, records how
 * many exist in ad, clears the selection and builds a new ListAdapter. Ticking a row's checkbox
 * builds the address string, and the continue view opens Paymentoptions only when addresses exist
 * and one has been ticked.
 */
package food.coffee.iyangar.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Screen state lives in fields that the click listeners and the inner adapter share.
 */
public class AddressSelection extends Activity {

    DatabaseHelper db;
    ListView listview;
    TextView tv15,tv27,tv30;
    Actors pm1;
    /**
     * Copies of the stored addresses that back the list, rebuilt on each resume.
     */
    public ArrayList<Actors> _productlist=new ArrayList<>();
    /**
     * frate and comments start empty and keep their values when no extras are present; address
     * holds the ticked row as name#mobile#address plus landmark.
     */
    String frate="",address="",comments="";
    /**
     * Number of stored addresses found on the last resume, and 0 before the first load succeeds.
     */
    int ad=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_address_selection);

        db = new DatabaseHelper(getApplicationContext());
        listview = (ListView)findViewById(R.id.listView);
        tv15 = (TextView)findViewById(R.id.textView15);
        tv27 = (TextView)findViewById(R.id.textView27);
        tv30 = (TextView)findViewById(R.id.textView30);
        // If the extras exist but lack a key, getString returns null, and String.valueOf later
        // forwards it as the text "null".
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            frate = extras.getString("frate");
            comments = extras.getString("comments");
        }



        tv30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-address screen gets the same amount and comments, so they can travel on
                // from there.
                Intent i = new Intent(getApplicationContext(),NewAddress.class);
                i.putExtra("frate", String.valueOf(frate));
                i.putExtra("comments",String.valueOf(comments));

                startActivity(i);
            }
        });
        tv15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address count is checked before the selection, so an empty store gets its
                // own message instead of the prompt to choose a row.
                if(ad > 0)
                {
                    // An empty address means no checkbox has been ticked since the last resume.
                    if(address.isEmpty() || address.equals(null))
                    {
                        final Dialog dialog = new Dialog(AddressSelection.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_dialog_layout);
                        TextView text = (TextView) dialog.findViewById(R.id.textView);
                        text.setText("Please new add address or select address from the existing ");
                        Button dismissButton = (Button) dialog.findViewById(R.id.button);
                        dismissButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    else
                    {
                        // Amount, comments and the joined address string are passed to payment as
                        // string extras.
                        Intent i = new Intent(getApplicationContext(),Paymentoptions.class);
                        i.putExtra("frate", String.valueOf(frate));
                        i.putExtra("comments",String.valueOf(comments));
                        i.putExtra("address",String.valueOf(address));
                        startActivity(i);
                    }
                }
                else
                {

                    final Dialog dialog = new Dialog(AddressSelection.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_layout);
                    TextView text = (TextView) dialog.findViewById(R.id.textView);
                    text.setText("No Address Stored with us.Please Add your Address   ");
                    Button dismissButton = (Button) dialog.findViewById(R.id.button);
                    dismissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });
        tv27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this screen returns to whatever started it, with nothing passed back.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_address_selection, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try
        {
            // The list is cleared first so that repeated resumes do not add the same addresses
            // twice.
            _productlist.clear();
            pm1 = new Actors();
            // A new helper replaces the one made in onCreate, and the listeners then use this
            // newer instance.
            db = new DatabaseHelper(getApplicationContext());
            db.getWritableDatabase();
            ArrayList<Actors> product_list = db.getAddress();
            // ad is set before the copy loop, so it matches the number of rows read even if a
            // later step throws.
            ad = product_list.size();
            for (int i = 0; i <product_list.size() ; i++) {

                // Only id, name, mobile, address and landmark are copied into the list model.
                Actors _ProductModel = new Actors();
                _ProductModel.setid(product_list.get(i).getid());
                _ProductModel.setname(product_list.get(i).getname());
                _ProductModel.setmobile(product_list.get(i).getmobile());
                _ProductModel.setaddress(product_list.get(i).getaddress());
                _ProductModel.setlandmark(product_list.get(i).getlandmark());

                _productlist.add(_ProductModel);

            }
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // A new adapter is created on each resume, which resets selected_position to -1, so
            // the address is cleared with it and a row must be chosen again.
            address = "";
            listview.setAdapter(new ListAdapter(this));
            db.close();
        }catch (Exception e)
        {
        }
    }


    /**
     * Renders each address with a checkbox and tracks one selected position in selected_position.
     */
    private class ListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Integer selected_position = -1;
        ViewHolder holder;
        public ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return _productlist.size();
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned rather than the address, so callers of getItem
            // receive an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView=inflater.inflate(R.layout.row5, null);
                holder = new ViewHolder();


                holder.tv32=(TextView) convertView.findViewById(R.id.textView32);
                holder.tv33=(TextView) convertView.findViewById(R.id.textView33);
                holder.tv34=(TextView) convertView.findViewById(R.id.textView34);
                holder.cb2=(CheckBox) convertView.findViewById(R.id.checkBox2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv32.setText(_productlist.get(position).getname());
            holder.tv33.setText(_productlist.get(position).getmobile());
            holder.tv34.setText(_productlist.get(position).getaddress() + "  " +_productlist.get(position).getlandmark());







            // Every bind sets the checked state from selected_position, so recycled rows do not
            // keep an earlier row's tick.
            holder.cb2.setChecked(position == selected_position);
            // The tag carries the row position to the click handler, which reads it as an Integer.
            holder.cb2.setTag(position);
            holder.cb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected_position = (Integer) view.getTag();
                    // With name "N", mobile "M", address "A" and landmark "L", this gives "N#M#A
                    // L".
                    address = _productlist.get(position).getname()+"#"+_productlist.get(position).getmobile()+"#"+_productlist.get(position).getaddress() + "  " +_productlist.get(position).getlandmark();
                    // Both notifications make every row bind again, so the checkbox on the row
                    // selected before is cleared.
                    notifyDataSetInvalidated();
                    notifyDataSetChanged();
                }
            });





            return convertView;
        }
    }
    /**
     * Caches a row's three text views and its checkbox so that recycled rows skip the view
     * lookups.
     */
    private class ViewHolder {
        public TextView tv32;
        public TextView tv33;
        public TextView tv34;

        public CheckBox cb2;
    }
}
