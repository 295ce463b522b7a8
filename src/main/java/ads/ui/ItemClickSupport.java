/*
 * Adds item click callbacks to a RecyclerView. The instance is stored in the view's tag, so from
 * returns the same one on later calls. As each row view attaches, it gets the shared click
 * listener, which maps the row back to its adapter position and forwards it to the registered item
 * listener.
 */
package ads.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.R;

public class ItemClickSupport {

    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public ItemLongClickListener itemLongClickListener;

    /**
     * The listener field is read at click time, so a listener set after rows are attached still
     * receives clicks; while none is set, taps are ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    /**
     * Returns false, so a long press is reported as not consumed.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ItemLongClickListener listener = itemLongClickListener;
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        public void onChildViewAttachedToWindow(View view) {
            view.setOnClickListener(clickListener);
        }

        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is what lets from find this instance again instead of adding a second attach
        // listener to the same view.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    /** Returns the support stored in the view's tag, creating one if there is none. */
    public static ItemClickSupport from(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View child);
    }

    public interface ItemLongClickListener {

    }
}
