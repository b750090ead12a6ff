/*
 * Serializable data for one dialog button: label text, a scheme string and cid.
 */
package com.lannenia.work.bean;

import java.io.Serializable;

public class DialogTipButton implements Serializable {
    public String content;
    public String scheme;
    public int cid;
}
