/*
 * Lists video folders either as full rows when showCount is true or as half-height folder cards,
 * with each thumbnail loaded by Glide. onCreateViewHolder picks the layout and the holder
 * constructor looks up views to match, so both depend on the same showCount value.
 * onBindViewHolder stores the row index in the holder, and tapping the card opens
 * VideolistActivity with that folder's id and name as extras.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideolistActivity;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.media.video.VideoFolder;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<VideoFolder> folders;
    /**
     * Only half of this is applied, and only to folder_card layouts; for example 800 gives cards
     * 400 pixels high.
     */
    public final int cardHeight;
    /**
     * Read by both onCreateViewHolder and the holder constructor; changing it while holders exist
     * would pair a layout with the other branch's view lookups.
     */
    public boolean showCount;

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView thumb;
        public final TextView name;
        public CardView videoCard;
        /**
         * countView and videoCard are assigned only in the showCount branch and folderCard only in
         * the other, so the unused ones stay null.
         */
        public TextView countView;
        public final TextView duration;
        /**
         * Set on each bind; both click handlers use it to index folders, so a recycled holder
         * opens the folder it currently shows.
         */
        public int position;
        public CardView folderCard;

        public FolderViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imageView2);
            name = itemView.findViewById(R.id.name);
            duration = itemView.findViewById(R.id.duration);
            // Reads the outer adapter's flag, which is possible because the holder is an inner,
            // non-static class.
            if (showCount) {
                countView = itemView.findViewById(R.id.count);
                videoCard = itemView.findViewById(R.id.card);
                videoCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context.getApplicationContext(),
                                VideolistActivity.class);
                        intent.putExtra("id", folders.get(position).id);
                        intent.putExtra("name", folders.get(position).name);
                        context.startActivity(intent);
                    }
                });
                // Returning here skips the folderCard wiring below, which belongs only to the
                // folder_card layout.
                return;
            }
            folderCard = itemView.findViewById(R.id.card);
            folderCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context.getApplicationContext(),
                            VideolistActivity.class);
                    intent.putExtra("id", folders.get(position).id);
                    intent.putExtra("name", folders.get(position).name);
                    context.startActivity(intent);
                }
            });
        }
    }

    public FolderAdapter(Context context, List<VideoFolder> folders, int cardHeight, boolean showCount) {
        this.context = context;
        this.folders = folders;
        this.cardHeight = cardHeight;
        this.showCount = showCount;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (showCount) {
            view = inflater.inflate(R.layout.video_list_main, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.folder_card, viewGroup, false);
            CardView card = view.findViewById(R.id.card);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            // Integer division rounds odd heights down, so 801 also gives 400.
            params.height = cardHeight / 2;
            card.setLayoutParams(params);
        }
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        holder.position = i;
        holder.name.setText(folders.get(i).name);
        // Glide replaces any earlier request on the same view, so a recycled holder does not keep
        // loading the previous folder's thumbnail.
        Glide.with(context).load(folders.get(i).thumbnail).into(holder.thumb);
        holder.duration.setText(folders.get(i).duration);
        // countView is looked up only when showCount is true, so this guard keeps the other layout
        // from a null dereference.
        if (showCount) {
            holder.countView.setText(folders.get(i).duration);
        }
    }
}
