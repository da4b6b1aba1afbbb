package app.ads;

import android.content.Intent;
import android.view.View;

/**
 * Opens the installed app at the row position captured when the row was bound.
 */
public final class AppLaunchClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    public AppLaunchClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = adapter.packageManager.getLaunchIntentForPackage(adapter.apps.get(position).packageName);
        StoreOpenClickListener.safeStartActivity(adapter.context, intent);
    }
}
