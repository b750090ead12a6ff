// Stand-in for ByteDance APM's instrumentation switches (com.bytedance.apm.agent.v2). No APM server
// is reached; the switch is only kept.
package com.bytedance.apm.agent.v2;

public final class InstructOperationSwitch {

    public static boolean sPageLoadSwitch;

    private InstructOperationSwitch() {
    }
}
