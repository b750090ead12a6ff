/*
 * File filter that accepts exactly the files PetHomeV3WebDelegate.isTempFile accepts; both
 * constructors create the same filter.
 */
package app.pet2;

import cn.lannenia.peanut.module.petv3.PetHomeV3WebDelegate;

import java.io.File;
import java.io.FileFilter;

public final class PetFileFilter implements FileFilter {
    public PetFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return PetHomeV3WebDelegate.isTempFile(file);
    }

    public PetFileFilter(int i) {
    }
}
