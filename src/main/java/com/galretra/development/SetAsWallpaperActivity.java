/*
 * Shows an image named by the IMAGE_URL extra in a crop view and lets the user save the crop as a
 * JPEG, share it, offer it to another app through a "Set as" chooser, or apply it directly as the
 * system wallpaper. onCreate asks for write-storage permission, starts loading one interstitial
 * for the network named by MyApplication.adType, and loads the image asynchronously into
 * cropImageView. The menu actions pass through checkStoragePermission, then saveImageToGallery,
 * whose returned path the share and set actions wrap in a FileProvider URI. After a save or an
 * apply, an interstitial for the same network may be shown, and its callbacks update the shared
 * AppOpenAdManager.isShowingAd flag and request the next load. Ad clicks counted in
 * MyApplication.clickCount are compared with maxTotalAdClick to stop admob interstitials and to
 * strip NativeAd entries from MainActivity.gridItems.
 */
package com.galretra.development;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.waterm3lon.ronaldowpp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.ads.WallpaperAdLoadListener;

public class SetAsWallpaperActivity extends AppCompatActivity {

	public Toolbar toolbar;
	/**
	 * Read once in onCreate from the starting intent and handed to the image loader.
	 */
	public String imageUrl;
	/**
	 * Holds the loaded image; getCroppedImage supplies the bitmap both for saving and for
	 * WallpaperSetTask.
	 */
	public CropImageView cropImageView;
	/**
	 * Non-null only after a successful load; a failed load sets it back to null, and the show
	 * paths skip it while it is null.
	 */
	public InterstitialAd admobInterstitial;
	/**
	 * Replaced with a new instance by every loadApplovinInterstitial call.
	 */
	public MaxInterstitialAd applovinInterstitial;
	/**
	 * Exponent of the load-retry backoff in loadApplovinInterstitial; reset to 0 when a load
	 * succeeds.
	 */
	public int applovinRetryStep;
	public StartAppAd startAppAd;
	/**
	 * Set true when the Interstitial_View placement loads and cleared when a show starts or a load
	 * fails; it gates every UnityAds.show of that placement.
	 */
	public boolean unityAdReady = false;
	public static final int INITIAL_RETRY = 0;

	/**
	 * Counts failed or not-ready show attempts across all networks in this activity. A reload is
	 * requested only while it is below 3, and nothing in this class resets it.
	 */
	public int adRetryCount = 0;

