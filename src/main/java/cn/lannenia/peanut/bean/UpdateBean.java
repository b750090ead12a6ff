/*
 * Holds the fields of an app update check: file address, force value, version description, version
 * code and version name, each behind a getter and a setter.
 */
package cn.lannenia.peanut.bean;

import f41.m_2;

public final class UpdateBean {
    @m_2
    private String fileUrl;
    /**
     * Kept as a raw int; no method here turns it into a boolean, so callers decide which values
     * mean a forced update.
     */
    private int force;
    @m_2
    private String verDesc;
    private int vercode;
    @m_2
    private String vername;
    
    public UpdateBean() {
    }
    
    @m_2
    public final String getFileUrl() {
        return this.fileUrl;
    }
    
    public final int getForce() {
        return this.force;
    }
    
    @m_2
    public final String getVerDesc() {
        return this.verDesc;
    }
    
    public final int getVercode() {
        return this.vercode;
    }
    
    @m_2
    public final String getVername() {
        return this.vername;
    }
    
    public final void setFileUrl(@m_2 String fileUrl) {
        this.fileUrl = fileUrl;
    }
    
    public final void setForce(int force) {
        this.force = force;
    }
    
    public final void setVerDesc(@m_2 String verDesc) {
        this.verDesc = verDesc;
    }
    
    public final void setVercode(int vercode) {
        this.vercode = vercode;
    }
    
    public final void setVername(@m_2 String vername) {
        this.vername = vername;
    }
}
