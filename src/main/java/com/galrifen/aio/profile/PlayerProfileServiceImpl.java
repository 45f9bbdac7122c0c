/*
 * Keeps one held Profile and stores it as pretty-printed JSON in a local file named after the game
 * type id, inside a profile folder. getProfile re-reads that file on every call and replaces the
 * held instance. If reading or parsing fails, it swaps in an empty Profile and writes it out, so a
 * missing file is created. write saves whatever Profile is held right now, so callers fetch the
 * profile for the same id first, or another type's stats get saved under this id.
 */
package com.galrifen.aio.profile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.galrifen.util.logger.GdxLogger;

public class PlayerProfileServiceImpl implements PlayerProfileService {
    private static final GdxLogger log = new GdxLogger(PlayerProfileServiceImpl.class);

    private static final String PROFILE_FOLDER = "profile";
    private static final String DOT_JSON = ".json";

    /**
     * The held profile is a field of each instance, so state is shared only among callers that use
     * this instance.
     */
    public static final PlayerProfileService INSTANCE = new PlayerProfileServiceImpl();

    /**
     * Starts empty and is replaced on each read.
     */
    private Profile profile = new Profile();

    @Override
    public Profile getProfile(String gameTypeId) {
        if(gameTypeId == null || gameTypeId.isEmpty()) {
            throw new IllegalArgumentException("gameTypeId cant be null or empty");
        }

        read(gameTypeId);

        return profile;
    }

    @Override
    public void write(String gameTypeId) {
        if(gameTypeId == null || gameTypeId.isEmpty()) {
            throw new IllegalArgumentException("gameTypeId cant be null or empty");
        }

        final Json json = new Json();
        log.debug("writer= {}", json.getWriter());
        json.setOutputType(JsonWriter.OutputType.json);
        final String jsonString = json.toJson(profile, Profile.class);
        log.debug("jsonString= {}", jsonString);
        final String prettyPrint = json.prettyPrint(jsonString);
        log.debug("prettyPrint= {}", prettyPrint);

        try {
            final FileHandle profileFileHandle = getProfileFileHandle(gameTypeId);
            // Passing false overwrites the file instead of appending to it.
            profileFileHandle.writeString(prettyPrint, false);
        } catch(Exception e) {
            log.error("Error writing profile.", e);
        }
    }

    @Override
    public void reset(String gameTypeId) {
        // Clears the held profile in place, which is whichever profile was last read, then saves
        // it under this id.
        profile.reset();

        write(gameTypeId);
    }

    private void read(String gameTypeId) {
        final FileHandle fileHandle = getProfileFileHandle(gameTypeId);

        final Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        try {
            final String jsonString = fileHandle.readString();
            log.debug("jsonString= {}", jsonString);

            profile = json.fromJson(Profile.class, jsonString);
        } catch(Exception e) {
            log.error("Error loading profile.", e);

            profile = new Profile();
            write(gameTypeId);
        }
    }

    private FileHandle getProfileFileHandle(final String gameTypeId) {
        // For example, id "abc" gives the local path profile/abc.json.
        return Gdx.files.local(PROFILE_FOLDER + "/" + gameTypeId + DOT_JSON);
    }
}
