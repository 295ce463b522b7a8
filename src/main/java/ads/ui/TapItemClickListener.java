/*
 * Opens the store for a tapped row on the tap-to-start screen. Row positions index
 * StartActivity.adItems, the start screen's static list, not a list held by this activity.
 */
package ads.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;

public class TapItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final TapToStartActivity activity;

    public TapItemClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        String itemName = StartActivity.adItems.get(position).appName;
        // That list must be filled and kept in row order before any taps arrive; a position
        // outside its range makes get throw.
        String packageToLookFor = StartActivity.adItems.get(position).packageName;
        // The package opens the store page.
        activity.openPlayStore(packageToLookFor);
    }
}
