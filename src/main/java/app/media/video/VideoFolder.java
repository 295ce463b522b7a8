package app.media.video;

/**
 * One media-store bucket: its id and name, the path of its newest video (the thumbnail) and the
 * text shown beside it, the number of videos.
 */
public class VideoFolder {
    public String id;
    public String name;
    public String thumbnail;
    /**
     * The folder's video count as display text, not a time.
     */
    public String duration;
}
