package iw0;

/**
 * Stand-in for YImagePicker's pick error (the picker is not served by the registry), under the
 * name the app's code gives it: the result code that a failed or cancelled pick reports, in
 * {@link #b}.
 */
public class d_2 {
    public final int b;

    public d_2(int code) {
        this.b = code;
    }
}
