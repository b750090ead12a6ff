package callback;

import androidx.annotation.Nullable;

/**
 * Told when the user chose to join the family that a recommendation dialog showed; the id is null
 * when the dialog had no family.
 */
public interface JoinCallback {
    void onJoin(@Nullable Long familyId);
}
