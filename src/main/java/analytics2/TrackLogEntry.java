package analytics2;

/**
 * One event as the debug overlay lists it: its type, the content and module it is about, its
 * position, args and content model, and anything extra. Fields that an event lacks stay null.
 */
public class TrackLogEntry {
    public String eventType;
    public String type;
    public String contentId;
    public String module;
    public String position;
    public String args;
    public String contentModel;
    public String extra;
}
