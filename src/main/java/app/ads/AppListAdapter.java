/*
 * Fills a RecyclerView with a list of AppItem entries, each row showing an icon, name, rating,
 * download count and an action button. The constructor captures the context, the list, the image
 * base URL from MyApplication and the PackageManager. onCreateViewHolder inflates each row as an
 * AppViewHolder, and onBindViewHolder fills it in. The button depends on whether the package is
 * installed: it gets either a StoreOpenClickListener or an AppLaunchClickListener, both given this
 * adapter and the row position, and they read the list through the adapter's public fields.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galretra.development.MyApplication;
import com.squareup.picasso.Picasso;
import com.waterm3lon.ronaldowpp.R;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        // the app itself is not listed
        if (!apps.get(position).packageName.equals(context.getPackageName())) {
            // Stays 0 unless getPackageInfo succeeds below, which sets it to 1.
            int installed = 0;
            try {
                System.out.println("CEK_PICASSO img : " + imageBaseUrl + apps.get(position).iconPath);
                // The icon URL is plain concatenation of the base URL and iconPath with no
                // separator added, and any exception from parsing or loading is caught so the rest
                // of the row still binds.
                Uri uri = Uri.parse(imageBaseUrl + apps.get(position).iconPath);
                Picasso.with(context).load(uri).into(viewHolder.icon);
            } catch (Exception e) {
                System.out.println("CEK_PICASSO : " + e.getMessage());
            }
            // Names of up to 32 characters are shown as is; a 40-character name becomes its first
            // 29 characters plus "..", 31 characters in all.
            if (apps.get(position).name.length() > 32) {
                viewHolder.name.setText(apps.get(position).name.substring(0, 29) + "..");
            } else {
                viewHolder.name.setText(apps.get(position).name);
            }
            viewHolder.rating.setRating((float) apps.get(position).rating);
            // A count of "0" or empty hides the field. Anything else is shown.
            if (apps.get(position).downloads.equals("0") || apps.get(position).downloads.equals("")) {
                viewHolder.downloads.setText("");
                viewHolder.downloads.setVisibility(View.GONE);
            } else {
                viewHolder.downloads.setText(apps.get(position).downloads);
                viewHolder.downloads.setVisibility(View.VISIBLE);
            }
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the empty catch leaves installed at 0.
            String packageName = apps.get(position).packageName;
            try {
                packageManager.getPackageInfo(packageName, 0);
                installed = 1;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (installed == 0) {
                // The match ignores case, so "Premium" also shows "Buy"; both labels open the
                // store listing.
                if (apps.get(position).type.equalsIgnoreCase("premium")) {
                    viewHolder.action.setText("Buy");
                } else {
                    viewHolder.action.setText("Install");
                }
                // The listener keeps the position from bind time and reads the list item again
                // when clicked.
                viewHolder.action.setOnClickListener(new StoreOpenClickListener(this, position));
            } else {
                viewHolder.action.setText("Open");
                viewHolder.action.setOnClickListener(new AppLaunchClickListener(this, position));
            }
        }
    }

    public Context context;
    public List<AppItem> apps;
    public String imageBaseUrl;
    public PackageManager packageManager;

    /**
     * Holds the row's views, looked up once by ID from the list_item_apps layout.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public RatingBar rating;
        public Button action;
        public TextView downloads;

        public AppViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iconApp);
            name = view.findViewById(R.id.appName);
            rating = view.findViewById(R.id.rating_bar_App);
            action = view.findViewById(R.id.ctaApp);
            downloads = view.findViewById(R.id.total_download);
        }
    }

    public AppListAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
        // Read once here, so later reassignment of MyApplication.appsBaseUrl does not change this
        // adapter's URLs.
        imageBaseUrl = MyApplication.appsBaseUrl;
        packageManager = context.getPackageManager();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_apps, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // Counts every entry, including one for this app's own package, whose row is left
        // unfilled.
        return apps.size();
    }
}
