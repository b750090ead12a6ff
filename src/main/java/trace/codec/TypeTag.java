package trace.codec;

import java.util.HashMap;
import java.util.Map;

public enum TypeTag {

    OBJECT(2, 0),

    BOOLEAN(4, 1),

    CHAR(5, 2),

    FLOAT(6, 4),

    DOUBLE(7, 8),

    BYTE(8, 1),

    SHORT(9, 2),

    INT(10, 4),

    LONG(11, 8);

    /** the code for this type. */
    public int code;

    /** the size of the encoded type; 0 means the size of an object reference. */
    public int size;

    private TypeTag(int code, int size)  {
        this.code = code;
        this.size = size;
    }

    /** a map of type tag codes. */
    public static Map<Integer, TypeTag> BY_CODE = new HashMap<Integer, TypeTag>();

    /** initializes the type tag code map. */
    static {
        TypeTag[] vals = TypeTag.values();
        // Bound 9 covers every constant; a new constant also needs this bound raised.
        for(int i = 0; i < 9; i++) {
            TypeTag tt = vals[i];
            BY_CODE.put(tt.code, tt);
        }
    }

    /**
     * Returns null for a code with no constant.
     */
    public static TypeTag fromCode(int code) {
        return BY_CODE.get(code);
    }

    /**
     * resolve the size of the value represented by this type tag.
     * @param objectBytes the size of an object reference.
     * @return the number of bytes used to encode the value.
     */
    public int resolveSize(int objectBytes) {
        if(size == 0)
            return objectBytes;
        return size;
    }
}
