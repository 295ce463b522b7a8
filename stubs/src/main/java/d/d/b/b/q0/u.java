/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package d.d.b.b.q0;

import android.net.Uri;

import d.d.b.b.n0.e_2;
import d.d.b.b.u0.p;
import d.d.b.b.u0.s;

/** One media item, read from its uri. */
public class u implements y {
    public final Uri uri;

    public u(Uri uri, p dataSourceFactory, e_2 extractorsFactory, s loadErrorPolicy, String customCacheKey,
             int continueLoadingCheckInterval, Object eventHandler, Object eventListener) {
        this.uri = uri;
    }
}
