/*
 * Opens the store listing for the tapped row on the start screen, using the package name of the ad
 * item at that row's position in StartActivity.adItems.
 */
package ads.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;

public class StartItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final StartActivity activity;

    public StartItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        String itemName = StartActivity.adItems.get(position).appName;
        // Only the package name is passed on, and the list order must match the rows.
        String packageToLookFor = StartActivity.adItems.get(position).packageName;
        activity.openMarketListing(packageToLookFor);
    }
}
