package core;

/**
 * The one value of a function that returns nothing of use.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
