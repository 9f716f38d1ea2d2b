// Stand-in for DFileSelector (com.duke.dfileselector), which is not served here: configures a
// FileSelectorLayout with its start folder and listener.
package com.duke.dfileselector.helper;

import com.duke.dfileselector.listener.OnFileSelectListener;
import com.duke.dfileselector.widget.FileSelectorLayout;

import java.io.File;

public final class FileSelector {

    private final FileSelectorLayout layout;
    private File defaultFile;
    private OnFileSelectListener listener;

    private FileSelector(FileSelectorLayout layout) {
        this.layout = layout;
    }

    public static FileSelector with(FileSelectorLayout layout) {
        return new FileSelector(layout);
    }

    public FileSelector setDefaultFile(File defaultFile) {
        this.defaultFile = defaultFile;
        return this;
    }

    public FileSelector listen(OnFileSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void setup() {
        layout.setup(defaultFile, listener);
    }
}
