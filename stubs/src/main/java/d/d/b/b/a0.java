/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package d.d.b.b;

/** The player's events. */
public interface a0 {
    interface b_2 {
        void a();

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void a(i0 timeline, Object manifest, int reason);

        void a(j error);

        void a(y playbackParameters);

        void a(d.d.b.b.q0.h0 trackGroups, d.d.b.b.s0.g trackSelections);

        /** The playing item changed; the player's p() tells which it is now. */
        void a(int index);
    }
}
