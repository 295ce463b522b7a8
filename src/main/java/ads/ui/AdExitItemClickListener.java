/*
 * Turns a tap on an exit-screen list row into opening the store for the matching entry in the
 * shared ad item list, chosen by row position.
 */
package ads.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.AdViewExitActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.Application;

public class AdExitItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final AdViewExitActivity activity;

    public AdExitItemClickListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        // The adapter position indexes Application.adItems directly, so the list must stay in the
        // same order as the rows, and a position outside its range makes get throw.
        AdViewExitActivity.openPlayStoreFor(activity, Application.adItems.get(position).appName, Application.adItems.get(position).packageName);
    }
}
