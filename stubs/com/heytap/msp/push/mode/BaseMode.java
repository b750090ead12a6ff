// Stand-in for the OPPO (Heytap) push message base (com.heytap.msp.push.mode).
package com.heytap.msp.push.mode;

public abstract class BaseMode {

    public abstract int getType();
}
