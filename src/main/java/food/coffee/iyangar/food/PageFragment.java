package food.coffee.iyangar.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of the menu screen: the items of one category, each with a plus that adds it to the
 * order, and below them the order summary (tv3) and the DOSA points (tv4).
 */
public class PageFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    /** The summary views of the page on screen, which MainActivity2Activity.refreshitem() fills. */
    static TextView tv3, tv4;
    TextView summary, points;

    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The menu that ships with the app (res/raw/menu.json): its categories, each with its items. */
    static JSONArray menu(Context context) {
        try (Scanner in = new Scanner(context.getResources().openRawResource(R.raw.menu), "UTF-8")) {
            // The delimiter "\\A" matches only at the start of the input, so next() returns the
            // whole file as one string.
            return new JSONArray(in.useDelimiter("\\A").next());
        } catch (JSONException e) {
            // A malformed menu stops the screen instead of leaving it with a missing or
            // half-filled page.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_page, container, false);
        summary = (TextView) rootview.findViewById(R.id.textView3);
        points = (TextView) rootview.findViewById(R.id.textView4);
        ArrayList<Actors> actorsList = new ArrayList<Actors>();
        try {
            // ARG_PAGE indexes the same array that gives the tab titles, so page n lists the items
            // of tab n. A position past the end throws here.
            JSONArray items = menu(getActivity()).getJSONObject(getArguments().getInt(ARG_PAGE)).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Actors actor = new Actors();
                actor.id = item.getString("id");
                actor.submenu = item.getString("name");
                actor.rate = item.getString("rate");
                actor.bonuspoint = item.getString("bonuspoint");
                // Every item starts at a count of zero whenever the page's view is built.
                actor.tempcount = "0";
                actorsList.add(actor);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ListView listview = (ListView) rootview.findViewById(R.id.list);
        listview.setAdapter(new ActorAdapter(getActivity(), R.layout.row_menu, actorsList, summary, points));
        summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Vieworder.class));
            }
        });
        // The pager may mark a page visible before its view exists. This handles that case, and
        // setUserVisibleHint handles the page becoming visible after its view exists.
        if (getUserVisibleHint()) {
            showSummary();
        }
        return rootview;
    }

    /** The pager calls this with true for the page that comes on screen. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this from running before onCreateView has set summary and points, which
        // would leave tv3 and tv4 null.
        if (isVisibleToUser && isResumed()) {
            showSummary();
        }
    }

    /** Points tv3 and tv4 at this page's views and fills them. */
    private void showSummary() {
        // The static views belong to whichever page came on screen last, so refreshitem always
        // writes to the visible summary.
        tv3 = summary;
        tv4 = points;
        ((MainActivity2Activity) getActivity()).refreshitem();
    }
}
