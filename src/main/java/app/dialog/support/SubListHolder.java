/*
 * Contract for objects that expose a raw, untyped List through getSubList.
 */
package app.dialog.support;

import java.util.List;

public interface SubListHolder {
    List getSubList();
}
