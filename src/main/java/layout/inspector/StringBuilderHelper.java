/*
 * Creates a fresh StringBuilder that already holds the initial string.
 */
package layout.inspector;

public abstract class StringBuilderHelper {
    public static StringBuilder newBuilderWith(String initial) {
        return new StringBuilder().append(initial);
    }
}
