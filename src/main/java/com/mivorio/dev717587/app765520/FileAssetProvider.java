/*
 * Serves files bundled in the app's assets through a content provider. The URI path without its
 * leading slash names the asset. query opens that asset only to learn its length and returns a
 * one-row cursor of name, optional size, MIME type and data. openAssetFile and openTypedAssetFile
 * return a descriptor onto the same asset. The AssetManager is fetched once in onCreate and shared
 * by later calls; insert, update and delete change nothing.
 */
package com.mivorio.dev717587.app765520;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager          assets;

    /**
     * Builds the FileNotFoundException text from a string resource with the URI filled in.
     */
    private static String unableToOpenMessage(Uri uri) {
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is labelled image/jpeg, whatever the asset holds.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        long size = 0;
        // Strips the leading slash, so a URI path "/images/a.jpg" becomes the asset name
        // "images/a.jpg".
        String path = uri.getPath().substring(1);
        if (null != path) {
            try {
                // openFd throws for compressed assets; the exception is swallowed and size stays
                // 0, which drops the SIZE column.
                AssetFileDescriptor d = assets.openFd(path);

                if (null != d) {
                    size = d.getLength();
                    // The descriptor is only needed for its length, so it is closed at once.
                    d.close();
                }
            } catch (IOException e) {}
        }
        // The size column is only reported when the asset length is known
        String[] cols = (0 == size) ? new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA }
                : new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        MatrixCursor c = new MatrixCursor(cols);
        if (0 == size) {
            // The DATA column carries the last path segment, the same value as the display name,
            // for example "a.jpg".
            c.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
        } else {
            c.addRow(new Object[] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
        }
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Returns no descriptor; content is served by openAssetFile.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (null != path) {
            try {
                // The caller owns the returned descriptor and must close it.
                return assets.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(unableToOpenMessage(uri));
            }
        }
        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (null != path) {
            try {
                // The requested MIME type and options are ignored; the same asset is returned as
                // in openAssetFile.
                return assets.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(unableToOpenMessage(uri));
            }
        }
        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed, so zero rows are reported.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

}
