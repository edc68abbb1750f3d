package food.coffee.iyangar.food;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class Webviewtest extends Activity {
	WebView wv;
	JavaScriptInterface JSInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewtest);
        wv = (WebView) findViewById (R.id.webView2);
        // JavaScript is enabled so that the loaded payment page can call the bridge object
        // registered below under the name "JSInterface".
        wv.getSettings().setJavaScriptEnabled(true);
        JSInterface = new JavaScriptInterface(this);
        wv.addJavascriptInterface(JSInterface, "JSInterface");
        wv.loadUrl("https://shop.example/appsuccesspay.php");
    }


    public class JavaScriptInterface 
    {
      Context mContext;

      /** Instantiate the interface and set the context */
      JavaScriptInterface(Context c) 
      {
           mContext = c;
      }
       
      /** This method will be called by JS */
      @JavascriptInterface
      public void changeActivity() 
      {

        Intent i = new Intent (Webviewtest.this, MainActivity.class);
    	startActivity(i);
    	finish();
    	
      }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webviewtest, menu);
        return true;
    }
}
