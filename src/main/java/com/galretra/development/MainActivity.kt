/*
 * Shows a two-column image grid with a navigation drawer and places banner, native, MREC and
 * interstitial ads from whichever network MyApplication.adType selects. onCreate sets up the
 * toolbar, drawer, notifications, optional license checking and the network-specific ad loaders,
 * then builds the exit dialog and the grid. The companion's static gridItems, adContainer and
 * adHomeLayout are shared with runnables and listeners, so onCreate must assign the lateinit views
 * before any of them run. Ads stop once clickCount reaches maxTotalAdClick: clearNativeAds strips
 * them on pause, and the runnables hide the home layout. Back and the drawer's exit items open the
 * exit dialog, whose exit button resets shared counters and lists before finishing.
 */
package com.galretra.development

import android.app.ActivityManager
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.github.javiersantos.piracychecker.utils.b
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.banner.Mrec
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.waterm3lon.ronaldowpp.R

import app.ads.BannerAdListener
import app.ads.ImageListAdapter
import app.ads.MainMrecAdListener
import app.ads.MainUnityReturnListener
import app.ads.NativeAdHolder
import app.ads.NativeAdManager
import app.ads.NativeAdSpanSizeLookup
import app.ads.InAppRequestFailureListener
import app.ads.ReviewCompleteListener

/**
 * Registers itself as the drawer's item listener in onCreate, so onNavigationItemSelected handles
 * every drawer tap.
 */
