/*
 * Shows each color string as a tappable swatch card and ticks the swatch whose index equals the
 * stored theme. onBindViewHolder records the row index in the holder, parses the color and sets
 * the check mark. A tap writes that index as the theme through SettingsStore, rebinds every row
 * and recreates the activity so the new theme is applied.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.R;

import app.settings.SettingsStore;

@SuppressLint("WrongConstant")
public class ColorAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#RRGGBB", or binding throws
     * IllegalArgumentException; an entry's array index is the theme number stored and compared.
     */
    public final String[] colors;

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public final CardView color;
        public final ImageView checked;
        /**
         * Rewritten on every bind, so the click listener, created once per holder, uses the row
         * the holder shows now rather than the first row it was bound to.
         */
        public int position;

        public ColorViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.color);
            checked = itemView.findViewById(R.id.checked);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Store the chosen theme and restart the activity to apply it
                    SettingsStore.getInstance(activity).setTheme(position);
                    notifyDataSetChanged();
                    activity.recreate();
                }
            });
        }
    }

    public ColorAdapter(Activity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.color_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.position = i;
        holder.color.setCardBackgroundColor(Color.parseColor(colors[i]));
        if (SettingsStore.getInstance(activity).getTheme() == i) {
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the check mark's layout space reserved on unselected
            // swatches.
            holder.checked.setVisibility(View.INVISIBLE);
        }
    }
}
