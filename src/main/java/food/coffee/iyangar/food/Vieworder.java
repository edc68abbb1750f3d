/*
 * Shows the order lines stored in the local database, totals them, and lets the user raise or
 * lower each line's quantity. Each time onResume runs, it rebuilds _productlist and frate from
 * db.getorderinfo(), and every row button calls onResume again after writing to the database, so
 * the list and the total follow the stored rows. The checkout label starts AddressSelection with
 * the total and the comment text only when the total is at least 100; otherwise it shows a dialog.
 * The back key returns to MainActivity2Activity and restores its pager page.
 */
package food.coffee.iyangar.food;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Vieworder extends Activity {
	DatabaseHelper db;
	public ArrayList<Actors> _productlist = new ArrayList<Actors>();
	ProgressDialog dialog;
	ListView listview;
	TextView tv16,tv23,tv25;
	EditText e1;
	String tot = "";
	/**
	 * Sum of every row's totalrate, rebuilt from zero in onResume; it gates checkout and fills the
	 * total label.
	 */
	float frate = 0;
	VieworderAdapter adapter;
	ArrayList<Actors> actorsList;
	/**
	 * Reused by the plus handler as the record passed to updateBooking; onResume replaces it with
	 * a fresh object.
	 */
	Actors pm1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vieworder);

		tv16 = (TextView) findViewById(R.id.textView16);
		tv23 = (TextView) findViewById(R.id.textView23);
		tv25 = (TextView) findViewById(R.id.textView25);
		e1 = (EditText) findViewById(R.id.editText);
		// This helper is replaced in onResume, and the row handlers use that later instance.
		db = new DatabaseHelper(getApplicationContext());
		
		try {

			dialog = new ProgressDialog(this);
			listview = (ListView) findViewById(R.id.list);
			
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
		}
		tv16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this screen, so the user returns to whatever started it, unlike the
				// back key.
				finish();

			}
		});
		tv25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checkout threshold: a total of 99.50 shows the dialog, while 100.00 proceeds.
				// The total is passed as a string extra.
				if(frate >= 100)
				{
					String comments = e1.getText().toString();
					Intent i = new Intent(getApplicationContext(),AddressSelection.class);
					i.putExtra("frate", String.valueOf(frate));
					i.putExtra("comments", String.valueOf(comments));
					startActivity(i);
				}
				else
				{
					// This local Dialog hides the ProgressDialog field; it is final so the dismiss
					// listener can close it.
					final Dialog dialog = new Dialog(Vieworder.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				    dialog.setContentView(R.layout.custom_dialog_layout);
				    
				    TextView tvtextView = (TextView) dialog.findViewById(R.id.textView);
				    tvtextView.setText("Minimum order value RS.100, Please Select Some food item to increase order value.");
				    Button dismissButton = (Button) dialog.findViewById(R.id.button);
				// if decline button is clicked, close the custom dialog
				    dismissButton.setOnClickListener(new View.OnClickListener() {
				        @Override
				        public void onClick(View v) {
				            // Close dialog
				            dialog.dismiss();
				        }
				    });
				 dialog.show();   
				}
			
			
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_vieworder, menu);
		return true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Clearing the list and the total first matters because onResume also runs after every
			// row click; without it, rows and totals would pile up on each reload.
			_productlist.clear();
			frate = 0;
			pm1 = new Actors();
			db=new DatabaseHelper(getApplicationContext());
			db.getWritableDatabase();
	   		ArrayList<Actors> product_list = db.getorderinfo();
			 for (int i=0;i<product_list.size();i++) {
			       Actors _ProductModel = new Actors();
			       _ProductModel.setid(product_list.get(i).getid());
			       _ProductModel.setsubmenu(product_list.get(i).getsubmenu());
			       _ProductModel.setrate(product_list.get(i).getrate());
			       _ProductModel.settempcount(product_list.get(i).gettempcount());
			       _ProductModel.settotalrate(product_list.get(i).gettotalrate());
			       _ProductModel.setbonuspoint(product_list.get(i).getbonuspoint());
			       // The total is parsed as a float. A non-numeric value throws, and the catch
			       // below skips setAdapter and the total label for this pass.
			       frate=frate+Float.parseFloat(product_list.get(i).gettotalrate());
			       _productlist.add(_ProductModel);
			    }
			 // A new adapter is built on every reload, so the list is redrawn from the fresh
			 // _productlist.
			 listview.setAdapter(new ListAdapter(this));
			 // "#.00" always prints two decimals but no leading zero below one: 150 gives
			 // "150.00", 0.5 gives ".50", and an empty order gives ".00".
			 tv23.setText(new DecimalFormat("#.00").format(frate));
			db.close();

		} catch(Exception e){
			Toast.makeText(Vieworder.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
		}	
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        boolean result = false;
        switch (keyCode) 
        {
             case KeyEvent.KEYCODE_BACK:
            	 // The page is read before the activity is restarted, so it can be restored after
            	 // CLEAR_TOP brings the existing instance forward.
            	 final int currentpage = MainActivity2Activity.getCurrentPage();
          		Intent intent = new Intent (Vieworder.this, MainActivity2Activity.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		MainActivity2Activity.viewPager.setCurrentItem(currentpage);
                 // Returning true consumes the back key, so the default finish never runs; all
                 // other keys keep their default handling.
                 result = true;        
                 break;
             default:        
                 result = super.onKeyDown(keyCode, event);
                 break;
        }
        return result;           
    }
	
	/**
	 * Caches a row's views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		public TextView tv5;
		public TextView tv7;
		public TextView tv18;
		public TextView tv19;
		public TextView tv20;
		public TextView tv22;
		public TextView tv26;

	}
	
	/**
	 * Binds _productlist directly; getItem returns the position itself rather than the row object.
	 */
	private class ListAdapter extends BaseAdapter {
		LayoutInflater inflater;
	    /**
	     * A single field reassigned on every getView call; the click listeners do not read it.
	     */
	    ViewHolder holder;
	    public ListAdapter(Context context) {
	        inflater = LayoutInflater.from(context);
	    }
	    public int getCount() {
	        return _productlist.size();
	    }
		public Object getItem(int position) {
	        return position;
	    }
		public long getItemId(int position) {
	        return position;
	    }
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
	           convertView = inflater.inflate(R.layout.row4, null);
	           holder = new ViewHolder();
	    	   holder.tv5 = (TextView) convertView.findViewById(R.id.textView5);
	    	   holder.tv7 = (TextView) convertView.findViewById(R.id.textView7);
	    	   holder.tv18 = (TextView) convertView.findViewById(R.id.textView18);
	    	   holder.tv19 = (TextView) convertView.findViewById(R.id.textView19);
	    	   holder.tv20 = (TextView) convertView.findViewById(R.id.textView20);
	    	   holder.tv22 = (TextView) convertView.findViewById(R.id.textView22);
	    	   holder.tv26 = (TextView) convertView.findViewById(R.id.textView26);
	    	   convertView.setTag(holder);
	       } else {
	           // A recycled row already carries its holder as a tag, so no lookup is needed.
	           holder = (ViewHolder) convertView.getTag();
	       }
			// Serial numbers start at 1.
			holder.tv26.setText(String.valueOf(position+1));
	       holder.tv5.setText(_productlist.get(position).getsubmenu());
	       holder.tv22.setText(_productlist.get(position).getrate());
	       holder.tv19.setText(_productlist.get(position).gettempcount());
	       // totalrate is parsed only for formatting, using the same "#.00" pattern as the order
	       // total.
	       double val = Double.parseDouble(_productlist.get(position).gettotalrate());
		  holder.tv7.setText(new DecimalFormat("#.00").format(val));
	       // Listeners are replaced on every bind and capture this position, so a recycled view
	       // acts on the row it currently shows.
	       final int temppos = position;
	       holder.tv18.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try{
						String id = _productlist.get(temppos).getid();
						String submenu = _productlist.get(temppos).getsubmenu();
						String rate = _productlist.get(temppos).getrate();
						String bonuspoint = _productlist.get(temppos).getbonuspoint();
						int mecount = Integer.parseInt(_productlist.get(temppos).gettempcount());
						// The minus step derives the new total as count times rate: for example, 3
						// at 40.0 becomes 2 and 80.0.
						int mmcount = mecount - 1;
						String tempcount = String.valueOf(mmcount);
						float amut =  mmcount*Float.parseFloat(_productlist.get(temppos).getrate());
						String totalrate = String.valueOf(amut);
						String stauts = "Tempbook";
						// When the count reaches zero, the stored item count drops by one, this
						// row's bonus point is subtracted, and the booking row is deleted.
						if(mmcount == 0)
						{
							int precount = 0;
							// Any failure while reading leaves precount at 0. The loop keeps the
							// last row's value, and an empty result gives a new count of -1.
							try{
							db.getWritableDatabase();
							ArrayList<Actors> product_list1 = db.tempcountprevious();
							for (int ij=0; ij<product_list1.size(); ij++) {
								 precount = Integer.parseInt(product_list1.get(ij).gettempcount());

							}
							 db.close();
						}catch(Exception e){
							
						}
						int curconnt = precount-1;
						db.getWritableDatabase();
					       Actors pm = new Actors();
					       pm.tempcount = String.valueOf(curconnt);
					       db.addtempcount(pm);
					       db.close();
						int prebonus = 0;
						try{
							db.getWritableDatabase();
							ArrayList<Actors> product_list1 = db.previousbonus();
							for (int ij=0; ij<product_list1.size(); ij++) {
								prebonus = Integer.parseInt(product_list1.get(ij).getbonuspoint());

							}
							 db.close();
						}catch(Exception e){
						}
						// The new bonus is the last stored bonus minus this row's point: for
						// example, 10 and 2 give 8.
						int curbonus = prebonus-Integer.parseInt(bonuspoint);
					       Actors pm1 = new Actors();
					       pm1.bonuspoint = String.valueOf(curbonus);
					       db.addbonuspoint(pm1);
	 				       db.close();
					       db.deletebookingmenu(id);
							
						}
						else{
						// With a count still above zero, the row keeps its data but gets the new
						// count and total, and one bonus point step is subtracted.
						db.updateBookingedit(id,submenu,rate,tempcount,totalrate,stauts,bonuspoint);
						int prebonus = 0;
						try{
							db.getWritableDatabase();
							ArrayList<Actors> product_list1 = db.previousbonus();
							for (int ij=0; ij<product_list1.size(); ij++) {
								prebonus = Integer.parseInt(product_list1.get(ij).getbonuspoint());

							}
							 db.close();
						}catch(Exception e){
						}
						int curbonus = prebonus-Integer.parseInt(bonuspoint);
					       Actors pm = new Actors();
					       pm.bonuspoint = String.valueOf(curbonus);
					       db.addbonuspoint(pm);
					       db.close();
						}

						// Called directly, it reloads the list and the total from the database so
						// the screen reflects the write.
						onResume();
					} catch (Exception e) {
							Toast.makeText(Vieworder.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
						}

				}
			});
	       holder.tv20.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try { 
						pm1.id = _productlist.get(temppos).getid();
						pm1.submenu = _productlist.get(temppos).getsubmenu();
						pm1.rate = _productlist.get(temppos).getrate();
						int mecount = Integer.parseInt(_productlist.get(temppos).gettempcount());
						// The plus step works the same way: for example, 2 at 40.0 becomes 3 and
						// 120.0.
						int mmcount = mecount + 1;
						pm1.tempcount = String.valueOf(mmcount);
						float amut =  mmcount*Float.parseFloat(_productlist.get(temppos).getrate());
						pm1.totalrate = String.valueOf(amut);
						pm1.bonuspoint = _productlist.get(temppos).getbonuspoint();
						pm1.stauts = "Tempbook";
						db.updateBooking(pm1); 
						int prebonus = 0;
						try{
							db.getWritableDatabase();
							ArrayList<Actors> product_list1 = db.previousbonus();
							for (int ij=0; ij<product_list1.size(); ij++) {
								prebonus = Integer.parseInt(product_list1.get(ij).getbonuspoint());

							}
							 db.close();
						}catch(Exception e){
						}
						// Adds this row's bonus point to the last stored total, shows the result,
						// then stores it.
						int curbonus = prebonus+Integer.parseInt(_productlist.get(temppos).getbonuspoint());
						 Toast.makeText(Vieworder.this, " Dosa Point "+curbonus, Toast.LENGTH_SHORT).show();
					       Actors pm = new Actors();
					       pm.bonuspoint = String.valueOf(curbonus);
					       db.addbonuspoint(pm);
					       db.close();
						onResume();
					} catch (Exception e) {
							Toast.makeText(Vieworder.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
						}

				}
			});
	       return convertView;

		}
	}
}
