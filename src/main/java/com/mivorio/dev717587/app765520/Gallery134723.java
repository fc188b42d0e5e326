/*
 * Shows a grid of photo thumbnails drawn from app assets, opens a detail activity when one is
 * tapped, and offers a context menu to set a photo as wallpaper or share it. onCreate sizes the
 * thumbnails from the display and wires a RecyclerView to PhotoAdapter, which builds asset paths
 * from a string array and asks PhotoDrawableCache for drawables. Choosing wallpaper passes through
 * a storage-permission check in onContextItemSelected, which saves the position in
 * selectedPosition so onRequestPermissionsResult can resume setWallpaper later. setWallpaper
 * either streams the asset straight to WallpaperManager or copies it into public Pictures,
 * registers it with MediaStore and offers an ATTACH_DATA chooser. A broadcast receiver shows a
 * success toast for a wallpaper change only while wallpaperPending is set.
 */
package com.mivorio.dev717587.app765520;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Displays the photos of the gallery as a grid of thumbnails. Each photo can be
 * opened, set as wallpaper or shared from its context menu.
 */
public class Gallery134723 extends MivorioActivity {

    /**
     * -1 means the setting has not been read yet; onCreate then loads it once from ColumnSettings.
     */
    int columnSetting = -1;

    /**
     * Static, so it is shared by every instance of this activity; only isParentReachable uses it.
     */
    private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();

    private int lastIndex = -1;

    /**
     * A flag indicating whether setting the photo as wallpaper should be permitted.
     */
    private boolean wallpaperAllowed = !DeviceFeatures.isWallpaperUnsupported();

    /**
     * A flag for enabling and disabling sharing from the context menu.
     */
    private boolean shareEnabled = true;

    /**
     * Request code used when asking for the storage permission.
     */
    int permissionRequestCode;

    /**
     * Saved state so we can wait for permission on a long running operation.
     */
    private int selectedPosition;

