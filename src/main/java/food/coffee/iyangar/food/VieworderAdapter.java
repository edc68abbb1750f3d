/*
 * Binds order rows from actorList into the row layout: serial number, name, rate, count and total.
 * The minus and plus buttons build a new Actors with the count changed by one and total = count ×
 * rate, write it through db, mirror the change in actorList, and call notifyDataSetChanged to
 * redraw. Because actorList is the list handed to the ArrayAdapter superclass, those edits are the
 * adapter's data.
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
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Order-row adapter over a caller-supplied list; its +/- buttons write the new count to the
 * database and to actorList, and minus at one removes the row from both.
 */
public class VieworderAdapter extends ArrayAdapter<Actors>{
	// Declare Variables
	LayoutInflater vi;
	/**
	 * Layout id inflated for each new row.
	 */
	int Resource;
	ArrayList<Actors> actorList;
	Context context;
	/**
	 * Points to this adapter; the click listeners use it to trigger a redraw.
	 */
	private VieworderAdapter adapter;
	static String mcoun ="";
	/**
	 * One helper per adapter; each click reopens it and closes it when done.
	 */
	DatabaseHelper db;
	     
	public VieworderAdapter(Context context, int resource, ArrayList<Actors> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		actorList = objects;
		this.context = context;
		this.adapter=this;
		this.db=new DatabaseHelper(context);
	}
	      	  
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declare Variables
		View v = convertView;
		ViewHolder holder;
	
		if (v == null) {
			 holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.tv5 = (TextView) v.findViewById(R.id.textView5);
			holder.tv7 = (TextView) v.findViewById(R.id.textView7);
			holder.tv18 = (TextView) v.findViewById(R.id.textView18);
			holder.tv19 = (TextView) v.findViewById(R.id.textView19);
			holder.tv20 = (TextView) v.findViewById(R.id.textView20);
			holder.tv22 = (TextView) v.findViewById(R.id.textView22);
			holder.tv26 = (TextView) v.findViewById(R.id.textView26);
 
			v.setTag(holder);
		} else {
			// Recycled views reuse the holder stored in their tag.
			holder = (ViewHolder) v.getTag();
		}
		      holder.tv26.setText(String.valueOf(position+1));
		      holder.tv5.setText(actorList.get(position).getsubmenu());
		      holder.tv22.setText(actorList.get(position).getrate());
		      holder.tv19.setText(actorList.get(position).gettempcount());
		      // The total is shown as the raw stored string, without the two-decimal formatting
		      // the activity uses.
		      holder.tv7.setText(actorList.get(position).gettotalrate());
			// Listeners are set again on every bind, capturing the current position.
			holder.tv18.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View v) {
				try {
					
						db.getWritableDatabase();	
						Actors pm1 = new Actors();
						pm1.id = actorList.get(position).getid();
						pm1.submenu = actorList.get(position).getsubmenu();
						pm1.rate = actorList.get(position).getrate();
						pm1.bonuspoint = actorList.get(position).getbonuspoint();
						int mecount = Integer.parseInt(actorList.get(position).gettempcount());
						int mmcount = mecount - 1;
						pm1.tempcount = String.valueOf(mmcount);
						// New total is the count times the rate, e.g. 3 at 20 gives 60.0. At
						// zero the row is deleted instead.
						float amut =  mmcount*Float.parseFloat(actorList.get(position).getrate());
						pm1.totalrate = String.valueOf(amut);
						pm1.stauts = "Tempbook";
						// Removing an item shifts later rows up one position. notifyDataSetChanged
						// then rebinds them, so their listeners capture the new positions.
						if (mmcount > 0) {
							db.updateBooking(pm1);
							actorList.set(position, pm1);
						} else {
							db.deletebookingmenu(pm1.id);
							actorList.remove(position);
						}
						db.close();
						adapter.notifyDataSetChanged();
					    // The toast shows the new count followed by the word.
					    Toast.makeText(context, mmcount+"decreased", Toast.LENGTH_SHORT).show();
					
				} catch (Exception e) {
						Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
					}

				}
			});
			// The plus button never deletes a row: for example, 1 at 25.0 becomes 2 and 50.0.
			holder.tv20.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View v) {
				try {

					db.getWritableDatabase();	
					Actors pm1 = new Actors();
					pm1.id = actorList.get(position).getid();
					pm1.submenu = actorList.get(position).getsubmenu();
					pm1.rate = actorList.get(position).getrate();
					pm1.bonuspoint = actorList.get(position).getbonuspoint();
					int mecount = Integer.parseInt(actorList.get(position).gettempcount());
					int mmcount = mecount + 1;
					pm1.tempcount = String.valueOf(mmcount);
					float amut =  mmcount*Float.parseFloat(actorList.get(position).getrate());
					pm1.totalrate = String.valueOf(amut);
					pm1.stauts = "Tempbook";
					db.updateBooking(pm1); 
					actorList.set(position, pm1);
					db.close();
					adapter.notifyDataSetChanged();
				    Toast.makeText(context, mmcount+"increased", Toast.LENGTH_SHORT).show();
					
				} catch (Exception e) {
						Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
					}

				}
			});
		
		
		return v;
	}
	 private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	        ImageView bmImage;

	        public DownloadImageTask(ImageView bmImage) {
	            this.bmImage = bmImage;
	        }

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

	        protected void onPostExecute(Bitmap result) {
	            bmImage.setImageBitmap(result);
	        }
	    }

	
	
	/**
	 * Static holder for one row's views, reused through the view tag.
	 */
	static class ViewHolder {
			public TextView tv5;
			public TextView tv7;
			public TextView tv18;
			public TextView tv19;
			public TextView tv20;
			public TextView tv22;
			public TextView tv26;

	}

	
	 
}
