/*
 * Shows one fixed web page in an embedded WebView with JavaScript and zoom controls on; the nested
 * client keeps each link navigation inside this WebView instead of handing it to a browser app.
 */
package belnolio.moka.com.belnolio.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.moka.morelos.R;

public class TownHallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town_hall);

        WebView myWebView = findViewById(R.id.webview);
        myWebView.setWebViewClient(new CustomWebViewClient());
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        myWebView.loadUrl("https://www.facebook.com/ComunicacionSocialJMMQROO/");

    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView  view, String url) {
            // Returning true tells the WebView the client has handled the URL, which it does by
            // loading it in the same view.
            view.loadUrl(url);
            return true; }}
}
