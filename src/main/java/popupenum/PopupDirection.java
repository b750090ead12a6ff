package popupenum;

/**
 * Which side of its anchor an attached popup opens on.
 */
public enum PopupDirection {
    Left,
    Right,
    Top,
    Bottom
}
