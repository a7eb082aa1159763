package com.elmelix.unite.business.user;

import com.elmelix.unite.baseplugin.network.manger.BaseTokenManager;
import com.elmelix.unite.business.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** B5: the API token, the H5 token and the query SDK's token are kept apart. */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Before
    public void setUp() {
        // until the Application boots
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(false, RuntimeEnvironment.getApplication());
    }

    @Test
    public void tokensAreKeptApartAndClearedOneByOne() {
        TokenManager.setToken("api-token");
        H5TokenManager.setToken("h5-token");
        BaseTokenManager.injectToken("query-token");

        assertEquals("api-token", TokenManager.getToken());
        assertEquals("h5-token", H5TokenManager.getToken());
        assertEquals("query-token", BaseTokenManager.getToken());

        H5TokenManager.clear();
        assertEquals("", H5TokenManager.getToken());
        assertEquals("api-token", TokenManager.getToken());
    }
}
