/*
 * Small Android helpers: the app version name, measuring and emptying the internal and external
 * cache directories, starting call and SMS intents, and checking which activity is on top of the
 * front task. Cache size and cache clearing both walk directory trees recursively, through
 * folderSize and deleteContents.
 */
package cn.calsaza.function.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具：版本、缓存、电话短信、页面栈
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string rather than an exception.
            return "";
        }
    }

    /** 内部和外部缓存的总大小，如 "1.2MB" */
    public static String getTotalCacheSize(Context context) {
        // Either directory may be null, for example when external storage is unavailable;
        // folderSize counts a null directory as 0.
        double size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit reaches GB, e.g. 1,258,291
        // bytes → 1228.8 KB → 1.2 MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes print as a whole number, such as "512B"; larger units keep one decimal,
        // formatted in the US locale so the separator is always a dot, e.g. "1.2MB".
        return unit == 0 ? (long) size + units[0] : String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void callTelPhone(Activity activity, String phone) {
        // ACTION_CALL places the call without a dialer step and requires the CALL_PHONE
        // permission; the number is appended after "tel:" as given.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public static void sendMsg(Activity activity, String phone) {
        // Opens an SMS composer addressed to the number through the smsto: scheme.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    /** 该页面是否在任务栈顶 */
    public static boolean isActivityTop(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the front task and compares its top activity's fully qualified class name
        // with cls.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && cls.getName().equals(tasks.get(0).topActivity.getClassName());
    }

    private static long folderSize(File file) {
        // Null or missing paths count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory or on an I/O error; such a directory
        // adds nothing to the total.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before they are deleted, because File.delete fails on a
            // non-empty directory; the top directory itself is kept.
            deleteContents(child);
            child.delete();
        }
    }
}
