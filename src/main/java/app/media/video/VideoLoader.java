/*
 * Queries the media store for the videos in one bucket and turns each row into a VideoItem with
 * display-ready size, date and duration strings. queryVideos picks a sort order from an integer
 * code, walks the cursor, and passes columns through the private formatters. A value that fails to
 * parse throws out of the loop after the cursor is closed.
 */
package app.media.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoLoader {

    public final Context context;

    public VideoLoader(Context context) {
        this.context = context;
    }

    public List<VideoItem> queryVideos(String bucketId, int sortType) {
        // Only rows whose bucket id equals bucketId are returned, and the id is bound as an
        // argument rather than concatenated into the query.
        String selection = MediaStore.Video.Media.BUCKET_ID + " =?";
        String[] selectionArgs = {bucketId};
        String[] projection = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
        };

        // Codes 0–7 sort by date, duration, name or size in either direction. Any other code
        // yields null, which leaves the order to the provider's default.
        String sortOrder = buildSortOrder(sortType);
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        ArrayList<VideoItem> videos = new ArrayList<>();

        try {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                cursor.getString(0); // id column is read but not used
                // Column indexes follow the projection array's order, so reordering the projection
                // means changing these indexes too.
                item.size = formatSize(cursor.getString(1));
                item.date = formatDate(cursor.getString(2));
                item.path = cursor.getString(3);
                item.title = cursor.getString(4);
                item.duration = formatDuration(cursor.getString(5));
                videos.add(item);
            }
        } finally {
            // The cursor is closed even when a formatter fails on a row.
            cursor.close();
        }

        return videos;
    }

    private String buildSortOrder(int sortType) {
        switch (sortType) {
            case 0:
                return MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            case 1:
                return MediaStore.Video.Media.DATE_MODIFIED;
            case 2:
                return MediaStore.Video.Media.DURATION + " DESC";
            case 3:
                return MediaStore.Video.Media.DURATION;
            case 4:
                return MediaStore.Video.Media.DISPLAY_NAME;
            case 5:
                return MediaStore.Video.Media.DISPLAY_NAME + " DESC";
            case 6:
                return MediaStore.Video.Media.SIZE + " DESC";
            case 7:
                return MediaStore.Video.Media.SIZE;
            default:
                return null;
        }
    }

    private String formatSize(String size) {
        DecimalFormat format = new DecimalFormat("#.##");
        format.setRoundingMode(RoundingMode.FLOOR);
        // Example: 5,242,880 bytes / 1024 = 5120, which is not below 1024, so it is divided again
        // to 5 and shown as "5 MB". FLOOR truncates, so 1023.999 shows as "1023.99 KB" rather than
        // rounding up to 1024.
        double parsed = Double.parseDouble(size) / 1024.0;

        if (parsed < 1024.0) {
            return format.format(parsed) + " KB";
        }

        parsed /= 1024.0;
        if (parsed < 1024.0) {
            return format.format(parsed) + " MB";
        }

        parsed /= 1024.0;
        return format.format(parsed) + " GB";
    }

    private String formatDate(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date's millisecond
        // constructor. The date is formatted in the device's default time zone.
        return formatter.format(new Date(Long.parseLong(timestamp) * 1000L));
    }

    /**
     * Parsing with Integer caps input near 24.8 days of milliseconds; longer values throw. A null
     * duration, as for a file the scanner has not finished, counts as 0.
     */
    private String formatDuration(String rawDuration) {
        long duration = rawDuration == null ? 0 : Integer.parseInt(rawDuration);
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        // Minutes and seconds are what remains after removing whole hours and whole minutes. For
        // 3,725,000 ms: hours 1, minutes 62−60=2, seconds 3725−3720=5, giving "01:02:05".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));

        // Below one hour the hours field is dropped, so 65,000 ms becomes "01:05".
        if (hours >= 1) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }
}
