package fw0;

/**
 * Stand-in for YImagePicker's entry point (the picker is not served by the registry). The library
 * keeps the picked items and crop files of an open pick between its screens and b() drops them
 * after a failed pick; the pickers here keep their selection in their own fragments, so there is
 * nothing kept to drop.
 */
public class a_2 {

    public static void b() {
    }
}
