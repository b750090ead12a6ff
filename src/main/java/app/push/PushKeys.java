/*
 * Intent extra key under which parseIntent looks for the parcelable PushModel.
 */
package app.push;

public interface PushKeys {
    String PUSH_CONTENT_KEY = "push_content";
}
