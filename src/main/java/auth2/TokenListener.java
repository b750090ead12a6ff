/*
 * Callback that receives an AuthSnapshot for each event it is notified of.
 */
package auth2;

public interface TokenListener {
    void onEvent(AuthSnapshot authSnapshot);
}
