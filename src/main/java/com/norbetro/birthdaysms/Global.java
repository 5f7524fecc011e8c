package com.norbetro.birthdaysms;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for the screenshot share.
 */
public class Global {

    /**
     * Returns the path of a new JPEG file in the external storage folder Constant.IMAGE_DIRECTORY,
     * making the folder when it is missing.
     */
    public static String getFileName() throws IOException {
        File directory = new File(Environment.getExternalStorageDirectory() + Constant.IMAGE_DIRECTORY);
        directory.mkdirs();
        return File.createTempFile("shayari_", ".jpg", directory).getPath();
    }

    /**
     * Re-compresses the JPEG at path in place at a lower quality.
     */
    public static void compressImage(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        FileOutputStream outputStream = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
        } finally {
            outputStream.close();
        }
    }
}
