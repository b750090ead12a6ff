// Part of the stand-in for the live stream player (com.ss.videoarch.liveplayer): asked before
// and told after the player switches resolution on its own.
package com.ss.videoarch.liveplayer;

import org.json.JSONObject;

public interface IABRObserver {

    enum SwitchPermissionRequestResult {
        APPROVED,
        DENIED
    }

    SwitchPermissionRequestResult shouldAutomaticallySwitch(VeLivePlayer player,
            VeLivePlayerDef.VeLivePlayerResolution oldResolution, VeLivePlayerDef.VeLivePlayerResolution newResolution,
            JSONObject extraInfo);

    void didAutomaticallySwitch(VeLivePlayer player, VeLivePlayerDef.VeLivePlayerResolution oldResolution,
            VeLivePlayerDef.VeLivePlayerResolution newResolution, JSONObject extraInfo);
}
