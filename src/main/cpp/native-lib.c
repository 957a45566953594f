/*
 * native-lib: the app's folder names and the content server's URL parts, and the external storage
 * folder that the gallery screens read. Folder parts start with "/" and don't end with one, as
 * Constant and the activities join them; a category's pack is first part + category + last part.
 */
#include <jni.h>

#define HOST "https://app.example"

#define STRING(method, value) \
    JNIEXPORT jstring JNICALL Java_talvaro_solution_vs_independenceday_##method(JNIEnv *env, jclass type) { \
        return (*env)->NewStringUTF(env, value); \
    }

STRING(Constant_string_1path, "/IndependenceDay")
STRING(Constant_string_1zip_1path, "/download.zip")
STRING(Constant_path_1foder, "/cache")
STRING(Constant_text_1path, "/text.png")
STRING(Constant_used_1file, "\\.data")
STRING(Constant_used_1file_1g, "\\.zip")

STRING(Constant_frame, "/frames")
STRING(Constant_frame_1folder_1name, "/frame_categories")
STRING(Constant_first_1frame_1category_1folder_1name, "flags")
STRING(Constant_frame_1category_1small_1icons_1path, HOST "/frames/categories.zip")
STRING(Constant_frame_1icons_1first_1part, HOST "/frames/")
STRING(Constant_frame_1icons_1last_1part, ".zip")
STRING(Constant_string_1frame_1big_1image, HOST "/frames/big/")

STRING(Constant_sticker, "/stickers")
STRING(Constant_category_1folder_1name, "/sticker_categories")
STRING(Constant_first_1sticker_1category_1name, "flags")
STRING(Constant_stringSmallStickersURL, HOST "/stickers/categories.zip")
STRING(Constant_string_1icon_1first_1part, HOST "/stickers/")
STRING(Constant_Stickers_1icons_1last_1part, ".zip")

STRING(Constant_celebrity, "/celebrity")
STRING(Constant_Celebrity_1category_1folder_1name, "/celebrity_categories")
STRING(Constant_first_1celebrity_1cetegory_1name, "leaders")
STRING(Constant_celebrity_1category_1small_1icons_1path, HOST "/celebrity/categories.zip")
STRING(Constant_celebrity_1icons_1first_1part, HOST "/celebrity/")
STRING(Constant_celebrity_1icons_1last_1part, ".zip")

STRING(Constant_idea, "/ideas")
STRING(Constant_idea_1category_1folder_1name, "/idea_categories")

/* The external storage directory followed by "/", read from android.os.Environment at each call. */
static jstring storage_path(JNIEnv *env) {
    jclass environment = (*env)->FindClass(env, "android/os/Environment");
    jmethodID directory = (*env)->GetStaticMethodID(env, environment, "getExternalStorageDirectory", "()Ljava/io/File;");
    jobject folder = (*env)->CallStaticObjectMethod(env, environment, directory);
    jclass file = (*env)->FindClass(env, "java/io/File");
    jmethodID path = (*env)->GetMethodID(env, file, "getPath", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, folder, path);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, name, concat, (*env)->NewStringUTF(env, "/"));
}

JNIEXPORT jstring JNICALL Java_talvaro_solution_vs_independenceday_CreationActivity_str_1path(JNIEnv *env, jobject self) {
    return storage_path(env);
}

JNIEXPORT jstring JNICALL Java_talvaro_solution_vs_independenceday_View_1Image_filepath(JNIEnv *env, jobject self) {
    return storage_path(env);
}
