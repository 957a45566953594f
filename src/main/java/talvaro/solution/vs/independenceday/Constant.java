/*
 * Holds app-wide static state that the activities read and write. At class load it takes paths,
 * URL parts and folder names from native getters. It also carries mutable values that one screen
 * sets and another reads, such as the picked sticker path, the current category name and several
 * bitmaps. Every value in the static block is ready before any field of this class is first used,
 * and storagePath is the external storage root joined with the native path suffix.
 */
package talvaro.solution.vs.independenceday;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class Constant {

    /**
     * Written only by setRelativePath; starts as an empty string.
     */
    public static String relativePath = "";
    /**
     * Null until setCategoryName runs.
     */
    public static String categoryName;
    public static String cachePath;
    /**
     * Request and result codes let callers tell apart which request or result an onActivityResult
     * callback carries.
     */
    public static int storagePermissionRequestCode = 121;
    public static int maxStickers = 17;
    public static Bitmap previewBitmap;

    //Activity Result Tags
    public static int resultCode = 12;

    /**
     * CelebrityStickerActivity writes the picked sticker's full path here just before setResult,
     * so a caller reads it after the result arrives.
     */
    public static String selectedSticker = "";
    public static int frameResultCode = 14;
    public static Bitmap stickerBitmap;
    public static int defaultIndex = 1;
    public static int maxCategories = 16;
    public static File outputFile;
    public static Bitmap frameBitmap;
    public static String selectedPath = "";
    public static String textPath;
    public static String frameBigImage;
    public static String storagePath;
    public static String zipPath;
    public static String stickersUrl;
    public static String iconFirstPart;
    public static String stickerIconsLastPart;
    public static String celebrityCategoryIconsPath;
    public static String celebrityIconsFirstPart;
    public static String celebrityIconsLastPart;
    public static String frameCategoryIconsPath;
    public static String frameIconsFirstPart;
    public static String frameIconsLastPart;
    public static String folderPath;
    public static String frameFolderName;
    public static String frameName;
    public static String firstFrameCategoryFolderName;
    public static String categoryFolderName;
    public static String stickerName;
    public static String firstStickerCategoryName;
    public static String celebrityCategoryFolderName;
    public static String celebrityName;
    public static String firstCelebrityCategoryName;
    public static String ideaCategoryFolderName;
    public static String ideaName;
    static String usedFileGroup;

    static {
        // Must run before any native getter below. If the library cannot be loaded, the
        // UnsatisfiedLinkError escapes class initialisation and Constant cannot be used.
        System.loadLibrary("native-lib");
        textPath = text_path();
        frameBigImage = string_frame_big_image();
        // Every storage path in the app builds on this value by plain string concatenation.
        storagePath = Environment.getExternalStorageDirectory().toString() + string_path();
        zipPath = string_zip_path();
        stickersUrl = stringSmallStickersURL();
        iconFirstPart = string_icon_first_part();
        stickerIconsLastPart = Stickers_icons_last_part();
        celebrityCategoryIconsPath = celebrity_category_small_icons_path();
        celebrityIconsFirstPart = celebrity_icons_first_part();
        celebrityIconsLastPart = celebrity_icons_last_part();
        frameCategoryIconsPath = frame_category_small_icons_path();
        frameIconsFirstPart = frame_icons_first_part();
        frameIconsLastPart = frame_icons_last_part();
        folderPath = path_foder();
        frameFolderName = frame_folder_name();
        frameName = frame();
        firstFrameCategoryFolderName = first_frame_category_folder_name();
        categoryFolderName = category_folder_name();
        stickerName = sticker();
        firstStickerCategoryName = first_sticker_category_name();
        celebrityCategoryFolderName = Celebrity_category_folder_name();
        celebrityName = celebrity();
        firstCelebrityCategoryName = first_celebrity_cetegory_name();
        ideaCategoryFolderName = idea_category_folder_name();
        ideaName = idea();
        // Package-private, unlike the other values set here.
        usedFileGroup = used_file_g();
    }

    /**
     * Each native getter is called once in the static block, except used_file, which
     * setCategoryName calls on every use.
     */
    public static native String Celebrity_category_folder_name();

    public static native String Stickers_icons_last_part();

    public static void setCategoryName(String value) {
        // replaceAll treats the native value as a regular expression and removes every match. A
        // null value throws NullPointerException.
        categoryName = value.replaceAll(used_file(), "");
    }

    // Strips the "parent/folder/" prefix from the given path
    public static void setRelativePath(String path, String parent, String folder) {
        // parent and folder are also read as a regular expression, and every occurrence is
        // removed. For example, path /a/b/c/x.png with parent /a and folder b gives c/x.png.
        relativePath = path.replaceAll(parent + "/" + folder + "/", "");
    }

    public static native String category_folder_name();

    public static native String celebrity();

    public static native String celebrity_category_small_icons_path();

    public static native String celebrity_icons_first_part();

    public static native String celebrity_icons_last_part();

    public static native String first_celebrity_cetegory_name();

    public static native String first_frame_category_folder_name();

    public static native String first_sticker_category_name();

    public static native String frame();

    public static native String frame_category_small_icons_path();

    public static native String frame_folder_name();

    public static native String frame_icons_first_part();

    public static native String frame_icons_last_part();

    public static native String idea();

    public static native String idea_category_folder_name();

    public static native String path_foder();

    public static native String sticker();

    public static native String stringSmallStickersURL();

    public static native String string_frame_big_image();

    public static native String string_icon_first_part();

    public static native String string_path();

    public static native String string_zip_path();

    public static native String text_path();

    public static native String used_file();

    public static native String used_file_g();
}
