/*
 * Callback with one method for cancel and one for confirm; neither method passes data.
 */
package coupon;

public interface LantaRenCallback {
    void onCancel();

    void onConfirm();
}
