/*
 * Holds one static uid list that every instance reads and writes through its getter and setter.
 */
package app.announcement;

import f41.l_2;
import f41.m_2;

import java.util.ArrayList;

public final class UidListHolder {
    public static @m_2
    ArrayList<Long> uids;

    public static final @l_2
    UidListHolder instance = new UidListHolder(0);

    public UidListHolder() {
    }

    @m_2
    public ArrayList<Long> getUids() {
        ArrayList<Long> list = uids;
        if (list == null) {
            // The fresh list is not stored, so anything added to it is lost until setUids is
            // called.
            list = new ArrayList<>();
        }
        return list;
    }

    public void setUids(@m_2 ArrayList<Long> arrayList) {
        uids = arrayList;
    }

    public UidListHolder(int i) {
    }
}
