/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package d.d.b.b.u0;

import android.content.Context;

/** Makes the data sources that read media, under a user agent. */
public class p {
    public final String userAgent;

    public p(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
