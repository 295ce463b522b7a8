/*
 * Holds the icon and name views of one ad row, looked up once per inflated row so binding code can
 * set them without searching the layout again.
 */
package ads.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
   /**
    * Each field is null if the row layout lacks the matching id.
    */
   public ImageView appIcon;
    public TextView appName;

    public AppViewHolder(View view) {
        super(view);
        appIcon = view.findViewById(R.id.appicon);
        appName = view.findViewById(R.id.appname);
        RelativeLayout ll_adl = view.findViewById(R.id.ll_adl);
    }
}
