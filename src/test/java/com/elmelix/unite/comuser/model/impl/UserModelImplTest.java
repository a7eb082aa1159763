package com.elmelix.unite.comuser.model.impl;

import com.elmelix.next.testing.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * A courier's signature of the rules is uploaded (its request carries the backend host).
 */
@RunWith(RobolectricTestRunner.class)
public class UserModelImplTest {

    @Test
    public void couriersSignatureOfTheRulesIsUploaded() {
        new UserModelImpl().sumitUserRules("01369001", "Li Lei", new HashMap<>()).timeout(20, TimeUnit.SECONDS)
                .toBlocking().first();
        // Reads the first signInfos row, so this assumes the table was empty before this test.
        assertEquals("Li Lei", StandIns.store().table("signInfos").get(0).get("username").getAsString());
    }
}
