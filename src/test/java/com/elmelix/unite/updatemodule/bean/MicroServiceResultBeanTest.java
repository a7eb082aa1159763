package com.elmelix.unite.updatemodule.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

/**
 * A result of micro services is serialized with the services it holds.
 */
public class MicroServiceResultBeanTest {

    @Test
    public void aResultWithAServiceIsSerialized() throws Exception {
        MicroServiceBean service = new MicroServiceBean();
        service.setAppId("faq");
        MicroServiceResultBean result = new MicroServiceResultBean();
        result.addMicroServiceBean(Collections.singletonList(service));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(result);
        out.close();
        MicroServiceResultBean read = (MicroServiceResultBean) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("faq", read.getObject().get(0).getAppId());
    }
}
