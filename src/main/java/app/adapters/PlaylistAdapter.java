/*
 * Binds each VideoItem to a playlist card and loads the thumbnail from the item's path with Glide.
 * The row index stored in the holder at bind time is passed as the window index to seekTo, so rows
 * must be in the same order as the items in the player's playlist.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telranix.tikmyvideoplayar.morehdplayar.R;

import app.media.video.VideoItem;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

/**
 * Playlist rows with thumbnail, title and duration; a tap makes the supplied player seek to the
 * row index.
 */
public class PlaylistAdapter extends RecyclerView.Adapter {

    public final List<VideoItem> playlists;
    public final Context context;
    /**
     * Shared with the caller; the adapter only calls seekTo on it and never releases it.
     */
    public final SimpleExoPlayer player;

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumb;
        public final TextView name;
        public final TextView duration;
        /**
         * Refreshed on each bind so the tap seeks to the row now shown, not the holder's first
         * row.
         */
        public int position;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            name = itemView.findViewById(R.id.name);
            duration = itemView.findViewById(R.id.duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Pass the tapped position on with a zero offset
                    player.seekTo(position, 0L);
                }
            });
        }
    }

    public PlaylistAdapter(Context context, List<VideoItem> playlists,
                        SimpleExoPlayer player) {
        this.context = context;
        this.playlists = playlists;
        this.player = player;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and onBindViewHolder, which would
        // dereference the list, is never called.
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlaylistViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.playlist_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        holder.position = i;
        // The video path is handed to Glide as the thumbnail source.
        Glide.with(context).load(playlists.get(i).path).into(holder.thumb);
        holder.name.setText(playlists.get(i).title);
        holder.duration.setText(playlists.get(i).duration);
    }
}
