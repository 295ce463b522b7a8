/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package d.d.b.b;

import android.net.Uri;
import android.os.SystemClock;

import d.d.b.b.q0.q;
import d.d.b.b.q0.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The player. Its position advances with the clock while it plays, times the speed. */
public class h0 {
    /** The listener set that the player tells of its events. */
    public static class Listeners {
        public final List<a0.b_2> h = new CopyOnWriteArrayList<>();
    }

    public final Listeners c_4 = new Listeners();
    public final List<Uri> uris = new ArrayList<>();
    public int index;
    public boolean playWhenReady;
    public int repeatMode;
    public float speed = 1f;
    public boolean released;
    private long position;
    private long since;

    /** Prepares a source: one item, or each item of a concatenation in order. */
    public void a(d.d.b.b.q0.y source) {
        uris.clear();
        if (source instanceof q) {
            for (d.d.b.b.q0.y item : ((q) source).sources) {
                uris.add(((u) item).uri);
            }
        } else {
            uris.add(((u) source).uri);
        }
        index = 0;
        restartClockAt(0);
    }

    public void a(boolean playWhenReady) {
        restartClockAt(r());
        this.playWhenReady = playWhenReady;
        for (a0.b_2 listener : c_4.h) {
            listener.a(playWhenReady, 3);
        }
    }

    public void a(y parameters) {
        restartClockAt(r());
        speed = parameters.a;
        for (a0.b_2 listener : c_4.h) {
            listener.a(parameters);
        }
    }

    /** Seeks to a time in an item; moving to another item tells the listeners. */
    public void a(int windowIndex, long positionMs) {
        restartClockAt(Math.max(0, positionMs));
        if (windowIndex != index) {
            index = windowIndex;
            for (a0.b_2 listener : c_4.h) {
                listener.a(windowIndex);
            }
        }
    }

    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
        for (a0.b_2 listener : c_4.h) {
            listener.b(repeatMode);
        }
    }

    /** The position counts on from here, at the speed in force. */
    private void restartClockAt(long positionMs) {
        position = positionMs;
        since = SystemClock.elapsedRealtime();
    }

    public int p() {
        return index;
    }

    public long r() {
        if (!playWhenReady || released) {
            return position;
        }
        return position + (long) ((SystemClock.elapsedRealtime() - since) * speed);
    }

    public void u() {
        restartClockAt(r());
        playWhenReady = false;
        released = true;
    }

    /** The player's own thread check; the stand-in runs on the caller's thread alone. */
    public void x() {
    }
}
