/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package c.v;

public class v {
    /** Null check: the message names what may not be null. */
    public static Object a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