	public DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_as_wallpaper);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("Save or Set Image As Wallpaper");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The request is asynchronous, so onCreate keeps going without waiting for the answer;
		// later actions check again through checkStoragePermission.
		if (ContextCompat.checkSelfPermission(SetAsWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(SetAsWallpaperActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12345);
		}

		// Exactly one network is preloaded. With any other adType value nothing loads, and the
		// later ad branches fall through to their no-ad handling.
		if(MyApplication.adType.equals("admob")) {
			loadAdmobInterstitial();
		} else if (MyApplication.adType.equals("startapp")) {
			loadStartAppAd();
		} else if (MyApplication.adType.equals("applovin")) {
			loadApplovinInterstitial();
		} else if (MyApplication.adType.equals("unity")) {
			loadUnityInterstitial();
		}

		// Assumes the starting intent carries extras; getExtras() returning null would stop
		// onCreate here.
		imageUrl = getIntent().getExtras().getString("IMAGE_URL");
		cropImageView = findViewById(R.id.CropImageView);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.ic_menu_camera);
		builder.showImageOnFail(R.drawable.ic_menu_gallery);
		builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(true);
		builder.imageScaleType(ImageScaleType.NONE_SAFE);
		// ARGB_8888 keeps full colour depth in the bitmap that is later cropped and saved.
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);
		builder.considerExifParams(true);
		builder.displayer(new SimpleBitmapDisplayer());
		displayOptions = builder.build();

		// Init must run before the image is loaded; loading without a configuration throws.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoadingListener loadListener = new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {  }

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// Only a successful load places an image in the crop view; a failed or cancelled
				// load leaves the view as it was, and save and set then work on whatever it holds.
				cropImageView.setImageBitmap(bitmap);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		};
		// load at the size of the screen: with the default configuration the largest decoded
		// size is the display's, e.g. 1080x2340, to avoid holding a full-resolution bitmap.
		imageLoader.loadImage(imageUrl, displayOptions, loadListener);
	}

	/**
	 * Writes the current crop as a JPEG at quality 100 into Pictures/<app_name>, asks the media
	 * scanner to index the file, and returns its absolute path. The name comes from the clock, so
	 * currentTimeMillis 123456 gives Image-123456.jpg. Both the share and set paths call this, so
	 * each action leaves its own copy behind.
	 */
	@Nullable
	public String saveImageToGallery() throws FileNotFoundException {

		// When permission is missing, this check also shows the request dialog and asks again
		// before null is returned.
		if (checkStoragePermission()) {

			String dtStart = ""+System.currentTimeMillis();

			String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + getString(R.string.app_name);
			File myDir = new File(root);
			// mkdirs returns false when the folder already exists, which is the usual case after
			// the first save. Its result is not checked, so a real failure shows up as an
			// exception from FileOutputStream.
			myDir.mkdirs();
			imageUrl.endsWith(".");
			String fname = "Image-"+ dtStart+".jpg";
			File file = new File(myDir, fname);
			System.out.println(file.getAbsolutePath());
			// A file already exists here only when two saves fall in the same millisecond; the
			// newer save then replaces it.
			if (file.exists ()) file.delete ();
			Log.i ("LOAD", root + fname);
			try (FileOutputStream out = new FileOutputStream(file)) {

				// The catch below takes any Exception, runtime ones included, so a failing crop or
				// compress also ends in a null return.
				cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 100, out);

				out.flush();

			} catch (Exception e) {
				e.printStackTrace();
				// Nothing usable was written, so there is no saved image to report.
				return null;
			}

			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
			this.sendBroadcast(mediaScanIntent);

			return file.getAbsolutePath();
		} else {
			// Returns null without storage permission or when the write failed. The menu handlers
			// check permission before calling this.
			return null;
		}

	}

	/**
	 * Saves the crop and offers it through ACTION_ATTACH_DATA, the system "set as" action, to an
	 * app the user chooses. It returns silently when saving gave no path, so no chooser appears.
	 */
	public void setImageAsWallpaper() throws FileNotFoundException {
		String savedImage = saveImageToGallery();
		if (savedImage == null) return;

		System.out.println("PARSING : "+Uri.parse(savedImage));

		Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);

		// A content URI from the app's FileProvider, which the chosen app may read.
		setWallpaperIntent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(savedImage)), "image/*");
		setWallpaperIntent.putExtra("mimeType", "image/*");
		// Without this grant the receiving app cannot open the content URI.
		setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		safeStartActivity(SetAsWallpaperActivity.this, Intent.createChooser(setWallpaperIntent, "Set as:"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_set_wallpaper, menu);
		return true;
	}

	/**
	 * Every branch returns true, so each of these items counts as handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String savedImage = null;
		switch (item.getItemId()) {
			// The toolbar's up arrow behaves exactly like the back button.
			case android.R.id.home :
				onBackPressed();
				break;
			// Sharing writes a fresh file on every use; a failed save ends the case at the null
			// check with nothing shared.
			case R.id.share_img :
				if (checkStoragePermission()) {

					try {
						savedImage = saveImageToGallery();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					if (savedImage == null) break;
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");

					shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(savedImage)));
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					safeStartActivity(SetAsWallpaperActivity.this, Intent.createChooser(shareIntent, "Share Image"));

				}
				break;
			case R.id.save_img :
				if (checkStoragePermission()) {

					try {
						savedImage = saveImageToGallery();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// The toast reports the saved path, or "Image not saved" when permission was
					// re-denied or the write failed.
					Toast.makeText(SetAsWallpaperActivity.this, savedImage == null ? "Image not saved" : "Image is saved in\n" + savedImage, Toast.LENGTH_LONG).show();


					// Picks the show path for the configured network. Admob needs a loaded ad and
					// an unmet click cap; the other networks show when ready and otherwise request
					// a reload under the three-try limit.
					if(admobInterstitial != null && MyApplication.adType.equals("admob")) {
						// Interstitials are shown only while the app-wide click count is below
						// maxTotalAdClick. Once the cap is reached, this branch shows nothing.
						if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
							SpecialsBridge.interstitialAdShow(admobInterstitial, SetAsWallpaperActivity.this);
						}
					} else if (startAppAd != null && MyApplication.adType.equals("startapp")) {
						if (startAppAd.isReady()) {
							// Hiding the ad clears isShowingAd and reloads, so a later save has an
							// ad ready; a not-displayed event counts toward adRetryCount.
							startAppAd.showAd(new AdDisplayListener() {
								@Override
								public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
									AppOpenAdManager.isShowingAd = false;
									loadStartAppAd();
								}

								@Override
								public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
									AppOpenAdManager.isShowingAd = true;
								}

								@Override
								public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

								}

								@Override
								public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
									// Reloads are requested while adRetryCount is 0, 1 or 2; from
									// 3 on only the counter rises. Example: after three failed
									// shows in this activity, a fourth failure increments it to 4
									// and loads nothing.
									if(adRetryCount < 3) {
										loadStartAppAd();
									}

									adRetryCount++;
								}
							});
						} else {
							if(adRetryCount < 3) {
								loadStartAppAd();
							}

							adRetryCount++;
						}
					} else if (applovinInterstitial != null && MyApplication.adType.equals("applovin")) {
						if (applovinInterstitial.isReady()) {
							applovinInterstitial.showAd();
							// Replaces the listener set in loadApplovinInterstitial, so the events
							// of this show arrive here, and onAdHidden builds a fresh instance
							// through loadApplovinInterstitial.
							applovinInterstitial.setListener(new MaxAdListener() {
								@Override
								public void onAdLoaded(MaxAd ad) {

								}

								@Override
								public void onAdDisplayed(MaxAd ad) {
									System.out.println("CEK APPLOVIN WPP DISPLAY 2");
									AppOpenAdManager.isShowingAd = true;
								}

								@Override
								public void onAdHidden(MaxAd ad) {
									System.out.println("CEK APPLOVIN WPP HIDDEN 2");
									AppOpenAdManager.isShowingAd = false;
									loadApplovinInterstitial();
								}

								@Override
								public void onAdClicked(MaxAd ad) {

								}

								@Override
								public void onAdLoadFailed(String adUnitId, MaxError error) {
									System.out.println("CEK APPLOVIN WPP 1 : "+ error.getMessage());
									loadApplovinInterstitial();
								}

								@Override
								public void onAdDisplayFailed(MaxAd ad, MaxError error) {
									System.out.println("CEK APPLOVIN WPP 2 : "+ error.getMessage());
									if(adRetryCount < 3) {
										loadApplovinInterstitial();
									}

									adRetryCount++;
								}
							});
						} else {
							if(adRetryCount < 3) {
								loadApplovinInterstitial();
							}

							adRetryCount++;
						}
					} else if (MyApplication.adType.equals("unity")) {
						if (unityAdReady) {
							// The placement name must match the one loaded in
							// loadUnityInterstitial; a show start clears unityAdReady because the
							// loaded ad is used up.
							UnityAds.show(SetAsWallpaperActivity.this, "Interstitial_View", new IUnityAdsShowListener() {
								@Override
								public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
									if(adRetryCount < 3) {
										loadUnityInterstitial();
									}

									adRetryCount++;
								}

								@Override
								public void onUnityAdsShowStart(String placementId) {
									unityAdReady = false;
									AppOpenAdManager.isShowingAd = true;
								}

								@Override
								public void onUnityAdsShowClick(String placementId) {

								}

								@Override
								public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
									loadUnityInterstitial();
									AppOpenAdManager.isShowingAd = false;
								}
							});
						} else {
							if(adRetryCount < 3) {
								loadUnityInterstitial();
							}

							adRetryCount++;
						}
					} else {
						// Reached when the network's ad object is null or adType matches none of
						// the four. Example: with adType "admob" and a failed load,
						// admobInterstitial is null, so this branch asks for a new load while the
						// count is below 3.
						if(adRetryCount < 3) {
							if(MyApplication.adType.equals("admob")) {
								loadAdmobInterstitial();
							}else if (MyApplication.adType.equals("startapp")) {
								loadStartAppAd();
							}
						}

						adRetryCount++;
					}

					// The callback is attached to the same ad object after the show call and
					// handles its later events; a dismissal reloads so the next save has an ad.
					if(MyApplication.adType.equals("admob") && admobInterstitial != null) {
						admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
								super.onAdFailedToShowFullScreenContent(adError);

								if(adRetryCount < 3) {
									loadAdmobInterstitial();
								}

								adRetryCount++;
							}

							@Override
							public void onAdShowedFullScreenContent() {
								AppOpenAdManager.isShowingAd = true;
							}

							@Override
							public void onAdDismissedFullScreenContent() {
								super.onAdDismissedFullScreenContent();
								AppOpenAdManager.isShowingAd = false;
								loadAdmobInterstitial();
							}

							@Override
							public void onAdClicked() {
								super.onAdClicked();
								// Counts clicks app-wide. Reaching maxTotalAdClick stops admob
								// interstitials and lets removeNativeAds strip native entries.
								MyApplication.clickCount++;
								// Runs straight after the count rises, so the click that reaches
								// the cap also prunes the grid.
								removeNativeAds();
							}
						});
					}

				}
				break;
			// Unlike setAsWallpaper(View), which applies the crop directly, this path hands a
			// saved copy to another app.
			case R.id.set_img :
				if (checkStoragePermission()) {
					try {
						setImageAsWallpaper();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
		}
		return true;
	}

	/**
	 * Returns true when permission is granted or below API 23. Otherwise it shows an information
	 * dialog, requests permission with code 1 and returns false, and the action that called it is
	 * dropped, so the user repeats it after granting.
	 */
	public boolean checkStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (SetAsWallpaperActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				Log.v("PERMISSION: ", "Permission is granted");
				return true;
			} else {
				new AlertDialog.Builder(SetAsWallpaperActivity.this).
						setIcon(android.R.drawable.ic_dialog_info)
						.setCancelable(true)
						.setTitle("REQUEST PERMISSION")
						.setMessage("Need permission write to storage")
						.show();

				Log.v("PERMISSION: ", "Permission is revoked");
				ActivityCompat.requestPermissions(SetAsWallpaperActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else { //permission is automatically granted on sdk < 23 upon installation
			Log.v("PERMISSION: ", "Permission is granted");
			return true;
		}
	}

	/**
	 * The load is asynchronous; admobInterstitial changes only when a callback fires. No retry
	 * happens here, so later loads come from the show handlers.
	 */
	public void loadAdmobInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(SetAsWallpaperActivity.this,MyApplication.admobInterstitialViewId, adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAdLoad) {
						super.onAdLoaded(admobInterstitial);
						admobInterstitial = interstitialAdLoad;
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
						admobInterstitial = null;
					}
				});
	}

	/**
	 * Each call builds a new StartAppAd and drops the previous one; the show paths test isReady
	 * before showing.
	 */
	public void loadStartAppAd() {
		startAppAd = new StartAppAd(SetAsWallpaperActivity.this);

		startAppAd.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
			}

			@Override
			public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
				// A StartApp load failure retries after 15 s with no limit while the screen lives.
				// Each retry builds a new StartAppAd and replaces the field.
				new CountDownTimer(15000,1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						// not used
					}

					@Override
					public void onFinish() {
						// isDestroyed stops the retry chain once the activity is gone.
						if (!isDestroyed()) loadStartAppAd();
					}
				}.start();
			}
		});
	}

	/**
	 * Builds a new instance on every call, which also drops the applovinRetryStep backoff only
	 * when a load succeeds.
	 */
	public void loadApplovinInterstitial() {
		applovinInterstitial = new MaxInterstitialAd(MyApplication.applovinInterstitialViewId, SetAsWallpaperActivity.this);
		applovinInterstitial.loadAd();
		applovinInterstitial.setListener(new MaxAdListener() {
			@Override
			public void onAdDisplayed(MaxAd ad) {
				System.out.println("CEK APPLOVIN WPP DISPLAY 1");
			}

			@Override
			public void onAdHidden(MaxAd ad) {
				System.out.println("CEK APPLOVIN WPP HIDDEN 1");
			}

			@Override
			public void onAdClicked(MaxAd ad) {

			}

			@Override
			public void onAdLoadFailed(String adUnitId, MaxError error) {
				System.out.println("CEK APPLOVIN WPP 1A : "+ error.getMessage());

				applovinRetryStep++;
				// The delay doubles with each failure and stops growing at 2^6. Example: step 1
				// waits 2 s, step 3 waits 8 s, and step 6 or more waits 64 s.
				long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, applovinRetryStep)));

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Reloads the same instance, so applovinRetryStep keeps rising until
						// onAdLoaded resets it.
						if (!isDestroyed()) applovinInterstitial.loadAd();
					}
				}, retryDelay);
			}

			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError error) {
				System.out.println("CEK APPLOVIN WPP FAIL DISPLAY : "+ error.getMessage());

				// A display failure reloads at once, without the backoff used for load failures.
				applovinInterstitial.loadAd();
			}

			@Override
			public void onAdLoaded(MaxAd ad) {
				applovinRetryStep = 0;
			}
		});
	}

	/**
	 * The View parameter matches the shape of a click handler; the string passed to execute is
	 * ignored by doInBackground.
	 */
	public void setAsWallpaper(View v) throws IOException {
		new WallpaperSetTask(this).execute("");
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	/**
	 * Takes the crop, then on the main thread sets it as the system wallpaper, shows a toast, and,
	 * depending on adType, shows an interstitial. The progress dialog pd stays up until a branch
	 * dismisses it and finishes the activity.
	 */
	public final class WallpaperSetTask extends AsyncTask<String, Void, String> {

		public Context con;
		public Bitmap toSet = null;
		public ProgressDialog pd;
		public final SetAsWallpaperActivity activity = SetAsWallpaperActivity.this;

		public WallpaperSetTask(Context con){
			this.con = con;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(con, "Applying Wallpaper", "Please Wait...");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}

		@Override
		public String doInBackground(String... strings) {
			// toSet carries the cropped bitmap from the background step to onPostExecute.
			toSet = cropImageView.getCroppedImage();
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
			try {
				// An IOException from setBitmap is only printed, and the steps below continue.
				wm.setBitmap(toSet);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Toast.makeText(SetAsWallpaperActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();

			// With the click cap reached, the admob path finishes at once; otherwise the ad is
			// shown and the callback set below finishes the activity when it ends.
			if(MyApplication.adType.equals("admob") && admobInterstitial != null) {
				if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
					SpecialsBridge.interstitialAdShow(admobInterstitial, SetAsWallpaperActivity.this);
				} else {
					pd.dismiss();
					SetAsWallpaperActivity.this.finish();
				}
			} else if (startAppAd != null && MyApplication.adType.equals("startapp")) {
				if (startAppAd.isReady()) {
					// Both the hidden and not-displayed events close the dialog and finish, so the
					// activity ends whether or not the ad appears.
					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
							pd.dismiss();
							SetAsWallpaperActivity.this.finish();
						}

						@Override
						public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

						}

						@Override
						public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

						}

						@Override
						public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
							pd.dismiss();
							SetAsWallpaperActivity.this.finish();
						}
					});
				} else {
					pd.dismiss();
					SetAsWallpaperActivity.this.finish();
				}
			} else if (applovinInterstitial != null && MyApplication.adType.equals("applovin")) {
				if (applovinInterstitial.isReady()) {
					applovinInterstitial.showAd();
					// Replaces the current listener so every outcome of this show, including load
					// and display failures, ends the activity.
					applovinInterstitial.setListener(new MaxAdListener() {
						@Override
						public void onAdLoaded(MaxAd ad) {

						}

						@Override
						public void onAdDisplayed(MaxAd ad) {
							AppOpenAdManager.isShowingAd = true;
						}

						@Override
						public void onAdHidden(MaxAd ad) {
							pd.dismiss();
							AppOpenAdManager.isShowingAd = false;
							SetAsWallpaperActivity.this.finish();
						}

						@Override
						public void onAdClicked(MaxAd ad) {

						}

						@Override
						public void onAdLoadFailed(String adUnitId, MaxError error) {
							pd.dismiss();
							SetAsWallpaperActivity.this.finish();
						}

						@Override
						public void onAdDisplayFailed(MaxAd ad, MaxError error) {
							pd.dismiss();
							SetAsWallpaperActivity.this.finish();
						}
					});
				} else {
					pd.dismiss();
					SetAsWallpaperActivity.this.finish();
				}
			} else if (MyApplication.adType.equals("unity")) {
				if (unityAdReady) {
					UnityAds.show(SetAsWallpaperActivity.this, "Interstitial_View", new IUnityAdsShowListener() {
						@Override
						public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
							pd.dismiss();
							SetAsWallpaperActivity.this.finish();
						}

						@Override
						public void onUnityAdsShowStart(String placementId) {
							AppOpenAdManager.isShowingAd = true;
						}

						@Override
						public void onUnityAdsShowClick(String placementId) {

						}

						@Override
						public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
							pd.dismiss();
							AppOpenAdManager.isShowingAd = false;
							SetAsWallpaperActivity.this.finish();
						}
					});
				} else {
					pd.dismiss();
					SetAsWallpaperActivity.this.finish();
				}
			} else {
				pd.dismiss();
				SetAsWallpaperActivity.this.finish();
			}

			if(MyApplication.adType.equals("admob") && admobInterstitial != null) {
				// Dismissal and show failure close the dialog and finish; a click also adds to the
				// app-wide count and prunes native ads.
				admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
						super.onAdFailedToShowFullScreenContent(adError);
						pd.dismiss();
						SetAsWallpaperActivity.this.finish();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						AppOpenAdManager.isShowingAd = true;
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						super.onAdDismissedFullScreenContent();
						AppOpenAdManager.isShowingAd = false;
						pd.dismiss();
						SetAsWallpaperActivity.this.finish();
					}

					@Override
					public void onAdClicked() {
						super.onAdClicked();
						MyApplication.clickCount++;
						removeNativeAds();
					}
				});
			} else {
				pd.dismiss();
				SetAsWallpaperActivity.this.finish();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		removeNativeAds();
	}

	/**
	 * Does nothing until clickCount reaches maxTotalAdClick, then removes every NativeAd from the
	 * shared MainActivity.gridItems. The i-- after a removal re-checks the element that moved into
	 * that slot. Example: in [A, N1, N2, B], i=1 removes N1, i goes back to 0 and then to 1, so
	 * N2, now at index 1, is removed next.
	 */
	public void removeNativeAds() {
		if(MyApplication.maxTotalAdClick <= MyApplication.clickCount) {
			if (MainActivity.gridItems != null) {
				for (int i = 0; i < MainActivity.gridItems.size(); i++) {
					if (MainActivity.gridItems.get(i) instanceof NativeAd) {
						MainActivity.gridItems.remove(i--);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (MyApplication.adType.equals("unity")) {
			if (AppOpenAdManager.showReturnAd) {
				UnityAds.show(SetAsWallpaperActivity.this, "Interstitial_Return", new IUnityAdsShowListener() {
					@Override
					public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
						System.out.println("UNITY_CEK : SHOW RETURN FAILED");
						System.out.println("UNITY_CEK : " + error.toString() + " | " + placementId + " | " + message);
						AppOpenAdManager.showReturnAd = false;
						loadUnityReturnAd(SetAsWallpaperActivity.this);
					}

					@Override
					public void onUnityAdsShowStart(String placementId) {
						System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");
						AppOpenAdManager.isShowingAd = true;
						AppOpenAdManager.showReturnAd = false;
					}

					@Override
					public void onUnityAdsShowClick(String placementId) {

					}

					@Override
					public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
						System.out.println("UNITY_CEK : HIDDEN RETURN");
						AppOpenAdManager.isShowingAd = false;
						AppOpenAdManager.showReturnAd = false;
						loadUnityReturnAd(SetAsWallpaperActivity.this);
					}
				});
			}
		}
	}

	/**
	 * Loads the Interstitial_Return placement with a WallpaperAdLoadListener built on the given
	 * activity.
	 */
	public static void loadUnityReturnAd(final SetAsWallpaperActivity context) {
		UnityAds.load("Interstitial_Return", new WallpaperAdLoadListener(context));
	}

	/**
	 * Logs the call, ignores a null intent, and otherwise starts the activity on the given
	 * context.
	 */
	public static void safeStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

	/**
	 * Success sets unityAdReady, which lets both the save path and WallpaperSetTask show the
	 * Interstitial_View placement.
	 */
	public void loadUnityInterstitial() {
		UnityAds.load("Interstitial_View", new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				unityAdReady = true;
			}

			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				unityAdReady = false;
				// A Unity load failure retries every 5 s with no limit while the screen lives.
				// unityAdReady stays false until a load succeeds.
				new CountDownTimer(5000,1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						// not used
					}

					@Override
					public void onFinish() {
						if (!isDestroyed()) loadUnityInterstitial();
					}
				}.start();
			}
		});
	}
}
