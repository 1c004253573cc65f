/*
 * Single-method callback an implementer supplies to be told that a share happened.
 */
package listeners;

public interface ShareListener {
    void onShared();
}
