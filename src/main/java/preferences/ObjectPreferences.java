package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * SharedPreferences that keep objects, each stored as its JSON text under its key.
 */
public class ObjectPreferences {
    /** Fields are kept whatever their access, so an object's private state is saved too. */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    private final SharedPreferences preferences;
    /**
     * One editor per instance, made at construction, so puts pile up in it until commit().
     */
    private final SharedPreferences.Editor editor;

    private ObjectPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public static ObjectPreferences getInstance(Context context, String name, int mode) {
        // A new wrapper on each call, so commit() on one instance does not write the puts made on
        // another.
        return new ObjectPreferences(context.getSharedPreferences(name, mode));
    }

    /**
     * Kept in this instance's editor until commit().
     */
    public void putObject(String key, Object value) {
        try {
            editor.putString(key, MAPPER.writeValueAsString(value));
        } catch (JsonProcessingException e) {
            // On failure nothing is put for the key; the checked Jackson exception becomes an
            // unchecked one.
            throw new IllegalArgumentException("Cannot write " + key + " as JSON", e);
        }
    }

    public boolean commit() {
        return editor.commit();
    }

    /**
     * The object stored under the key, or null when there is none or it no longer reads as the type.
     */
    public <T> T getObject(String key, Class<T> type) {
        // Reads the stored preferences, so puts not yet committed are not seen here.
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // JSON holding properties the type no longer has still reads, as unknown properties
            // are ignored. Other mismatches give null.
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }
}
