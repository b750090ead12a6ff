/*
 * Empty class; IdnConverter keeps one static instance of it.
 */
package app.domain2;

public class IdnPlaceholder {
}
