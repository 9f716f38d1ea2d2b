// Stand-in for DFileSelector (com.duke.dfileselector), which is not served here: receives the
// absolute paths of the chosen files.
package com.duke.dfileselector.listener;

import java.util.ArrayList;

public interface OnFileSelectListener {
    void onSelected(ArrayList<String> paths);
}
