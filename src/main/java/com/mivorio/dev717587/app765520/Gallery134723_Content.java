/*
 * Shows a gallery of bundled photos in a full-screen pager, one PhotoViewerFragment per entry of
 * the photo files array, opening at the index passed in the launching intent. Caption visibility
 * is one shared flag: the options menu toggles it, pages pick it up as they scroll into view, and
 * instance state keeps it across recreation. A wallpaper request first passes a storage permission
 * check, then either streams the asset into WallpaperManager or exports it to the public pictures
 * folder and offers it through a chooser. Sharing sends a content URI for the asset. A receiver
 * registered in onCreate and unregistered in onDestroy reports wallpaper changes that this
 * activity started.
 */
package com.mivorio.dev717587.app765520;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery134723_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    int lastPosition = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    /**
     * Request code for the request made from the rationale dialog; ensureStoragePermission sets it
     * to 2, the value onRequestPermissionsResult matches.
     */
    private int permissionRequestCode;
    /**
     * When true, onCreate moves the pager to the "index_position" extra of the launching intent.
     */
    private boolean restoreIndexFromIntent = true;
    /**
     * False on devices that DeviceFeatures reports as unsupported; this hides the wallpaper menu
     * items and makes setAsWallpaper do nothing.
     */
    private boolean wallpaperEnabled = !DeviceFeatures.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsDefault = true;
    /**
     * Set just before a wallpaper is streamed in, and cleared on failure or when the receiver sees
     * the change, so the success toast appears only for changes made here.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Shared caption state: starts from captionsDefault, is restored from "CaptionState" and is
     * handed to each new fragment by getItem.
     */
    private boolean captionsVisible = captionsDefault;
    /**
     * One cache instance, passed to every fragment the adapter creates.
     */
    private PhotoDrawableCache photoCache = null;

    // Copies the photo asset into the public pictures folder and returns its file URI.
    private Uri exportPhoto(int position, boolean forWallpaper) {
        Uri exportedUri = null;
        String assetPath = this.getPhotoPath(position);
        // An empty path means the position was out of range or its entry was empty; the method
        // then returns null.
        if(assetPath != "") {
            exportedUri = Uri.parse(assetPath);
            if(exportedUri != null) {
                String baseName = exportedUri.getLastPathSegment();
                // Everything from the last dot onward, so "sunset.png" gives ".png".
                String extension = baseName.substring(baseName.lastIndexOf("."));
                // A wallpaper copy keeps the extension but takes the base name "wallpaper", so
                // "sunset.png" becomes "wallpaper.png", numbered further by uniqueFileUri if that
                // name is taken.
                if(forWallpaper) {
                    if(baseName == null || "".equals(baseName)) {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = baseName.substring(baseName.lastIndexOf("."));
                        baseName = "wallpaper";
                    }
                } else if(baseName == null || "".equals(baseName)) {
                    baseName = "image";
                    extension = ".jpg";
                }

                File directory;
                // API 8 and later use the public pictures directory; older versions build the same
                // location from the external storage root. Both add an app-specific subfolder.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gudi Padwa 2018 Kalyan");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Gudi Padwa 2018 Kalyan");
                }

                // If the folder cannot be created, the FileOutputStream in copyAsset throws, and
                // the method returns null.
                if(!directory.exists()) {
                    directory.mkdirs();
                }

                String targetPath = directory.getAbsolutePath();
                if(targetPath != null) {
                    targetPath = uniqueFileUri(targetPath, baseName, extension);
                }
                File targetFile = null;
                if(targetPath != null) {
                    exportedUri = Uri.parse(targetPath);
                    if(exportedUri != null) {
                        targetFile = new File(exportedUri.getPath());
                    }
                } else {
                    exportedUri = null;
                }

                if(targetFile != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the APK, otherwise it
                        // throws. The exception is logged, and null is returned.
                        copyAsset(this.getResources().getAssets().openFd(assetPath), targetFile);
                        // Asks the media scanner to index the new file; setAsWallpaper later looks
                        // the file up in MediaStore by this path.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedUri);
                        this.sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        exportedUri = null;
                    }
                }
            }
        }

        // The file URI of the copy, or null when the path was empty or the copy failed.
        return exportedUri;
    }

    // Appends a counter to the file name until no file with that name exists.
    private static String uniqueFileUri(String directory, String baseName, String extension) {
        String fileName = baseName + extension;

        File file;
        int counter = 0;
        // The first candidate has no number. If "wallpaper.jpg" and "wallpaper1.jpg" both exist,
        // the loop stops at "wallpaper2.jpg".
        for(file = new File(directory, fileName); file.exists(); file = new File(directory, fileName)) {
            ++counter;
            fileName = baseName + counter + extension;
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * The only route into setAsWallpaper from the menus. If WRITE_EXTERNAL_STORAGE is already
     * held, the current page is set at once. Otherwise a rationale dialog or a direct request
     * follows, and onRequestPermissionsResult finishes the work when request code 2 comes back
     * granted.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if(android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only OK requests the permission; Cancel just closes the dialog, and
                        // nothing else happens.
                        switch(which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Gallery134723_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery134723_Content.this.permissionRequestCode);
                        default:
                        }
                    }
                };
                (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            // Permission already held, so the export can write to shared storage now.
            this.setAsWallpaper(this.viewPager.getCurrentItem());
        }

    }

    /**
     * instantiateItem returns the pager's existing fragment for the position or creates one
     * through getItem, and records it in fragmentRefs. The bounds check drops the position + 1
     * call from onPageScrolled on the last page: with 10 photos, position 10 is skipped.
     */
    private void setPageCaptionVisible(int position, boolean visible, boolean animate) {
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
            if(fragment != null) {
                fragment.setCaptionVisible(visible, animate);
            }
        }

    }

    /**
     * Copies the asset in 8 KB chunks and closes both streams in the finally block. Errors are
     * printed and rethrown, so exportPhoto catches them and returns null.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File target) throws IOException {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;

        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(target));

            while(true) {
                int read = input.read(buffer);
                // read returns -1 only at end of stream; every other count is written exactly as
                // read.
                if(read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(input != null) {
                    input.close();
                }

                if(output != null) {
                    output.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }

        }

    }

    /**
     * Wraps an ACTION_SEND of type image/jpeg in a chooser, with the asset exposed as a content
     * URI. The result is null when sharing is off or the position has no photo, and the context
     * menu handler checks for that.
     */
    private Intent createShareIntent(int position) {
        Intent chooser = null;
        if(this.shareEnabled) {
            Intent sendIntent;
            if(this.shareEnabled) {
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                String assetPath = this.getPhotoPath(position);
                if(assetPath != "") {
                    // The asset path becomes the path of a URI under the app's provider authority,
                    // so the receiving app reads the photo through that provider and not from
                    // shared storage.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev717587.app765520.provider.FileAssetProvider/" + assetPath));
                } else {
                    sendIntent = null;
                }
            } else {
                sendIntent = null;
            }

            if(sendIntent != null) {
                chooser = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
            }
        }

        return chooser;
    }

    /**
     * Turns a pager position into an asset path by putting the gallery folder in front of that
     * entry of the photo files array. getCount and getItem read the same array, so positions line
     * up. Out-of-range positions and empty entries give an empty string, which callers test before
     * use.
     */
    private String getPhotoPath(int position) {
        String[] files = this.getResources().getStringArray(R.array.Gallery134723_photo_files);
        String path;
        if(position >= 0 && position < files.length && files[position] != "") {
            path = "Gallery134723/gallery_765520_717587_134723/" + files[position];
        } else {
            path = "";
        }

        return path;
    }

    /**
     * There are two routes. Below API 9, unless WallpaperCompat prefers the chooser, the asset is
     * streamed straight into WallpaperManager. Otherwise it is exported and offered to other apps
     * through an ATTACH_DATA chooser.
     */
    private void setAsWallpaper(int position) {
        if(this.wallpaperEnabled) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.requiresChooser()) {
                String assetPath = this.getPhotoPath(position);
                if(assetPath != "") {
                    try {
                        // Set before setStream so the WALLPAPER_CHANGED broadcast brings the
                        // success toast; an IOException resets it.
                        this.wallpaperPending = true;
                        InputStream stream = this.getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if(this.wallpaperEnabled) {
                String assetPath = this.getPhotoPath(position);
                if(assetPath != "") {
                    // wallpaperEnabled is true on this branch, so the export takes the "wallpaper"
                    // file name.
                    Uri exportedUri = this.exportPhoto(position, this.wallpaperEnabled);
                    if(exportedUri == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File exportedFile = new File(exportedUri.getPath());
                    String absolutePath = exportedFile.getAbsolutePath();
                    ContentResolver resolver = this.getContentResolver();
                    String[] projection = new String[]{"_id"};
                    String[] selectionArgs = new String[]{absolutePath};
                    // Looks up the exported file's MediaStore row by its _data path to get a
                    // content URI. The scan broadcast sent by exportPhoto may not have indexed the
                    // file yet, which is why the else branch inserts a row.
                    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data=? ", selectionArgs, null);
                    Uri contentUri;
                    int mediaId;
                    if(cursor != null && cursor.moveToFirst()) {
                        mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
                    } else {
                        contentUri = null;
                        if(exportedFile.exists()) {
                            // A row holding only the file path is enough to obtain a content URI
                            // for ATTACH_DATA.
                            ContentValues values = new ContentValues();
                            values.put("_data", absolutePath);
                            contentUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }

                    // Closed whichever branch ran, since the query may have returned a cursor with
                    // no rows.
                    if(cursor != null) {
                        cursor.close();
                    }

                    if(contentUri != null) {
                        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        attachIntent.setDataAndType(contentUri, "image/*");
                        attachIntent.putExtra("mimeType", "image/*");
                        // Lets the app picked in the chooser open the content URI.
                        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.getActivityTitleForAnalytics();

                        try {
                            this.startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // No app handles ATTACH_DATA. Use WallpaperCompat's alternative if
                            // there is one; otherwise set the asset directly, as on old devices.
                            if(WallpaperCompat.hasCustomPicker()) {
                                WallpaperCompat.launchCustomPicker(this);
                            } else {
                                try {
                                    if(assetPath != "") {
                                        try {
                                            this.wallpaperPending = true;
                                            InputStream stream = getResources().getAssets().open(assetPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(stream);
                                            } finally {
                                                stream.close();
                                            }
                                            this.getActivityTitleForAnalytics();
                                        } catch (IOException ioException) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException nullPointerException) {
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // During a swipe the current page and the one to its right are both visible, so both get
        // the current caption state, without animation.
        this.setPageCaptionVisible(position, this.captionsVisible, false);
        this.setPageCaptionVisible(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.cachedImageView = null;
        // The settled page gets the current caption state without animation.
        this.setPageCaptionVisible(position, this.captionsVisible, false);
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery134723_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Swaps the superclass's unpinned detail styles for their pinned versions; any other style is
     * returned unchanged.
     */
    protected int getDetailOverridesResId() {
        int resId = super.getDetailOverridesResId();
        if(resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if(resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }

        return resId;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return true;
    }

    protected boolean isParentReachable() {
        // The parent can be reached only when the theme helper reports the "material" theme
        // generation.
        return themeHelper.usesThemeGeneration(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Switches on the group ids added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
     * 2 is consumed with no action, and any other group goes to the superclass.
     */
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        int currentItem = this.viewPager.getCurrentItem();
        if(currentItem != -1) {
            switch(item.getGroupId()) {
            case 1:
                if(this.wallpaperEnabled) {
                    // Goes through the permission check, which then sets the wallpaper. The item
                    // counts as handled either way.
                    this.ensureStoragePermission();
                }

                handled = true;
                break;
            case 2:
                handled = true;
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
            case 3:
                if(this.shareEnabled) {
                    Intent shareIntent = this.createShareIntent(currentItem);
                    // Null when the page has no photo path; the chooser is then not started.
                    if(shareIntent != null) {
                        this.startActivity(shareIntent);
                    }
                }

                handled = true;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    /**
     * Caption state is restored before the adapter exists, so the first fragments built by getItem
     * already use it. The adapter is attached before setCurrentItem so the starting index can be
     * applied.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Gallery134723_activity_title);
        if(savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsDefault;
        }

        this.photoCache = PhotoDrawableCache.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager)this.findViewById(R.id.pager);
        // 16 dp converted to pixels for the current density; at density 2.0 the margin is 32 px.
        float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
        this.viewPager.setPageMargin((int)pageMargin);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        if(this.restoreIndexFromIntent) {
            Bundle extras = this.getIntent().getExtras();
            int startIndex = -1;
            if(extras != null) {
                // A missing extra gives -1, and the pager stays on the first page.
                startIndex = extras.getInt("index_position", -1);
            }

            if(startIndex != -1) {
                // false jumps straight to the page without a scroll animation.
                this.viewPager.setCurrentItem(startIndex, false);
            }
        }

        AdBannerLoader.load(this, (LinearLayout)this.findViewById(R.id.contentAdLayout));
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Group ids 1 and 3 are what onContextItemSelected switches on.
        if(this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            // The captions toggle is removed when captions are off by default, and the wallpaper
            // item when wallpaper is unsupported.
            if(!this.captionsDefault) {
                menu.removeItem(R.id.captions);
            }

            if(!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.shareEnabled) {
            // Added in code rather than inflated; its id R.id.share is handled in
            // onOptionsItemSelected, and it always shows in the action bar.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if(shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch(item.getItemId()) {
        case R.id.captions:
            // The current page animates the change. Other live fragments, reached through
            // fragmentRefs, update without animation. Pages not created yet read the flag in
            // getItem.
            this.captionsVisible = !this.captionsVisible;
            int currentItem = this.viewPager.getCurrentItem();
            this.setPageCaptionVisible(currentItem, this.captionsVisible, true);

            for(int index = 0; index < this.pagerAdapter.getCount(); ++index) {
                WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(index);
                PhotoViewerFragment fragment;
                if(reference != null) {
                    fragment = (PhotoViewerFragment)reference.get();
                } else {
                    fragment = null;
                }

                // A null or cleared reference means that page has no live fragment, so it is
                // skipped.
                if(index != currentItem && fragment != null) {
                    fragment.setCaptionVisible(this.captionsVisible, false);
                }
            }
            break;
        case R.id.set_as_wallpaper:
            // Goes through the permission check before the wallpaper is set.
            this.ensureStoragePermission();
            break;
        case R.id.share:
            this.startActivity(this.createShareIntent(this.viewPager.getCurrentItem()));
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    switch (requestCode) {
	        case 2: {
	            // Request code 2 is used by both the dialog path and the direct path. The
	            // wallpaper is set only when the first result is granted; a denial does nothing.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                this.setAsWallpaper(this.viewPager.getCurrentItem());
	            }

	            return;
	        }
	    }

	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Same key as onSaveInstanceState; a missing key means captions are shown.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            // Read back in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        this.setContentView(R.layout.photo_main);
    }

    // Confirms a wallpaper change that this activity started.
    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        /**
         * Reacts only while wallpaperPending is set, then clears it, so a later wallpaper change
         * made by another app shows no toast.
         */
        public final void onReceive(Context context, Intent intent) {
            if(Gallery134723_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery134723_Content.this.wallpaperPending = false;
            }

        }
    }

    /**
     * One shared instance, used by isParentReachable.
     */
    private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();
    /**
     * Holds a weak reference to each fragment the pager currently has, by position, so the caption
     * toggle can reach live fragments without keeping destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared but stays in the map; later lookups get it back and find no
            // fragment.
            WeakReference<Fragment> reference = this.fragmentRefs.get(position);
            if(reference != null) {
                reference.clear();
            }

        }

        public final int getCount() {
            // Same array as getPhotoPath and getItem, so the page count equals the number of photo
            // files.
            return Gallery134723_Content.this.getResources().getStringArray(R.array.Gallery134723_photo_files).length;
        }

        /**
         * Reads three parallel arrays at the same index, so the titles and captions arrays need at
         * least as many entries as the files array. The current captionsVisible value is passed
         * in, so a page created after a toggle follows it.
         */
        public final Fragment getItem(int position) {
            Resources resources = Gallery134723_Content.this.getResources();
            PhotoViewerFragment fragment = null;
            if(resources != null) {
                String[] files = resources.getStringArray(R.array.Gallery134723_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery134723_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery134723_photo_captions);
                if(files != null && titles != null && captions != null) {
                    fragment = PhotoViewerFragment.newInstance("Gallery134723/gallery_765520_717587_134723/" + files[position], titles[position], captions[position], Gallery134723_Content.this.captionsVisible, Gallery134723_Content.this.photoCache);
                }
            }

            return fragment;
        }

        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment it already holds. The old reference is
            // cleared and replaced, so the map always points at the latest instance for each
            // position.
            Object item = super.instantiateItem(container, position);
            if(item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> reference = this.fragmentRefs.get(position);
                if(reference != null) {
                    reference.clear();
                }

                this.fragmentRefs.put(position, new WeakReference(fragment));
            }

            return item;
        }
    }
}
