/*
 * A fixed read-only list of eight level names: add or remove throws, and KNIGHT sits at index 0.
 */
package gift.effect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 贵族特效配置：有贵族特效的贵族等级，从低到高
 */
public class NobleEffectConfig {

    public static final List<String> NOBLE_LEVELS = Collections.unmodifiableList(Arrays.asList(
            "KNIGHT", "VISCOUNT", "EARL", "MARQUIS", "DUKE", "KING", "MONARCH", "SUPER"));
}
