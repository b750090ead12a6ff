/*
 * Two int constants shared through an interface: TYPE_AT is 1 and TYPE_TOPIC is 2.
 */
package app.mention;

public interface MentionTypes {
    public static final int TYPE_AT = 1;
    public static final int TYPE_TOPIC = 2;
}
