/*
 * Builds the on-disk file for a named preferences DataStore by adding the .preferences_pb suffix
 * and passing it to DataStoreFile.dataStoreFile.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.DataStoreFile;

import android.content.Context;

import java.io.File;

public abstract class DataStoreFileUtils {
  public static final File preferencesFile(Context context, String name) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    Intrinsics.checkNotNullParameter(name, "name");
    return DataStoreFile.dataStoreFile(context, name + ".preferences_pb");
  }
}
