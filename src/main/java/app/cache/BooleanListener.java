/*
 * Callback interface that receives one boolean through onChanged.
 */
package app.cache;

public interface BooleanListener{
    void onChanged(boolean value);
}
