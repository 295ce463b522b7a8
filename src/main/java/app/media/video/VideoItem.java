package app.media.video;

import java.io.Serializable;

/**
 * Holds metadata loaded from the media store for a single video item.
 */
public class VideoItem implements Serializable {
    public String title;
    public String date;
    public String path;
    public String duration;
    public String size;

    public VideoItem() {
    }

    /**
     * Getters cover only date and size; the other fields are read directly.
     */
    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }
}