open class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * Assigned from the layout in onCreate; reading either before that throws because they are
         * lateinit, and being static they keep the last activity's views until the next onCreate
         * replaces them.
         */
        lateinit var adContainer: FrameLayout
        lateinit var adHomeLayout: LinearLayout
        /**
         * Chosen in onCreate; loadAdMobBanner compares its rotation with the launch extra to pick
         * which runnable to post.
         */
        @JvmField var currentDisplay: Display ?= null
        /**
         * A new AdMob AdView is made on every onCreate; pause, resume and destroy follow the
         * activity lifecycle through this shared reference.
         */
        @JvmField var adView: AdView ?= null
        @JvmField var gridItems = ArrayList<Any>() // The grid view data.
        /**
         * Cleared together with gridItems when the user leaves through the exit dialog.
         */
        @JvmField var adItems = ArrayList<Any>()

        /**
         * Loads the Unity placement used as the return ad; onResume calls it again after each show
         * completes or fails, so the placement is loaded again for the next return.
         */
        @JvmStatic fun loadInterstitial(activity: MainActivity) {
            UnityAds.load("Interstitial_Return", MainUnityReturnListener(activity))
        }

        /**
         * Acts only once clicks have reached the limit: with maxTotalAdClick 3, clickCount 3
         * passes, while clickCount 2 leaves everything in place. It removes NativeAd entries
         * without notifying the adapter, which onResume does later.
         */
        @JvmStatic fun clearNativeAds() {
            if (MyApplication.maxTotalAdClick <= MyApplication.clickCount) {
                // The size is read again on every pass because items are removed while iterating.
                var i = 0
                while (i < gridItems.size) {
                    // With [A, ad, ad, B], at i=1 the first ad is removed and i stays 1, so the
                    // second ad, now at index 1, is removed too; incrementing after a removal
                    // would skip it.
                    if (gridItems[i] is NativeAd) gridItems.removeAt(i) else i++
                }
                adContainer?.apply {
                    // adView is destroyed and dropped with the views, so onPause, onResume and
                    // onDestroy no longer reach the removed banner.
                    adView?.destroy()
                    adView = null
                    removeAllViews()
                }
                adHomeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Built once in onCreate from activity_dialog_native and reused; showExitDialog refills its
     * MREC slot and rebinds its buttons each time it opens.
     */
    lateinit var exitDialog: Dialog
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ImageListAdapter //GridView

    //admob
    var rotation: Int = 0
    /**
     * The application instance, cast in onCreate; onResume records this activity as its
     * currentActivity.
     */
    lateinit var app: MyApplication

    //applovinMax
    @JvmField var maxBannerView: MaxAdView? = null
    /**
     * Loaded in onCreate for the AppLovin network and placed in the exit dialog only while
     * mrecLoaded is true.
     */
    @JvmField var maxMrecView: MaxAdView? = null
    /**
     * Index of the last AppLovin native placeholder found in gridItems during onCreate.
     */
    var nativePosition: Int = 0

    //unity
    var unityBannerView: BannerView? = null
    /**
     * Counts Unity banner failures in unityXAdmob mode; on the second failure the home banner
     * falls back to AdMob. Nothing in this class resets it, so the fallback holds for the rest of
     * this activity.
     */
    var retryCount = 0

    @JvmField var mrecLoaded: Boolean = false

    @JvmField var reviewInfo: ReviewInfo? = null
    /**
     * Created in onCreate, which also starts the review-flow request whose outcome goes to the
     * review listeners.
     */
    lateinit var reviewManager: ReviewManager
    /**
     * Created and loaded in onCreate only for the StartApp network with a connection;
     * showExitDialog adds it to the dialog when it is not null.
     */
    var startAppMrec: Mrec? = null
    var startAppBanner: Banner? = null

    /**
     * Every choice ends by closing the drawer and returning true, so the tapped item shows as
     * selected; the exit items uncheck themselves straight away.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_share -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Download Now !!!\n${getString(R.string.app_name)}\nhttp://play.google.com/store/apps/details?id=${packageName}"
                )
                startActivity(Intent.createChooser(shareIntent, "Share Link"))
            }
            R.id.nav_rate -> {
                // Tries the store app through the market scheme first; if no app handles it, the
                // catch opens the same listing through the web URL.
                val uri: Uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store page out of the back stack once it is left, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a task of its own.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )

                }
            }
            R.id.nav_more_apps -> {
                startActivity(Intent(this, AppsActivity::class.java))
            }
            // Home is already this screen, so only the drawer close below runs.
            R.id.nav_home -> {
            }
            R.id.nav_exit -> {
                // false keeps user data on exit; nav_exit_clear passes true to wipe it.
                showExitDialog(false)
                item.isChecked=false
            }
            R.id.nav_exit_clear -> {
                showExitDialog(true)
                item.isChecked=false
            }
        }
        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Activity.display exists from API 30, and the annotation carries that requirement; below API
     * 30 defaultDisplay is read instead.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = MyApplication.appName
        setSupportActionBar(toolbar)
        app = applicationContext as MyApplication
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) currentDisplay = windowManager.defaultDisplay else currentDisplay = display
        adHomeLayout = findViewById(R.id.layoutAdHome)
        adContainer = findViewById(R.id.ad_view_container)

        // finish() only schedules the close; the rest of onCreate still runs.
        if (MyApplication.appSuspended) finish()

        FirebaseMessaging.getInstance().f()

        // Notification channels exist from API 26; creating a channel again with an existing id
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // The topic joins the package name and the topic_fcm string with an underscore: package
        // a.b and topic news give a.b_news.
        val SUBSCRIBE_TO = "${packageName}_${getString(R.string.topic_fcm)}"
        // Neither listener acts on the result, so a failed subscription passes silently.
        FirebaseMessaging.getInstance().subscribeToTopic(SUBSCRIBE_TO)
            .addOnCompleteListener(CompleteListener())
            .addOnFailureListener(FailureListener())

        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.setDrawerListener(toggle)
        // Calling syncState after registering the toggle aligns the toolbar icon with the drawer's
        // current open state.
        toggle.syncState()

        val navigationView: NavigationView = findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)

        // Made for every network, so onPause, onResume and onDestroy have a view to act on
        // whatever adType is.
        adView = AdView(this)
        // Shares gridItems by reference, so edits from anywhere show once the adapter is
        // notified.
        adapter = ImageListAdapter(this, gridItems)
        rotation = 0

        // Extras decide more than rotation: license checking runs only with extras, and
        // onBackPressed shows the exit dialog only when extras exist.
        intent.extras?.apply {
            rotation = getInt("ROTATION", 0)

            //Log the APK signatures.
            val appSignature = b(this@MainActivity)
            for (i in appSignature) android.util.Log.e("Signature", i)

            // Runs only when protectApp is set and the launch intent carries extras; the checker's
            // result is stored under valid_license in my_app_preferences.
            if (MyApplication.protectApp) {
                val sslPiracyChecker = PiracyChecker(this@MainActivity)
                sslPiracyChecker.enableGooglePlayLicensing("YOUR_BASE64_LICENSE_KEY")
                sslPiracyChecker.f = true
                sslPiracyChecker.display(com.github.javiersantos.piracychecker.enums.Display.DIALOG)
                // Installs from any of the three listed installers are accepted.
                sslPiracyChecker.enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS)
                sslPiracyChecker.saveResultToSharedPreferences("my_app_preferences", "valid_license")
                sslPiracyChecker.start()
            }
        }

        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, every ad loader is skipped and the home ad layout stays as the
        // layout defines it; only an unknown adType hides it here.
        if (cm.activeNetworkInfo != null) { // check internet connection
            if (MyApplication.adType == "admob") {
                loadAdMobBanner()
            }
            else if (MyApplication.adType == "startapp") {
                startAppMrec = Mrec(this)
                startAppMrec!!.loadAd()
                loadStartAppBanner()
            }
            else if (MyApplication.adType == "applovin") {
                //Add native ads
                for (i in gridItems.indices) {
                    val item = gridItems[i]
                    if (item is String && item == "Native Applovin $i") {
                        nativePosition = i
                        println("CEK NATIVE POS : $nativePosition")
                        // Each match builds a NativeAdHolder for that position and notifies only
                        // that row.
                        NativeAdHolder(this, item, nativePosition)
                        adapter.notifyItemChanged(nativePosition)
                    }
                }
                //Applovin load Big Banner.
                maxBannerView = MaxAdView(MyApplication.applovinBannerHomeId, this)
                maxBannerView!!.apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    setGravity(Gravity.CENTER)
                    setListener(BannerAdListener(this@MainActivity))
                    loadAd()
                }

                //Applovin MREC for the exit dialog.
                maxMrecView = MaxAdView(MyApplication.applovinRectangleId, MaxAdFormat.MREC, this)
                maxMrecView!!.setListener(MainMrecAdListener(this@MainActivity))

                // MREC size is 300x250 dp.
                val widthPx = AppLovinSdkUtils.dpToPx(this, 300)
                val heightPx = AppLovinSdkUtils.dpToPx(this, 250)
                maxMrecView!!.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
                maxMrecView!!.loadAd()
            }
            else if (MyApplication.adType == "unity") {
                loadUnityBanner()
            }
            else adHomeLayout.visibility = View.GONE
        }

        // Made here, before any back press or drawer exit can call showExitDialog.
        exitDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.activity_dialog_native)
        }
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(this@MainActivity, 2).apply {
            // Two columns; NativeAdSpanSizeLookup sets how many columns each item spans.
            spanSizeLookup = NativeAdSpanSizeLookup()
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val context = applicationContext ?: this
        reviewManager = ReviewManagerFactory.create(context)
        // The review request starts on every onCreate; ReviewCompleteListener and
        // InAppRequestFailureListener receive its outcome.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(ReviewCompleteListener(this@MainActivity))
        request.addOnFailureListener(InAppRequestFailureListener(this@MainActivity))
    }

    /**
     * Makes a new NativeAdManager on each call, including the Unity fallback, and posts to
     * adContainer so the work runs on the main thread. When the display rotation differs from the
     * ROTATION extra (extra 0, display rotation 1), banner and native ads load; when they are
     * equal, only the banner loads.
     */
    fun loadAdMobBanner() {
        val adManager = NativeAdManager(baseContext)
        if (rotation != currentDisplay!!.rotation) adContainer.post(AdDisplayRunnable(adManager))
        else adContainer.post(AdHideRunnable(adManager))
    }

    /**
     * Builds a new StartApp Banner on each call and stores it in startAppBanner, which onReceiveAd
     * then adds to the container.
     */
    fun loadStartAppBanner() {
        startAppBanner = Banner(this, object : BannerListener{
            override fun onReceiveAd(view: View?) {
                // Makes the home layout full width with wrap height and adds an 8 dp top margin
                // when its params support margins; at density 3.0, 8 dp becomes 24 px after toInt.
                val homeParams = adHomeLayout.layoutParams
                homeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                homeParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (homeParams is ViewGroup.MarginLayoutParams) {
                    homeParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics).toInt()
                }
                adHomeLayout.background = null
                adHomeLayout.layoutParams = homeParams
                adContainer.apply {
                    // Old banners are removed first so a success after a retry does not stack a
                    // second one.
                    removeAllViews()
                    adHomeLayout.setBackgroundColor(Color.TRANSPARENT)
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    addView(startAppBanner)
                }
            }

            override fun onFailedToReceiveAd(view: View?) {
                // Used only as a 5 s delay; the retry has no limit while the activity lives and
                // builds a fresh Banner each time.
                object : CountDownTimer(5000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() { if (!isDestroyed) adContainer.apply { loadStartAppBanner() } }
                }.start()
            }
            override fun onImpression(view: View?) {}
            override fun onClick(view: View?) {}
        })
        startAppBanner!!.setGravity(Gravity.CENTER)
        startAppBanner!!.loadAd()
    }

    /**
     * Each call makes a new BannerView for Banner_Home at Unity's dynamic size and replaces
     * unityBannerView.
     */
    fun loadUnityBanner() {
        unityBannerView = BannerView(this, "Banner_Home", UnityBannerSize.getDynamicSize(this))
        unityBannerView!!.apply {
            load()
            val listener = object : BannerView.IListener {
                override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
                    println("UNITY_CEK BANNER : ${errorInfo?.errorMessage}")
                    // Retries after 3 s while the activity lives; outside the unityXAdmob case
                    // Unity is retried with no limit.
                    object : CountDownTimer(3000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            if (isDestroyed) return
                            // In unityXAdmob mode the first failure sets retryCount to 1 and
                            // retries Unity; the second sets it to 2 and switches to AdMob, after
                            // which no Unity retry starts from here.
                            if (MyApplication.adType == "unity" && MyApplication.unityXAdmob) {
                                retryCount += 1
                                if (retryCount < 2) {
                                    println("TRY_LOAD HOME UNITY $retryCount")
                                    loadUnityBanner()
                                } else {
                                    println("TRY_LOAD HOME ADMOB $retryCount")
                                    loadAdMobBanner()
                                }
                            } else {
                                adContainer.apply {
                                    loadUnityBanner()
                                }
                            }
                        }
                    }.start()
                }
                override fun onBannerLoaded(bannerView: BannerView) {
                    adContainer.apply {
                        // The container width switches to wrap content; assigning layoutParams
                        // back requests a new layout with the change.
                        layoutParams.run {
                            width = FrameLayout.LayoutParams.WRAP_CONTENT
                        }
                        layoutParams = layoutParams
                        bannerView.gravity = Gravity.CENTER
                        bannerView.let {
                            if (adContainer != null) {
                                // A white background sits behind Unity banners, unlike the
                                // transparent StartApp case.
                                adHomeLayout.setBackgroundColor(Color.WHITE)
                                removeAllViews()
                                addView(bannerView)
                            }
                        }
                    }
                }
                override fun onBannerClick(bannerView: BannerView?) {}
                override fun onBannerLeftApplication(bannerView: BannerView?) {}
            }
            this.listener = listener
        }
    }


    /**
     * Fills the MREC slot for StartApp or, once loaded, for AppLovin, then sets the button
     * listeners and shows the dialog; clearData matters only when the exit button is pressed.
     */
    fun showExitDialog(clearData: Boolean) {
        if (MyApplication.adType == "startapp") {
            exitDialog.findViewById<RelativeLayout>(R.id.startAppMerc).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                visibility = View.VISIBLE
                // Old children go first so reopening the dialog does not add a second copy. With no
                // network at onCreate no MREC was made, so none is added.
                removeAllViews()
                startAppMrec?.let { addView(it) }
            }
        } else if (MyApplication.adType == "applovin") {
            // Without a loaded MREC, the slot keeps whatever state it had from the layout or an
            // earlier opening.
            if (mrecLoaded) {
                exitDialog.findViewById<RelativeLayout>(R.id.startAppMerc).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    visibility = View.VISIBLE
                    // A view can have only one parent, so the slot is emptied before maxMrecView
                    // is added again.
                    removeAllViews()
                    addView(maxMrecView)
                }
            }
        }
        exitDialog.apply {
            // Listeners are replaced on each opening, so the exit button uses the clearData of the
            // latest call.
            findViewById<Button>(R.id.btn_rate).setOnClickListener {
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this@MainActivity.packageName)
                        )
                    )

                }
            }
            findViewById<ImageView>(R.id.cancel).setOnClickListener { dismiss() }
            findViewById<Button>(R.id.btn_exit).setOnClickListener {
                // The shared click count starts again from zero for the next launch.
                MyApplication.clickCount = 0
                // super here is AppCompatActivity's onBackPressed, which skips this class's
                // override so the dialog is not reopened.
                super.onBackPressed()
                if (clearData) {
                    // Any failure while clearing data is printed, and the exit continues.
                    try {
                        (this@MainActivity.getSystemService(ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The shared lists are emptied so a later launch in the same process starts with
                // an empty grid and ad list.
                adItems.clear()
                gridItems.clear()
                AppOpenAdManager.adShowCount = 0
                dismiss()
                finish()
            }
            show()
        }
    }

    /**
     * Only launches with extras get drawer closing and the exit dialog; data is wiped on exit when
     * clearDataOnExit is true.
     */
    override fun onBackPressed() {
        val intentBundle = intent.extras
        if (intentBundle != null) {
            val drawer: DrawerLayout? = findViewById(R.id.drawer_layout)
            // An open drawer closes on back before the exit dialog is considered.
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            } else {
                showExitDialog(MyApplication.clearDataOnExit)
            }
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Each network's view is destroyed only if it exists, since all are nullable and most are
        // made only for their own adType.
        adView?.destroy()
        maxBannerView?.destroy()
        maxMrecView?.destroy()
        unityBannerView?.destroy()
        // clickCount is static, so without this reset the next MainActivity would inherit this
        // one's limit state.
        MyApplication.clickCount = 0
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
        // Under AdMob, pausing after the click limit removes native ads and the banner; below the
        // limit, it changes nothing.
        if (MyApplication.adType == "admob") clearNativeAds()
    }

    override fun onResume() {
        super.onResume()
        app.currentActivity = this@MainActivity
        adView?.resume()
        // gridItems may have lost its NativeAd entries (clearNativeAds, the viewer, the
        // set-wallpaper screen) while the grid was not notified.
        adapter.notifyDataSetChanged()

        //Unity return ads
        if (MyApplication.adType == "unity") {
            // showReturnAd triggers one Unity return interstitial; every outcome except a click
            // clears it, so each return shows at most one.
            if (AppOpenAdManager.showReturnAd) { //UnityInterstitial
                UnityAds.show(
                    this,
                    "Interstitial_Return",
                    object : IUnityAdsShowListener {
                        override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                            println("UNITY_CEK : SHOW RETURN FAILED")
                            println("UNITY_CEK : $error | $placementId | $message")
                            AppOpenAdManager.showReturnAd = false
                            // A failed show also reloads the placement, so the next return has an
                            // ad to try.
                            loadInterstitial(this@MainActivity)
                        }; override fun onUnityAdsShowStart (placementId: String?) { println("UNITY_CEK : SHOW RETURN SUCCESS"); AppOpenAdManager.isShowingAd = true; AppOpenAdManager.showReturnAd = false
                        }; override fun onUnityAdsShowClick (placementId: String?) {
                        }; override fun onUnityAdsShowComplete (placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
                        // isShowingAd covers the span from show start to completion; completion
                        // reloads the placement just as a failure does.
                        println("UNITY_CEK : HIDDEN RETURN"); AppOpenAdManager.isShowingAd = false; AppOpenAdManager.showReturnAd = false
                            loadInterstitial(this@MainActivity)
                    }
                })
            }
        }
    }

    /**
     * Has no items of its own, so every selection goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true displays the inflated menu.
        return true
    }
}
