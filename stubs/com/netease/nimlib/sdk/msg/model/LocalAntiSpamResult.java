// Stand-in for the NIM chat SDK's local anti-spam check result (com.netease.nimlib.sdk.msg.model):
// the operation to apply and the text to use.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {

    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
