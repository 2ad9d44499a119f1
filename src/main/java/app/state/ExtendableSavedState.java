/*
 * Saved view state that carries a map of named Bundles on top of the parent's state. It is written
 * as the super state, then a count, then the keys as a string array, then the bundles as a typed
 * array. CREATOR reads these back in the same order and pairs keys with bundles by index.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    /**
     * The ClassLoaderCreator form restores the super state with the given loader; the plain form
     * passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public final SimpleArrayMap<String, Bundle> bundles;

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count is read first so both arrays are sized before being filled; readStringArray
        // and readTypedArray need arrays whose length matches what was written.
        final int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);

        // Rebuilds the map by index, so a repeated key would keep only its last bundle.
        bundles = new SimpleArrayMap<String, Bundle>(size);
        for (int i = 0; i < size; i++) {
            bundles.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The super state goes first because the parent's parcel constructor reads it back before
        // this class reads its own fields.
        out.writeParcelable(getSuperState(), flags);
        final int size = bundles.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // keyAt and valueAt at the same index keep each key aligned with its bundle in the two
        // arrays.
        for (int i = 0; i < size; i++) {
            keys[i] = bundles.keyAt(i);
            states[i] = bundles.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + bundles + "}";
    }
}
