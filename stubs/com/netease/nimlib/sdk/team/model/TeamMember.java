// Stand-in for the NIM chat SDK's group member (com.netease.nimlib.sdk.team.model).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.Map;

public interface TeamMember extends Serializable {

    String getTid();

    String getAccount();

    Map<String, Object> getExtension();
}
