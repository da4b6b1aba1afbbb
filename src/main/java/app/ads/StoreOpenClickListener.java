package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

public final class StoreOpenClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The package is looked up from the adapter's list at click time, using the position
        // captured when the row was bound.
        Uri uri = Uri.parse("market://details?id=" + adapter.apps.get(position).packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            safeStartActivity(adapter.context, intent);
        } catch (ActivityNotFoundException e) {
            // no store app installed, fall back to the web page
            safeStartActivity(adapter.context,
                    new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                    + adapter.apps.get(position).packageName)));
        }
    }

    public StoreOpenClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Logs a fixed message and returns quietly on a null intent. Otherwise it calls startActivity
     * and lets its exceptions reach the caller, which is how onClick catches
     * ActivityNotFoundException.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
