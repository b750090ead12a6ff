/*
 * Decides whether the current account passes a room restriction. When the flag is 1, access needs
 * the account's uid in the list; any other flag, including null, lets everyone through.
 */
package lantaren.helper;

import java.util.ArrayList;

import app.chat.safe.AccountManager;

public final class RoomPermissionChecker {
    @f41.l_2
    public static final RoomPermissionChecker INSTANCE = new RoomPermissionChecker(0);

    public RoomPermissionChecker() {
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public static boolean isAllowed$default(RoomPermissionChecker roomPermissionChecker, Integer num, ArrayList arrayList, int i, Object obj) {
        // Bit 0 replaces num with 0 and bit 1 replaces the list with null; with mask 3 the call
        // becomes isAllowed(0, null), which returns true.
        if ((i & 1) != 0) {
            num = 0;
        }
        if ((i & 2) != 0) {
            arrayList = null;
        }
        return roomPermissionChecker.isAllowed(num, arrayList);
    }

    public final boolean isAllowed(@f41.m_2 Integer isOwner, @f41.m_2 ArrayList<Long> adminList) {
        boolean z;
        // Example: flag 1 with the uid in the list gives true, flag 1 without it gives false, and
        // flag 0 gives true.
        if (isOwner != null && 1 == isOwner.intValue()) {
            z = true;
        } else {
            z = false;
        }
        // The uid is boxed to Long because contains compares with equals, so an Integer would
        // never match a Long entry.
        boolean isAdmin = adminList != null && adminList.contains(Long.valueOf(AccountManager.getUid()));
        // When restricted, only users in the list are allowed
        if (!z || !isAdmin) {
            return !z;
        }
        return true;
    }

    public RoomPermissionChecker(int i) {
    }
}