    /**
     * This flag is set once we're in the process of changing the wallpaper. It helps us
     * know whether we should display a notification that the wallpaper has been changed
     * once we get the appropriate broadcast.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for as long as the
     * activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag filters out wallpaper changes this activity did not start. Clearing it
            // after one toast means a second broadcast for the same change shows nothing.
            if (wallpaperPending) {
                Toast.makeText(
						context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                    .show();
                wallpaperPending = false;
            }
        }
    }

    protected RecyclerView recycler;

    /**
     * Binds one thumbnail per entry of the photo index array. The adapter position doubles as the
     * index into the full-size array that getAssetPath, setWallpaper and sharing use, so both
     * arrays must list the photos in the same order.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            /**
             * Taps always open the detail view. The context-menu listener is attached only when at
             * least one menu action is enabled, so a long press does nothing when both are off.
             * The square size comes from thumbnailSize, which onCreate computes before it creates
             * the adapter.
             */
            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                if (wallpaperAllowed || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(
                            new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View view) {
                // The current adapter position is passed to the detail activity as the
                // "index_position" extra.
                int index = getAdapterPosition();
                try {
                    // The detail activity is looked up by name at run time. If the class cannot be
                    // found, the click is silently ignored.
                    Class clazz = Class.forName("com.mivorio.dev717587.app765520.Gallery134723_Content");
                    Intent intent = new Intent(Gallery134723.this, clazz);
                    // CLEAR_TOP reuses an existing detail activity on the back stack instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", index);
                    ActivityLauncher.start(Gallery134723.this, intent);
                } catch (ClassNotFoundException exception) {
                }
            }

            /**
             * A menu to provide the image selected as a wallpaper, or launch sharing
             */
            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // Each menu item carries the adapter position as its item id, and its group id
                // names the action (1 for wallpaper, 3 for share). onContextItemSelected decodes
                // both.
                int position = getAdapterPosition();
                menu.setHeaderTitle(
                        R.string.photo_context_menu_title);
                if (wallpaperAllowed) {
                    menu.add(1, position, 0,
                            R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0,
                            R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * These field initializers run when the adapter is constructed, so the thumbnail file list
         * is read once per adapter.
         */
        int photoIndexId = R.array.Gallery134723_photo_index_files;

        Resources resources = getResources();

        String[] photoFiles = resources.getStringArray(photoIndexId);

        private final LayoutInflater inflater;

        private Context context;

        private PhotoDrawableCache imageLoader = null;

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);

            // Uses the shared cache instance for this context rather than a cache per adapter.
            imageLoader = PhotoDrawableCache.getInstance(context);
        }
        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder dataHolder = (ThumbnailHolder)holder;
            if (dataHolder != null && dataHolder.thumbnail != null) {
                // Thumbnail files live in the same asset folder that getAssetPath uses for the
                // full-size images.
                String path = "Gallery134723/gallery_765520_717587_134723/" + photoFiles[position];
                ThumbnailLoadTask task = new ThumbnailLoadTask(dataHolder.thumbnail, path);
                // The tag records which asset path this view is waiting for. It is cleared as soon
                // as the cache returns a drawable synchronously. When the cache returns null, the
                // tag stays set and nothing is drawn here.
                dataHolder.thumbnail.setTag(path);
                BitmapDrawable image = imageLoader.getDrawable(path, task);
                if (image != null) {
                    dataHolder.thumbnail.setImageDrawable(image);
                    dataHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the view the parent's layout
            // params and leaves attaching it to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view);
        }
    }

    /**
     * thumbnailSize and spanCount stay 0 until onCreate computes them from the display. A
     * layoutStyle of 1 selects the grid layout.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    private int layoutStyle = 1;

    protected RecyclerView.LayoutManager layoutManager;

    PhotoAdapter adapter;

    private Uri copyAssetToPictures(int position, boolean wallpaper) {
        String assetFileName = getAssetPath(position);
        Uri destinationUri = null;
        if (assetFileName != "") {
            Uri assetUri = Uri.parse(assetFileName);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot and is taken from the last "." only, so "a.b.jpg"
                // gives ".jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (wallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                    else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                }
                else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }
                File folder = null;
                // API 8 and above ask the platform for the public Pictures directory. Older builds
                // build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder =
                                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                         File.separator + "Gudi Padwa 2018 Kalyan");
                }
                else {
                    folder = new File(Environment.getExternalStorageDirectory()
                                      + File.separator + "Pictures"
                                      + File.separator + "Gudi Padwa 2018 Kalyan");
                }
                // The result of mkdirs is not checked. If the folder cannot be created, opening
                // the output stream throws an IOException, which ends in the catch below and
                // returns null.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String destinationFileName = folder.getAbsolutePath();
                if (destinationFileName != null) {
                    destinationFileName = uniqueFilePath(destinationFileName, fileName, extension);
                }
                if (destinationFileName != null) {
                    destinationUri = Uri.parse(destinationFileName);
                }
                File destinationFile = null;
                if (destinationUri != null) {
                    destinationFile = new File(destinationUri.getPath());
                }
                if (destinationFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package. For a
                        // compressed asset it throws, which again yields null.
                        copyAssetToFile(getResources().getAssets().openFd(assetFileName), destinationFile);
                        // Asks the media scanner to index the new file so gallery apps and
                        // MediaStore can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                 destinationUri));
                    }
                    catch (IOException exception) {
                        exception.printStackTrace();
                        destinationUri = null;
                    }
                }
            }
        }
        return destinationUri;
    }

    /**
     * Resolves a position to its full-size asset path. A position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int index) {
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery134723_photo_files);
        if (photoFiles[index] != "") {
            return "Gallery134723/gallery_765520_717587_134723/" + photoFiles[index];
        }
        return "";
    }

    private static String uniqueFilePath(String folder, String fileName, String extension) {
        int inc = 0;
        String name = fileName + extension;
        File file = new File(folder, name);
        while (file.exists()) {
            inc += 1;
            name = fileName + inc + extension;
            file = new File(folder, name);
        }
        return "file://" + folder + File.separator + name;
    }

    /**
     * Copies the contents of an asset to a file.
     */
    private static void copyAssetToFile(AssetFileDescriptor srcFile,
                                        File dstFile) throws IOException {
        OutputStream out = null;
        InputStream in = null;
        BufferedInputStream bufin = null;
        BufferedOutputStream bufout = null;
        int len;
        // Copies in 8 KB chunks until read returns -1 at the end of the asset. Only the len bytes
        // actually read are written each time.
        byte[] buf = new byte [8192];

        try {
            bufin = new BufferedInputStream(srcFile.createInputStream());
            in = bufin;
            bufout = new BufferedOutputStream(new FileOutputStream(dstFile));
            out = bufout;
            while( (len = bufin.read(buf)) != -1) {
                bufout.write(buf, 0, len);
            }
        } catch (IOException e) {
            // The error is logged and rethrown, so copyAssetToPictures sees the failure and
            // returns null.
            e.printStackTrace();
            throw e;
        } finally {
            // The input is closed first. Closing bufout flushes its remaining buffered bytes, so
            // an exception there can mean the file is incomplete, and it is rethrown to the
            // caller.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    bufout.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }
        }
    }

    /**
     * Takes one of two routes. Below API 9, when no chooser is required, the asset is streamed
     * directly into WallpaperManager. Otherwise the photo is copied into Pictures, given a
     * MediaStore content Uri and offered to other apps through a "set as" chooser. If no app
     * handles that chooser, it falls back to a custom picker or a direct setStream.
     */
    private void setWallpaper(int position) {
        if (wallpaperAllowed && Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.requiresChooser()) {
            String assetName = getAssetPath(position);
            if (assetName != "") {
                InputStream in;
                try {
                    // Set before setStream because setStream triggers the ACTION_WALLPAPER_CHANGED
                    // broadcast that the receiver turns into a toast. It is reset when opening or
                    // setting the stream fails.
                    wallpaperPending = true;
                    in = getResources().getAssets().open(assetName);
                    try {
                        WallpaperManager.getInstance(this).setStream(in);
                    } finally {
                        in.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this,
                                   R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                        .show();
                }
            }
        }
        else if (wallpaperAllowed) {
            String assetName = getAssetPath(position);
            if (assetName != "") {
                // wallpaperAllowed is always true inside this branch, so the copy is always named
                // "wallpaper".
                Uri fileUri = copyAssetToPictures(position, wallpaperAllowed);
                if (fileUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                File file = new File(fileUri.getPath());
                Uri contentUri = null;

                // Looks for an existing MediaStore row whose DATA column equals the copied file's
                // absolute path. The scanner broadcast sent during the copy may not have indexed
                // the file yet, so when no row is found but the file exists, a row is inserted
                // directly.
                Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                      new String[] { MediaStore.Images.ImageColumns._ID },
                                                      MediaStore.Images.ImageColumns.DATA + "=? ",
                                                      new String[] { file.getAbsolutePath() }, null);
                if (c != null && c.moveToFirst()) {
                    int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                    contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                   String.valueOf(id));
                }
                else
                    if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                        contentUri =
                            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                        values);
                    }
                // The cursor is closed whether or not a row was found.
                if (c != null) {
                    c.close();
                }
                if (contentUri != null) {
                    // ATTACH_DATA with an image type is the "set as" action. The read and write
                    // grants let the chosen app open the content Uri.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent,
                                                          getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                        return;
                    } catch (ActivityNotFoundException exception) {
                        // Reached only when no app can handle the chooser. A custom picker is
                        // preferred if one exists; otherwise the asset is written straight through
                        // WallpaperManager, as in the direct route above.
                        if (WallpaperCompat.hasCustomPicker()) {
                            WallpaperCompat.launchCustomPicker(this);
                            return;
                        }
                        try {
                            if (assetName != "") {
                                InputStream in;
                                try {
                                    wallpaperPending = true;
                                    in = getResources().getAssets().open(assetName);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(in);
                                    } finally {
                                        in.close();
                                    }
                                    getActivityTitleForAnalytics();
                                } catch (IOException e) {
                                    // Clearing the flag keeps a later, unrelated wallpaper change
                                    // from showing the success toast.
                                    wallpaperPending = false;
                                    Toast.makeText(
                                           this,
                                           R.string.failed_to_set_wallpaper,
                                           Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } catch (NullPointerException nullPointerException) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed category string reported for this screen.
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // The screen title comes from the same string resource that onCreate shows in the toolbar.
        return getString(R.string.Gallery134723_activity_title);
    }

    /**
     * Set this if you would like the MivorioActivity to provide a toolbar for the
     * title of this activity.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retValue = true;
        int position = item.getItemId();
        int menuId = item.getGroupId();
        if (position == -1) {
            retValue = super.onContextItemSelected(item);
        }
        else {
            switch (menuId) {
            case 1:
                if (wallpaperAllowed) {
                    // Request code 2 matches the case handled in onRequestPermissionsResult. The
                    // position is saved because the permission answer arrives later in a separate
                    // callback.
                    permissionRequestCode = 2;
                    selectedPosition = position;
                    if (ContextCompat.checkSelfPermission(this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an expanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.
                            String explanation = getString(R.string.file_save_permission_request);
                            // Only the positive button requests the permission. Cancel just
                            // dismisses the dialog, so the wallpaper is not set.
                            DialogInterface.OnClickListener listener =
                                new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                      case DialogInterface.BUTTON_POSITIVE:
                                          ActivityCompat.requestPermissions(Gallery134723.this,
                                                                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                                            permissionRequestCode);
                                          break;
                                      default:
                                          break;
                                    }
                                }
                            };
                             new android.support.v7.app.AlertDialog.Builder(this)
                                 .setMessage(explanation)
                                 .setPositiveButton(android.R.string.ok, listener)
                                 .setNegativeButton(android.R.string.cancel, listener)
                                 .create()
                                 .show();
                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this,
                                                              new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                              2);
                        }
                    }
                    else {
                        // The permission is already held, so the wallpaper is set at once with no
                        // callback round trip.
                        setWallpaper(position);
                    }
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent intent = null;
                    if (shareEnabled) {
                        // The photo is shared as a content Uri under the app's asset provider
                        // authority followed by the asset path. The type is always image/jpeg,
                        // whatever the file's extension.
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String assetFileName = getAssetPath(position);
                        if (assetFileName != "") {
                            intent.putExtra(Intent.EXTRA_STREAM,
                                            Uri.parse("content://com.mivorio.dev717587.app765520.provider.FileAssetProvider/"
                                                      + assetFileName));
                            intent = Intent.createChooser(intent,
                                                          getString(
                                                                    R.string.share_using));
                        }
                        else {
                            // With an empty asset path no intent is built, so nothing is launched.
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                // Groups other than 1, 2 and 3 fall through to the superclass.
                retValue = super.onContextItemSelected(item);
                break;
            }
        }
        return retValue;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for ACTION_WALLPAPER_CHANGED for the whole life of the activity; onDestroy
        // removes the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, filter);
        if (columnSetting == -1) {
            columnSetting = ColumnSettings.getColumnSetting(this);
        }

        setToolbarTitle(
													R.string.Gallery134723_activity_title);

        recycler = (RecyclerView)findViewById(R.id.recycler);
        if (recycler != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
            // Starts from a third of the smaller screen side, so spanCount is at least 3.
            // spanCount then rounds width/size up, and the size is recomputed so the columns fill
            // the width. For 1080x1920: size 360, span 3, size 360. For 1000x1700: size 333, and
            // 1000/333 is 3 but 1000/333.0 is about 3.003, so span becomes 4 and size 250.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            spanCount = display.getWidth() / thumbnailSize;
            if (spanCount < ((double)display.getWidth() / thumbnailSize)) {
                spanCount++;
            }
            thumbnailSize = display.getWidth() / spanCount;

            // improve performance if you know that adding content does not
            // change the size of your RecyclerView.
            recycler.setHasFixedSize(true);

            // layoutStyle is fixed at 1 here, so the grid manager with spanCount columns is used.
            switch (layoutStyle) {
            case 0:
                layoutManager = new LinearLayoutManager(this);
                break;
            case 1:
                layoutManager = new GridLayoutManager(this, spanCount);
                break;
            default:
                layoutManager = new LinearLayoutManager(this);
                break;
            }

            // apply the selected layout manager
            recycler.setLayoutManager(layoutManager);

            // specify adapter
            adapter = new PhotoAdapter(this);
            if (layoutStyle == 1) {
                // The spacing decoration is added only in grid mode, before the adapter is set.
                recycler.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recycler.setAdapter(adapter);
        }

        // add the content ad layout if necessary
        AdBannerLoader.load(this, (LinearLayout)findViewById(R.id.contentAdLayout));

    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names are read from a resource array.
        Resources resources = getResources();
        return resources.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // The parent is treated as reachable only when the theme helper reports the "material"
        // theme generation.
        return themeHelper.usesThemeGeneration(this, "material");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Case 2 handles the storage request made for the wallpaper action. It resumes with the
        // position saved in selectedPosition. On denial or a cancelled request it does nothing.
        // Other request codes go to the superclass.
        switch (requestCode) {
        case 2: {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // permission was granted, set the saved photo as wallpaper.
                setWallpaper(selectedPosition);

            }
            return;
        }

        default:
            super.onRequestPermissionsResult(requestCode,
                                             permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
