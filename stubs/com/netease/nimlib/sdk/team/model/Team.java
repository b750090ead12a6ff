// Stand-in for the NIM chat SDK's group (com.netease.nimlib.sdk.team.model).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {

    String getId();

    String getName();

    int getMemberCount();

    boolean isMyTeam();
}
