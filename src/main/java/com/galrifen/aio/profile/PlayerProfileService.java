/*
 * Declares fetching, saving and resetting of a profile, each keyed by a game type id.
 */
package com.galrifen.aio.profile;

public interface PlayerProfileService {
    public Profile getProfile(String gameTypeId);

    public void write(String gameTypeId);

    public void reset(String gameTypeId);
}
