// Stand-in for DFileSelector (com.duke.dfileselector), which is not served here: a folder browser
// (path, list of folders and files, confirm button); tapping files marks them, confirm reports them.
package com.duke.dfileselector.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duke.dfileselector.listener.OnFileSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileSelectorLayout extends LinearLayout {

    private final TextView pathView;
    private final ArrayAdapter<File> adapter;
    private final Button confirm;
    private final ArrayList<String> selected = new ArrayList<>();
    private File current;
    private OnFileSelectListener listener;

    public FileSelectorLayout(Context context) {
        this(context, null);
    }

    public FileSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        pathView = new TextView(context);
        pathView.setPadding(pad, pad, pad, pad);
        addView(pathView, new LayoutParams(-1, -2));

        adapter = new ArrayAdapter<File>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                File file = getItem(position);
                boolean up = current != null && file.equals(current.getParentFile());
                boolean marked = selected.contains(file.getAbsolutePath());
                view.setText(up ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName());
                view.setBackgroundColor(marked ? 0x332B7BFF : Color.TRANSPARENT);
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter.getItem(position)));
        addView(list, new LayoutParams(-1, 0, 1f));

        confirm = new Button(context);
        confirm.setOnClickListener(v -> {
            if (listener != null && !selected.isEmpty()) {
                listener.onSelected(new ArrayList<>(selected));
            }
        });
        addView(confirm, new LayoutParams(-1, -2));
        updateConfirm();
    }

    /** Starts browsing at {@code start} (external storage if it is missing). */
    public void setup(File start, OnFileSelectListener listener) {
        this.listener = listener;
        selected.clear();
        updateConfirm();
        open(start != null && start.isDirectory() ? start : Environment.getExternalStorageDirectory());
    }

    private void onItemClick(File file) {
        if (file.isDirectory()) {
            open(file);
            return;
        }
        String path = file.getAbsolutePath();
        if (!selected.remove(path)) {
            selected.add(path);
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private void open(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        List<File> dirs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!child.isHidden()) {
                    (child.isDirectory() ? dirs : files).add(child);
                }
            }
        }
        Collections.sort(dirs);
        Collections.sort(files);
        adapter.clear();
        File parent = dir.getParentFile();
        if (parent != null && parent.canRead()) {
            adapter.add(parent);
        }
        adapter.addAll(dirs);
        adapter.addAll(files);
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + ")");
        confirm.setEnabled(!selected.isEmpty());
    }
}
