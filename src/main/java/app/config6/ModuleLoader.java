/*
 * Contract for setting up with a Context and producing a list of DragHelper instances.
 */
package app.config6;

import android.content.Context;

import java.util.List;

public interface ModuleLoader {

    void initialize(Context context);

    List<DragHelper> loadModules(Context context);

}
