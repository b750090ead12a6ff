package filter;

import cn.lannenia.peanut.util.MaxLengthFilter;

/**
 * The song name inputs' length limit: the text is kept within that many UTF-8 bytes.
 */
public class MaxLengthInputFilter extends MaxLengthFilter {

    public MaxLengthInputFilter(int maxBytes) {
        super(maxBytes);
    }
}
