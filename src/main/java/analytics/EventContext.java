/*
 * Mutable holder of one event's page context: referring page, page name and id, one parameter
 * pair, and a sampled flag.
 */
package analytics;

public class EventContext {
    public String refPage;
    public String pageName;
    public String pageId;
    public EventPair params;
    public boolean sampled;

    public EventContext() {}

    /**
     * Ignores its argument and leaves every field at its default, like the no-argument
     * constructor.
     */
    public EventContext(int i) {}
}
