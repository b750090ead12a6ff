package app.timing;

/**
 * 连麦角色切换的阶段：加入、已加入、切换中、已切换、失败、离开
 */
public enum RoleTransition {
    JOINING,
    JOINED,
    SWITCHING,
    CHANGED,
    FAILED,
    LEFT
}
