package app.errorcode;

/**
 * Holds the same three values as StatusCode2, but as mutable instance fields.
 */
public class StatusHolder {
    public int done = 2;
    public int active = 1;
    public int none = 0;
}
