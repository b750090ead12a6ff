/*
 * Contract for any object that supplies a non-null text string through getText.
 */
package app.welvilio.listener;

import org.jetbrains.annotations.NotNull;

public interface TextSource {
    @NotNull
    String getText();
}
