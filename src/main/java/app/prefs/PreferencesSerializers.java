/*
 * Parses a preferences protobuf map from a stream through one shared serializer instance, and
 * turns malformed protobuf input into a DataStore CorruptionException so the parse exception does
 * not escape.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public abstract class PreferencesSerializers {

  /**
   * One shared instance.
   */
  public static final PreferencesSerializer serializer = new PreferencesSerializer();

  /**
   * The constructor is private, so the static serializer field holds the only instance created
   * here.
   */
  public static final class PreferencesSerializer {
    private PreferencesSerializer() {}

    public final PreferencesProto.PreferenceMap readFrom(InputStream input)
        throws IOException {
      Intrinsics.checkNotNullParameter(input, "input");
      try {
        PreferencesProto.PreferenceMap preferenceMap =
            PreferencesProto.PreferenceMap.parseFrom(input);
        Intrinsics.checkNotNullExpressionValue(
            preferenceMap,
            "{\n                PreferencesProto.PreferenceMap.parseFrom(input)\n            }");
        return preferenceMap;
      } catch (InvalidProtocolBufferException exception) {
        // Only invalid protobuf data is wrapped; other IOExceptions from reading the stream pass
        // through unchanged, as the method declares.
        throw new CorruptionException("Unable to parse preferences proto.", exception);
      }
    }
  }
}
