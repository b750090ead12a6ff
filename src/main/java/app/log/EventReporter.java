/*
 * Single callback taking a module, event, type and content string.
 */
package app.log;

import f41.l_2;

public interface EventReporter {
    void report(@l_2 String module, @l_2 String event, @l_2 String type, @l_2 String content);
}
