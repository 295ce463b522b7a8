/*
 * Shows the videos of one folder either as rows (list true) or as cards whose height is half the
 * given width, binding each from the list currently shown. The full list stays in videos, and the
 * filter builds a fresh list of matching videos from it and swaps that into shown. Every count,
 * bind and click therefore refers to the filtered list, not the original. A tap starts the player
 * with a copy of the shown list, the tapped position and a start time of zero.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;

import app.media.video.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one folder as list rows or as a 2-column grid of cards; the search filter keeps
 * the titles that contain the query, and a tap plays the shown list from that row.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements Filterable {

    public final Activity activity;
    /**
     * The unfiltered source. The filter always searches this, so clearing the query brings every
     * video back.
     */
    public final List<VideoItem> videos;
    /**
     * Used only to size grid cards: a width of 1080 gives cards 540 pixels tall.
     */
    public final int width;
    /**
     * True picks the row layout and is the only case where date and size are bound.
     */
    public final boolean list;
    /**
     * Starts as the very same list object as videos and is then replaced by each filter result;
     * getItemCount and onBindViewHolder read only this.
     */
    public List<VideoItem> shown;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;
        public final TextView duration;
        public final TextView date;
        public final TextView size;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            name = itemView.findViewById(R.id.name);
            duration = itemView.findViewById(R.id.duration);
            date = itemView.findViewById(R.id.date);
            size = itemView.findViewById(R.id.size);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken in the shown list and that list is copied into the
                    // intent, so the index matches the tapped video even while a search is active.
                    Intent intent = new Intent(activity, VideoplayerActivity.class);
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("list", new ArrayList<>(shown));
                    // The same three extras the floating player reads, where current is the seek
                    // time in milliseconds; here it is zero.
                    intent.putExtra("current", 0L);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public VideoListAdapter(Activity activity, List<VideoItem> videos, int width, boolean list) {
        this.activity = activity;
        this.videos = videos;
        this.width = width;
        this.list = list;
        this.shown = videos;
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (list) {
            return new VideoViewHolder(inflater.inflate(R.layout.video_row, parent, false));
        }
        View view = inflater.inflate(R.layout.video_card, parent, false);
        // Only card mode resizes, so a row keeps its layout's height.
        View card = view.findViewById(R.id.card);
        // Half the screen width, as the folder grid's cards.
        card.getLayoutParams().height = width / 2;
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem video = shown.get(position);
        // Glide loads a frame from the video's file path as the thumbnail.
        Glide.with(activity).load(video.path).into(holder.thumb);
        holder.name.setText(video.title);
        holder.duration.setText(video.duration);
        // Card layouts leave date and size unset.
        if (list) {
            holder.date.setText(video.getDate());
            holder.size.setText(video.getSize());
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // A null query counts as empty. Both sides are lowercased, so a query of "Cat"
                // matches "my cat.mp4".
                String text = query == null ? "" : query.toString().toLowerCase();
                List<VideoItem> matches = new ArrayList<>();
                // Searches videos rather than shown, so each query starts from the full folder
                // instead of narrowing the previous result.
                for (VideoItem video : videos) {
                    // An empty query keeps every video.
                    if (text.isEmpty() || video.title.toLowerCase().contains(text)) {
                        matches.add(video);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Filter delivers published results on the main thread, so the list can be swapped
                // and redrawn here.
                shown = (List<VideoItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
