/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package d.d.b.b.n0;

/** Makes the extractors for the media formats. */
public class e_2 {
}
