// Stand-in for PhotoPicker (com.walkermanx.photopicker), which is not served here: runs the system
// image picker and/or the camera, copies (and optionally crops) the images into the app's cache
// and returns their paths under PhotoPicker.KEY_SELECTED_PHOTOS.
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_URI = "camera_uri";
    private static final int MAX_SIDE = 2048;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        Intent in = getIntent();
        boolean openCamera = in.getBooleanExtra(PhotoPicker.EXTRA_OPEN_CAMERA, false);
        Intent camera = null;
        if (openCamera || in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, false)) {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (cameraUri != null) {
                camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
        }
        Intent request;
        if (openCamera && camera != null) {
            request = camera;
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() - preselected().size() > 1);
            request = camera == null ? pick : Intent.createChooser(pick, null)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            onActivityResult(REQUEST_PICK, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            ClipData clip = data != null ? data.getClipData() : null;
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                picked.add(data.getData());
            } else if (cameraUri != null) {
                picked.add(cameraUri);
            }
        }
        if (cameraUri != null && !picked.contains(cameraUri)) {
            getContentResolver().delete(cameraUri, null, null);
        }

        ArrayList<String> paths = new ArrayList<>(preselected());
        ArrayList<String> added = new ArrayList<>();
        for (Uri uri : picked) {
            if (paths.size() >= maxCount()) {
                break;
            }
            String path = store(uri, added.size());
            if (path != null) {
                paths.add(path);
                added.add(path);
            }
        }
        if (added.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths)
                    .putExtra(PhotoPicker.KEY_CAMERA_PATH, added.get(0)));
        }
        finish();
    }

    private int maxCount() {
        return Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
    }

    private List<String> preselected() {
        ArrayList<String> list = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        return list != null ? list : new ArrayList<String>();
    }

    /** Copies the image to the cache (centre-cropped to cropX:cropY if asked) and returns its path. */
    private String store(Uri uri, int index) {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photopicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        boolean crop = getIntent().getBooleanExtra(PhotoPicker.EXTRA_CROP, false);
        String ext = crop ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : "jpg"));
        try {
            if (crop) {
                Bitmap bitmap = cropped(decode(uri));
                if (bitmap == null) {
                    return null;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            } else {
                try (InputStream is = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                    if (is == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = is.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(is, null, options);
        }
    }

    private Bitmap cropped(Bitmap source) {
        if (source == null) {
            return null;
        }
        int x = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_X, 1));
        int y = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_Y, 1));
        int width = source.getWidth();
        int height = width * y / x;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * x / y;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
