/*
 * Fills a one-time list of AppItem entries from MyApplication.appsArray in onCreate and hands that
 * same list to AppListAdapter. Later changes to appsArray are not seen until the activity is
 * created again. On each resume it also plays the Unity return ad when AppOpenAdManager has raised
 * showReturnAd. A failed or completed show clears the flag and reloads the placement through
 * AppsAdLoadListener.
 */
package com.galretra.development;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.waterm3lon.ronaldowpp.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppItem;
import app.ads.AppListAdapter;
import app.ads.AppsAdLoadListener;

/**
 * "More apps": the developer's apps from the remote data_apps list, without this app itself.
 */
public class AppsActivity extends AppCompatActivity {
    /**
     * Filled only in onCreate, before the adapter is built around this same list object.
     */
    public List<AppItem> apps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("More Apps");
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A null array leaves the list empty, so the screen shows an empty RecyclerView.
        if (MyApplication.appsArray != null) {
            for (int i = 0; i < MyApplication.appsArray.length(); i++) {
                AppItem app = new AppItem(MyApplication.appsArray.optJSONObject(i));
                // Drops this app's own entry. An entry with no package key has an empty name and
                // is kept.
                if (!app.packageName.equals(getPackageName())) {
                    apps.add(app);
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AppListAdapter(this, apps));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unity return ad, as on the other screens: shown once per raised flag, then reloaded.
        if (MyApplication.adType.equals("unity") && AppOpenAdManager.showReturnAd) {
            // The show runs only when the flag is raised, so a resume without a return from the
            // background plays nothing.
            UnityAds.show(this, "Interstitial_Return", new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    // Clearing the flag on failure keeps each later resume from retrying the same
                    // failed show; the reload prepares the next one.
                    AppOpenAdManager.showReturnAd = false;
                    loadUnityReturnAd(AppsActivity.this);
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // While isShowingAd is true, AppOpenAdManager.showAdIfAvailable returns early,
                    // so no second return ad starts over this one.
                    AppOpenAdManager.isShowingAd = true;
                    AppOpenAdManager.showReturnAd = false;
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // Completion releases the showing lock and clears the flag before the
                    // placement is reloaded for the next return.
                    AppOpenAdManager.isShowingAd = false;
                    AppOpenAdManager.showReturnAd = false;
                    loadUnityReturnAd(AppsActivity.this);
                }
            });
        }
    }

    public static void loadUnityReturnAd(AppsActivity activity) {
        UnityAds.load("Interstitial_Return", new AppsAdLoadListener(activity));
    }
}
