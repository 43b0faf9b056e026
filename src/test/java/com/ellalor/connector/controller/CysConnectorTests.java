/*
 * Tests the shared connector in two states. In testing mode, a round trip answers from the
 * response layout's own values plus status fields. A reconfiguration that cannot reach its host
 * throws, and later sends then return an infrastructure error map. The finally block must restore
 * testing mode, or the failed live config would carry into other tests that use the same instance.
 */
package com.ellalor.connector.controller;

import com.ellalor.connector.model.MQConfig;
import com.ellalor.connector.model.MsgField;
import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import org.junit.jupiter.api.Test;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import static com.ellalor.connector.controller.CysMessageTests.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** CysConnector is one instance for the whole JVM, so each test leaves it in testing mode. */
class CysConnectorTests {

    /**
     * Only the testing flag is set; host, channel and queue manager stay null and the port stays
     * 0, which testing mode accepts.
     */
    private static MQConfig testingConfig() {
        MQConfig config = new MQConfig();
        config.setTestingMode(true);
        return config;
    }

    @Test
    void sendAndReceiveInTestingModeReturnsTheDefaultResponse() throws Exception {
        CysConnector connector = CysConnector.getInstance(testingConfig());

        HashMap<Integer, MsgField> requestFields = new HashMap<>();
        requestFields.put(1, field("ACCOUNT", "A", 10, null));
        requestFields.put(2, field("AMOUNT", "N", 8.2, null));
        HashMap<Integer, MsgField> responseFields = new HashMap<>();
        // These values, not the request's, fill the result; "12.345" from the request never
        // appears, and the map gains STATUS SUCCESS with empty ERROR and ERROR_DESC.
        responseFields.put(1, field("BALANCE", "N", 8.2, "10.00"));
        responseFields.put(2, field("NAME", "A", 20, "ANA"));
        HashMap<String, Object> request = new HashMap<>(Map.of("ACCOUNT", "ACC001", "AMOUNT", "12.345"));

        assertEquals(Map.of("BALANCE", "10.00", "NAME", "ANA", "STATUS", "SUCCESS", "ERROR", "", "ERROR_DESC", ""),
                connector.sendAndReceive("PAY", request, requestFields, responseFields));
        // The no-argument getInstance must return the object built by the configured call.
        assertSame(connector, CysConnector.getInstance());
    }

    @Test
    void outsideTestingModeAnUnreachableHostEndsInAnErrorResponse() throws Exception {
        CysConnector connector = CysConnector.getInstance(testingConfig());
        MQConfig config = new MQConfig();
        config.setHostName("127.0.0.1");
        // Binding port 0 makes the OS pick a free port; closing the socket leaves nothing
        // listening there, so connecting fails with MQRC_HOST_NOT_AVAILABLE.
        try (ServerSocket socket = new ServerSocket(0)) {
            config.setPort(socket.getLocalPort());
        }
        config.setChannelName("DEV.APP.SVRCONN");
        config.setQueueManagerName("QM1");
        try {
            // setMQConfig connects at once and passes the MQException to the caller.
            MQException error = assertThrows(MQException.class, () -> connector.setMQConfig(config));
            assertEquals(CMQC.MQRC_HOST_NOT_AVAILABLE, error.getReason());
            // After the failed connect, sendAndReceive returns an error map instead of throwing,
            // even with empty layouts.
            assertEquals(Map.of("STATUS", "ERROR-INFRA", "ERROR", "MQIRC_RNOINQNM", "ERROR_DESC", "Invalid QNAME parameter"),
                    connector.sendAndReceive("PAY", new HashMap<>(), new HashMap<>(), new HashMap<>()));
        } finally {
            connector.setMQConfig(testingConfig());
        }
    }
}
