/*
 * Shows a fixed, multi-paragraph HTML text inside a WebView when the fragment's view is created. A
 * page template with one %s placeholder is filled with the paragraph markup through String.format,
 * and the result is handed to WebView.loadData. The view is built fresh on every onCreateView
 * call, and no state is kept beyond the two view references.
 */
package food.coffee.iyangar.food;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A fragment with no arguments and no lifecycle work other than building its view in onCreateView.
 */
public class Aboutus  extends Fragment {

    /**
     * Holds the inflated layout so the WebView can be looked up in it and so it can be returned to
     * the host.
     */
    View rootview;
    /**
     * WebView from the inflated layout that receives the generated HTML.
     */
    WebView wv;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_aboutus, container, false);
        // The layout was inflated with attachToRoot false, so the container attaches the returned
        // view and this lookup runs on the detached tree.
        wv = (WebView)rootview.findViewById(R.id.webView);
       try{
           // This string is the format string, so any literal percent sign added to it later would
           // have to be written as %% or String.format would fail or misread it.
           String text = "<html><body style=\"text-align:justify\"> %s </body></Html>";
           // The paragraph markup is passed as a format argument and not as part of the format, so
           // percent signs inside it would be copied as they are.
           String summary = "  <p align=\"justify\"> \"It’s all beyond familiarity\" now, those coffee seeds, that bitter taste, the exhilarating smell and the unforgettable tradition. The birth of coffee can be traced back to many centuries ago, its existence showered upon diverse countries, tribes and communities with each one of them bringing in innovations that desired to give the word ‘coffee’ an intriguing definition. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> Reading articles about coffee’s infancy might seem synonymous to insignificance since history exceeds limits of intricacies, but learning about how a tribe in Ethiopia discovered an energy boost by consumption of coffee, or how the governor of Mecca was executed upon banning the ‘sacred’ drink, or how coffee became widely popular to reach the land of Australia, or how the first espresso machine was installed in New York, never fails to capture the attention of the reader. These are still stories that talk about something that is an essential part of our day, that talk about something that is unavoidable, that talk about something sacred. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> When you walk down the streets of your locality, you notice a number of coffee houses claiming to sell the best of coffee to you. Maple Bean House, distinguishes itself from the various coffee houses that colour your surroundings, which does indeed sell you the best of coffee. What distinguishes Maple Bean House from the others is the fact that it sticks to tradition and authenticity, which is what the coffee lovers across the globe look for. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> The directors have been deeply familiar with the taste of this coffee and they yearn to promote the loved culture of coffee across the globe to bring brisk smiles upon the faces of a million individuals. The seeds are carefully selected from the best locations and it is ensured that the best of the same is handpicked at all times. A blend is made to suit the multifarious of needs of the various sections of the society, and the roasting and grinding of the seeds are done under hygienic conditions with an automated system of packing. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> It has been quite a journey, and Maple Bean House is a journey comprising of too many destinations. A tasteful journey! </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> Coffee is not just a culture, it’s a legacy. A heritage, which has been acquired from our ancestors. The culture of coffee is popular among Brahmins, and particularly predominant in the Iyengar community, the ones who worship coffee. Often it is told as a joke that this community grew up drinking coffee as a substitute to milk. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> Visit any traditional house in one of these states. You will be offered a cup of coffee. This illustrates exactly how significant coffee is. Why not add to the significance? The authentic filter coffee is the sweet milky coffee we’ve tasted, the one that is made from dark roasted coffee beans and chicory especially in the southern states of India. Arabica and Robusta are the most commonly used coffee beans to add to the flavor. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> South Indian coffee is brewed with a metal device known as coffee filter, in earlier days it was in brass and now we can see filters in stainless steel, and the modern filters come fully automated but the taste in traditional filters stand apart in quality. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> Apart from selling coffee powder to the coffee loving population across the globe, the motto of Maple Bean House,is to sell filter coffee, the one that is natively and authentically special to the town of Kumbakonam and in particular is a household secret of Brahmin community. The vision of the company is at least a million coffees a day across India both directly and indirectly, and thereby establish itself as one of premium coffee providers across the vast subcontinent. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> In this process, several strategic locations have been identified across India for the purpose of launching the coffee shop and seek to provide franchising rights. The directors have been deeply familiar with the taste of this coffee and they yearn to promote the loved culture of coffee across the globe to bring brisk smiles upon the faces of a million individuals. </p>\n" +
                   "\n" +
                   "        <p align=\"justify\"> The seeds are carefully selected from the best locations and it is ensured that the best of the same is handpicked at all times. A blend is made to suit the multifarious of needs of the various sections of the society, and the roasting and grinding of the seeds are done under hygienic conditions with an automated system of packing. </p>";

           // The encoding argument is null, so the character set is given inside the MIME type
           // instead. Any exception from formatting or loading is dropped by the empty catch, and
           // the fragment still returns its view with whatever the WebView holds.
           wv.loadData(String.format(text, summary), "text/html; charset=UTF-8", null);
       }catch (Exception e)
       {

       }
        // The inflated layout is returned even when loading failed, so the host always gets a
        // view.
        return rootview;
    }
}
