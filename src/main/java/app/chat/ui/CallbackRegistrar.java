/*
 * Single-setter contract for handing an AvatarResultCallback to the implementing object.
 */
package app.chat.ui;

import f41.l_2;

public interface CallbackRegistrar {
    void setCallback(@l_2 AvatarResultCallback avatarResultCallback);
}
