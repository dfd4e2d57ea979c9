/*
 * Shows a web page in a WebView, with a banner ad, an exit button that asks for confirmation, and
 * a double-press rule for the back key. The first URL comes from the launching intent's "url"
 * extra; onSaveInstanceState stores the current URL under "Rest_url" so that a recreated activity,
 * for example after rotation, reloads it. The progress bar stays visible and the WebView hidden
 * until the WebViewClient reports a finished page. Downloads are handed to any app that handles
 * ACTION_VIEW for the link, and the ad view follows the activity's pause, resume and destroy
 * calls.
 */
package evvotix.com.sound_ark;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.CancelClickListener;
import app.ui.LinkExitListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class LinkActivity extends AppCompatActivity {
    public AdView adView;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Starts at 0, so the first back press with no web history always shows the exit toast rather
     * than leaving.
     */
    public long lastBackPressTime;
    /**
     * Kept so the toast can be cancelled when the second press closes the screen.
     */
    public Toast exitToast;
    public static final int initialValue = 0;
    
    
    @Override
    public void onBackPressed() {
        // Back first walks the page history; the two-press exit applies only when no history is
        // left.
        if (webView.canGoBack()) {
            // go back to older states
            webView.goBack();
    
        } else {
            // Example: a first press at 10000 ms stores 10000. A second press at 11500 satisfies
            // 12000 > 11500 and exits, while a press at 12500 shows the toast again and resets the
            // time.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                if(exitToast != null) {
                    exitToast.cancel();
                }
                // back pressed twice to exit the app
                super.onBackPressed();
                return;
            } else {
                // On the first press, speech is stopped, the page-turn sound plays and the exit
                // hint appears.
                MainActivity.stopSpeechAndPlayPageTurn();
                exitToast = Toast.makeText(LinkActivity.this, R.string.close_form_app, Toast.LENGTH_SHORT);
                exitToast.setGravity(Gravity.CENTER_VERTICAL, 0, -1);
                exitToast.show();
            }
            // Only reached on a first press, because the exit branch returns before this line.
            lastBackPressTime = System.currentTimeMillis();
        }
    }
    
    
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views use it.
        setTheme(App.darkModeEnabled ? R.style.AppTheme_AppBarOverlay : R.style.AppTheme_Light);
        MainActivity.applyWindowFlags(this);
        setContentView(R.layout.activity_web);
        
        
        // Exit the web view and come back to App
        Button exitButton = findViewById(R.id.web_view_exit_button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playClickSound();
    
                // show Alert Dialog for confirmation
                AlertDialog.Builder builder = new AlertDialog.Builder(LinkActivity.this);
                // The dialog can be dismissed with back or an outside tap; Yes goes to
                // LinkExitListener and Cancel to CancelClickListener, and both get this activity.
                builder.setTitle("Do you want to exit !");
                builder.setCancelable(true);
                LinkExitListener exitListener = new LinkExitListener(LinkActivity.this);
                builder.setPositiveButton("Yes", exitListener);
                CancelClickListener cancelListnener = new CancelClickListener(LinkActivity.this);
                builder.setNegativeButton("Cancel", cancelListnener);
                builder.create().show();
    
            }
        });
        
        
        // Banner Ad integration
        adView = findViewById(R.id.adView);
        if(App.adsEnabled) {
            // Same ad setup as the category screen, with the six test device ids from resources.
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
                    List<String> testDeviceIds = new ArrayList<>();
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID2));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID3));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID4));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID5));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID6));
                
                
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
                
                    AdRequest adRequests = new AdRequest.Builder().build();
                    adView.loadAd(adRequests);
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
        
        
        // progress indication while the page loads
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner shows and the page stays hidden until onPageFinished swaps them.
        progressBar.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.detailView1);
        webView.setVisibility(View.INVISIBLE);
        // JavaScript, DOM storage and database storage are switched on, while access between file
        // URLs is switched off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setDatabaseEnabled(true);
        // Passing true also deletes the disk cache, so each creation starts without cached pages.
        webView.clearCache(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        
        
        // DownloadListener for file downloading
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String urlStart, String userAgent,String contentDisposition, String mimetype,long contentLength) {
                // Downloads are not handled in the WebView; the link is passed to an external
                // ACTION_VIEW intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlStart));
                startActivity(intent);
            }
        });
        
        // WebViewClient for PageStarted and PageFinished
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hide the progress bar and show webView
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        
        //To restore the state of screen if rotate, so firstly check that it is called first time
        if (savedInstanceState == null) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else{
            // Bundle.getString returns the fixed default both when the key is missing and when the
            // saved URL was null.
            String url = savedInstanceState.getString("Rest_url", "https://google.com");
            webView.loadUrl(url);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getUrl can be null if no page has loaded yet; the restore code above handles that
        // through its default.
        outState.putString("Rest_url",webView.getUrl());
    }
    
    @Override
    public void onPause() {
        // The ad is paused before super.onPause, mirroring resume, which runs after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        
    }
    
    
    @Override
    public void onDestroy() {
        // The ad view is released before the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
