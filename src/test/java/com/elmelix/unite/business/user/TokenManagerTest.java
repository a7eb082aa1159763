/*
 * Sets three tokens, one through each of three token managers, checks that each reads back its own
 * value, then clears only the H5 token.
 */
package com.elmelix.unite.business.user;

import com.elmelix.unite.baseplugin.network.manger.BaseTokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The API token, the H5 token and the query SDK's token are kept apart. */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Test
    public void tokensAreKeptApartAndClearedOneByOne() {
        TokenManager.setToken("api-token");
        H5TokenManager.setToken("h5-token");
        BaseTokenManager.injectToken("query-token");

        assertEquals("api-token", TokenManager.getToken());
        assertEquals("h5-token", H5TokenManager.getToken());
        assertEquals("query-token", BaseTokenManager.getToken());

        H5TokenManager.clear();
        // After clear() the H5 token reads as an empty string, not null, and the API token is
        // unchanged.
        assertEquals("", H5TokenManager.getToken());
        assertEquals("api-token", TokenManager.getToken());
    }
}
