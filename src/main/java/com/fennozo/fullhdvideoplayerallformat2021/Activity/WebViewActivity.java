/*
 * Shows a web page in a WebView. The title and URL come from intent extras, JavaScript is enabled,
 * and a plain WebViewClient keeps link navigation inside the view. The chrome client shows the
 * shared progress indicator while a page loads and dismisses it at 100 percent. Back steps through
 * the WebView history and finishes the activity only when no history is left.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.media.AppUtils;

public class WebViewActivity extends AppCompatActivity {

    public Activity activity;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        activity = this;

        // getExtras() is null when the intent carries no extras, and this line then throws.
        String title = getIntent().getExtras().getString("title");
        String link = getIntent().getExtras().getString("link");

        AppUtils.setupToolbar(activity, title);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would leave the app for a browser; the default
        // one loads them in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // showProgress runs on every update below 100, so it may be called many times
                // during one page load.
                if (newProgress == 100) {
                    AppUtils.dismissProgress();
                } else {
                    AppUtils.showProgress(activity);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so onBackPressed below is normally not reached
        // from the key. Both methods apply the same go-back-or-finish rule.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
