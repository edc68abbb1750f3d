/*
 * Shows a fixed block of contact details as justified HTML inside a WebView. The text is built
 * once in onCreateView and loaded with UTF-8 encoding.
 */
package food.coffee.iyangar.food;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A simple {@link Fragment} subclass.
 */
public class Contactus extends Fragment {
    WebView wv;
    View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootview = inflater.inflate(R.layout.fragment_contactus, container, false);
        wv = (WebView) rootview.findViewById(R.id.webView);
        try {
            // A page wrapper whose %s is replaced by the summary through String.format. The body
            // style justifies the text.
            String text = "<html><body style=\"text-align:justify\"> %s </body></Html>";
            // The \n characters are ordinary whitespace in HTML, so the visible line breaks come
            // only from the <p> and <b> tags.
            String summary = "<b><font color=\"red\">ADDRESS</b></font>\n<p><b>M/S.Sample Foods Company</b></p><p>#1/2, Sample Lane, Example Nagar,\n\n" +
                    "Sample City-000 000.</p>" +
                    "<b>Phone No : 000-00000000</b><p> Mobile No : 00000 00000</p>\n</p>" +
                    "Mobile No : 00000 00001" +
                    "</p>" +
                    "<b><font color=\"red\">Email ID</b></font><p>admin@sample-shop.example</p><p>support@sample-mail.example</p>";
            // Loaded as HTML, not as a data: URL, where the '#' of the address would cut the rest off.
            wv.loadDataWithBaseURL(null, String.format(text, summary), "text/html", "UTF-8", null);
        } catch (Exception e) {
        }


        return rootview;
    }
}
