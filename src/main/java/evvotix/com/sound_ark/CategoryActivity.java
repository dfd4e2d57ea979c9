/*
 * Shows a grid of categories with a banner ad and a toolbar styled for light or dark mode.
 * onCreate applies the language in MainActivity.languageCode, builds the toolbar and ad, and shows
 * one placeholder item. It then calls f("Categories"), f("en") and c("name") on databaseReference
 * and registers a listener through a(...). Each b callback replaces the static categories list
 * with the items it receives and refreshes the adapter; each a callback shows its message and
 * closes the activity. onResume reapplies the language and toolbar colours. The back and stop
 * paths stop MainActivity's speech, and the ad follows the pause, resume and destroy calls.
 */
package evvotix.com.sound_ark;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CategoryItem;
import app.ui.CategoryListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import c.c.d.q.h;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryActivity extends AppCompatActivity{
    public h database;
    /**
     * Runs as a field initialiser when the activity object is built, before onCreate: it stores
     * h.a() in database and keeps the result of its b().
     */
    public c.c.d.q.e_2 databaseReference = (database = h.a()).b();
    public AdView adView;
    /**
     * Static, so other classes can reach it; onCreate assigns a new list on every creation.
     */
    public static List<CategoryItem> categories;
    /**
     * Both strings are filled from resources in onCreate after the locale is applied, so they use
     * the chosen language.
     */
    public static String waitingMessage = "";
    public static String titleName = "";
    public Toolbar toolbar;
    
    
    @Override
    public void onBackPressed() {
        try{
            // Plays the page-turn sound at half volume with priority 0, no loop and rate 1. Any
            // exception, such as a null soundPool, is printed and ignored so back navigation still
            // goes ahead.
            MainActivity.soundPool.play(MainActivity.pageTurnSoundId, 0.5f, 0.5f, 0, 0, 1);
        } catch (Exception e){
            e.printStackTrace();
        }
        
        // Stops any speech still queued before leaving the screen.
        if (MainActivity.tts != null) {
            MainActivity.tts.stop();
        }
        
        super.onBackPressed();
    }
    
    
    @Override
    public void onResume() {
        
        // change language resource on change of preference
        Resources resources = getResources();
        // Reapplied on every resume so that a language chosen while another screen was open takes
        // effect on return.
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        
        
        // toolbar colours follow the dark mode setting
        if(App.darkModeEnabled){
            toolbar.setTitleTextColor(ColorStateList.valueOf(Color.parseColor("#DCDCDC")));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.MyBlack));
            toolbar.setNavigationIcon(R.drawable.ic_back_white_24);
            
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorCreamDark));
            toolbar.setTitleTextColor(ColorStateList.valueOf(Color.parseColor("#303030")));
            toolbar.setNavigationIcon(R.drawable.ic_back_black_24);
        }
        
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        // change language resource on create activity
        Resources resources = getResources();
        // The locale is set before super.onCreate and setContentView so that inflated views and
        // getString use it.
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the views, or it would not apply to
        // them.
        setTheme(App.darkModeEnabled ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        MainActivity.applyWindowFlags(this);
        setContentView(R.layout.activity_category);
        
        
        waitingMessage = getString(R.string.Waiting_for_internet);
        titleName = getString(R.string.title_name_is);
        
        LinearLayout linearLayout = findViewById(R.id.linear_categoryActivity_container);
        
        
        // Set up the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.categories);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        
        
        // Banner Ad integration
        adView = findViewById(R.id.adView);
        if(App.adsEnabled) {
            // The test device list is set before the request is built, so this load already uses
            // that configuration.
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
                    List<String> testDeviceIds = new ArrayList<>();
                    testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID2));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID3));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID4));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID5));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID6));
                
                
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
                    
                    com.google.android.gms.ads.AdRequest adRequests = new com.google.android.gms.ads.AdRequest.Builder().build();
                        adView.loadAd(adRequests);
                    }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
        
        
        RecyclerView rec = findViewById(R.id.rv);
    
        RecyclerView.LayoutManager mLayoutManager;
        // Uses 5 columns in landscape and 3 in portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLayoutManager = new GridLayoutManager(this, 5);
        } else {
            mLayoutManager = new GridLayoutManager(this, 3);
        }
        ((GridLayoutManager) mLayoutManager).setSmoothScrollbarEnabled(true);
        rec.setLayoutManager(mLayoutManager);
    
        categories = new ArrayList<>();
        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(categories);
        rec.setAdapter(categoryListAdapter);
    
        // The list was just created and is empty, so a placeholder with the waiting text is shown
        // until the first data arrives.
        if(categories.size() == 0) {
            categories.add(new CategoryItem(getString(R.string.Waiting_for_internet), "-", "url", ""));
        }
        categoryListAdapter.notifyDataSetChanged();
    
        // Firebase Database connection
        databaseReference.f("Categories").f("en").c("name").a(new c.c.d.q.q() {
            @Override
            public void b(c.c.d.q.a_2 dataSnapshot) {
                // Clearing first removes the placeholder and any earlier results, so each callback
                // fully replaces the list; for example, 4 children leave exactly 4 items.
                categories.clear();
                Iterable<c.c.d.q.a_2> ch = dataSnapshot.b();
                for(c.c.d.q.a_2 child : ch){
                    // The "" + prefix turns a null field into the text "null" instead of passing
                    // null; child.c() is passed through unchanged.
                    categories.add(new CategoryItem(""+child.a("name").d(), ""+child.a("about").d(), ""+child.a("url").d(),child.c()));
                }
                categoryListAdapter.notifyDataSetChanged();
            }
        
            @Override
            public void a(c.c.d.q.b_2 databaseError) {
                // On error, the message held in the error's b field is shown and the screen is
                // closed.
                Toast.makeText(CategoryActivity.this,databaseError.b, Toast.LENGTH_SHORT).show();
                CategoryActivity.this.finish();
            }
        });
    }

    
    @Override
    public void onPause() {
        // The ad is paused before super.onPause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    @Override
    public void onStop() {
        // remove the queue pending sounds playback if user leave this activity
        if (MainActivity.tts != null) {
            MainActivity.tts.stop();
        }
        
        super.onStop();
    }
    
    
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity itself.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
