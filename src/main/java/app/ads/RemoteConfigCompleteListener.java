/*
 * Continues splash startup when a Remote Config task completes. It parses the JSON stored under
 * the key named by R.string.firebase_json_assets into MyApplication static fields. If the app is
 * flagged suspended, it opens a redirect link and finishes; otherwise it reads data_apps and picks
 * the next splash step by MyApplication.adType. A failed task or any JSONException ends on the
 * same error text with clearDataOnExit set.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galretra.development.MyApplication;
import com.galretra.development.SplashActivity;
import com.safedk.android.utils.Logger;
import com.waterm3lon.ronaldowpp.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(SplashActivity splashActivity, FirebaseRemoteConfig firebaseRemoteConfig) {
        this.activity = splashActivity;
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        // An unsuccessful task skips parsing entirely and falls to the else branch, which builds
        // the same error screen as the catch.
        if (task.isSuccessful()) {
            try {
                // A value that is not a JSON object, or one without app_name, throws here and
                // lands in the catch before any other field is read.
                MyApplication.configJson = new JSONObject(this.remoteConfig.getString(activity.getString(R.string.firebase_json_assets)));
                MyApplication.appName = MyApplication.configJson.getString("app_name");
                // Suspension is checked only when both link_redirect and is_app_suspended exist.
                // If either is missing, developerUrl and appSuspended keep their earlier values
                // and startup goes on.
                if (MyApplication.configJson.has("link_redirect")) {
                    if (MyApplication.configJson.has("is_app_suspended")) {
                        MyApplication.developerUrl = MyApplication.configJson.getString("link_redirect");
                        MyApplication.appSuspended = MyApplication.configJson.getBoolean("is_app_suspended");
                        if (MyApplication.appSuspended) {
                            // The return after finish skips data_apps parsing and all ad setup for
                            // a suspended app.
                            safeStartActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.developerUrl)));
                            activity.finish();
                            return;
                        }
                    }
                }
                // data_apps must hold url_apps, developer_id and the apps array, and any missing
                // key throws.
                JSONObject dataApps = new JSONObject(remoteConfig.getString("data_apps"));

                MyApplication.appsBaseUrl = dataApps.getString("url_apps");
                MyApplication.developerId = dataApps.getString("developer_id");
                MyApplication.appsArray = dataApps.getJSONArray("apps");
                // Branch order: admob, or unity with unityXAdmob, asks for consent first; startapp
                // loads ads at once; applovin waits for SDK initialisation. Any other value,
                // including unity without unityXAdmob, starts the progress timer with false.
                if (MyApplication.adType.equals("admob") || (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob)) {
                    SplashActivity.requestConsentInfo(activity);
                } else if (MyApplication.adType.equals("startapp")) {
                    SplashActivity.loadAdsForType(activity);
                } else if (MyApplication.adType.equals("applovin")) {
                    System.out.println("CEK FIREBASE 3");
                    // Initialisation reports back through onSdkInitialized, so the splash resumes
                    // there rather than after this call.
                    AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                            // Every consent state ends in startProgressTimer(activity, true). APPLIES
                            // waits until the dialog is dismissed.
                            if (appLovinSdkConfiguration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                                System.out.println("CEK FIREBASE 4");
                                // The return keeps the timer from starting before the dialog is
                                // dismissed; onDismiss starts it instead.
                                AppLovinSdk.getInstance(activity.getApplicationContext()).getUserService().showConsentDialog(activity, new AppLovinUserService.OnConsentDialogDismissListener() {
                                    @Override
                                    public final void onDismiss() {
                                        System.out.println("CEK FIREBASE 5");
                                        SplashActivity.startProgressTimer(activity, true);
                                    }
                                });
                                return;
                            }
                            if (appLovinSdkConfiguration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                                System.out.println("CEK FIREBASE 6");
                                SplashActivity.startProgressTimer(activity, true);
                            } else {
                                System.out.println("CEK FIREBASE 7");
                                SplashActivity.startProgressTimer(activity, true);
                            }
                        }
                    });
                } else {
                    SplashActivity.startProgressTimer(activity, false);
                    System.out.println("CEK FIREBASE 8");
                }
            } catch (JSONException e) {
                System.out.println("CEK_ERRPR 2 ; " + e.getMessage());
                e.printStackTrace();
                // Fields assigned before the failing key stay set: if data_apps lacks apps,
                // appsBaseUrl and developerId already hold new values. The error screen hides the
                // progress bar and the no-internet image and shows the restart message at size 18.
                activity.progressBar.setVisibility(View.GONE);
                activity.noInternetImage.setVisibility(View.GONE);
                activity.loadingText.setTextSize(18.0f);
                MyApplication.clearDataOnExit = true;
                activity.loadingText.setText("Loading data error\nPlease restart \nOr clear data this app");
            }
        } else {
            System.out.println("CEK_ERRPR 3 ; ");
            activity.progressBar.setVisibility(View.GONE);
            activity.noInternetImage.setVisibility(View.GONE);
            activity.loadingText.setTextSize(18.0f);
            MyApplication.clearDataOnExit = true;
            activity.loadingText.setText("Loading data error\nPlease restart \nOr clear data this app");
        }
    }

    /**
     * Logs the call and returns without starting anything on a null intent. Unlike the image-list
     * helper, it does not pass the intent to a click detector.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
