/*
 * Serves an in-memory SQLite images table through the ContentProvider calls, so tests can fill the
 * device gallery. install registers the provider under the "media" authority. addPicture writes a
 * solid-colour PNG into a public Pictures subfolder and inserts its row through the resolver,
 * which routes it to insert, where the bucket columns are added. query, update and delete go
 * straight to the one table and ignore the URI. The db field exists only after onCreate, so
 * install must run before addPicture or any query.
 */
package com.torsazo.coverdesign;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;

/**
 * The device's gallery for the tests: Robolectric has no media provider, so this one keeps the
 * images table in SQLite and fills the bucket columns from the file's folder, as MediaStore does.
 */
public class GalleryStore extends ContentProvider {
    /**
     * Created by onCreate with a null path, so the table lives in memory for as long as this
     * provider instance does; it is public, so callers can run SQL on it directly.
     */
    public SQLiteDatabase db;

    public static GalleryStore install() {
        // Registering under the "media" authority makes Media.EXTERNAL_CONTENT_URI, and so the
        // app's gallery queries, resolve to this provider.
        return Robolectric.setupContentProvider(GalleryStore.class, "media");
    }

    /**
     * Writes a PNG of the given size into Pictures/<folder> and lists it in the gallery.
     */
    public File addPicture(String folder, String name, int width, int height, int color) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // The mkdirs result is ignored, so a folder that already exists is reused.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getAbsolutePath());
        values.put(Media.DISPLAY_NAME, name);
        // Every picture gets the same DATE_TAKEN of 1000, which the chooser test reads back as the
        // string "1000".
        values.put(Media.DATE_TAKEN, 1000L);
        // The length is read after the try block has closed the stream, so it counts every written
        // byte.
        values.put(Media.SIZE, file.length());
        // The row goes through the resolver rather than straight into db, so that insert can
        // derive the bucket columns.
        getContext().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it as the rowid; columns without a type
        // keep whatever value is put.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, " + String.join(", ", Media.DATA, Media.DISPLAY_NAME,
                Media.TITLE, Media.BUCKET_ID + " INTEGER", Media.BUCKET_DISPLAY_NAME, Media.DATE_TAKEN + " INTEGER",
                Media.DATE_MODIFIED + " INTEGER", Media.DATE_ADDED + " INTEGER", Media.SIZE + " INTEGER",
                Media.MIME_TYPE, Media.ORIENTATION + " INTEGER") + ")");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File parent = new File(values.getAsString(Media.DATA)).getParentFile();
        // Pictures in one folder get equal bucket ids, from the hash of the folder's lower-cased
        // absolute path; for example, both Camera pictures share one bucket, so they group into
        // one album.
        values.put(Media.BUCKET_ID, parent.getAbsolutePath().toLowerCase().hashCode());
        values.put(Media.BUCKET_DISPLAY_NAME, parent.getName());
        // db.insert returns -1 when the insert fails, and that -1 is then appended to the returned
        // URI.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping and no URI matching: each query reads the whole images table, filtered by
        // its selection and sorted by its sortOrder.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("images", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, selection, selectionArgs);
    }
}
