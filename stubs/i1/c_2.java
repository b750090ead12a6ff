// Stand-in for an obfuscated string helper (c_2) that the app's code calls from this package: joins
// the two texts and gives the text.
package i1;

public class c_2 {

    public static String a(String first, String second) {
        return first + second;
    }
}
