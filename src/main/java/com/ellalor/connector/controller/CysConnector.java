/*
 * Keeps one process-wide connector that connects to an IBM MQ queue manager from an MQConfig and
 * turns a transaction request into a response map. getInstance creates the single instance on its
 * first call, and setMQConfig or connectMQ then opens the connection unless the config is in
 * testing mode. In testing mode, sendAndReceive passes the request and field layouts to
 * CysMessage, which builds and prints the fixed-width message and builds a default response;
 * otherwise it returns an error map.
 */
package com.ellalor.connector.controller;

import com.ellalor.connector.model.MQConfig;
import com.ellalor.connector.model.MsgField;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

import java.util.Date;
import java.util.HashMap;

public class CysConnector {

    /**
     * Shared by both getInstance overloads; once it is set, it is never replaced.
     */
    private static CysConnector instance = null;
    private MQConfig mqconfig = new MQConfig();
    private MQQueueManager queueManager;

    private CysConnector(){
    }
    /**
     * The config is applied only when this call creates the instance; if the instance already
     * exists, cnf is ignored and the existing connection is kept.
     */
    public static CysConnector getInstance(MQConfig cnf) throws MQException{
        if(instance == null) {
            instance = new CysConnector();
            instance.setMQConfig(cnf);
        }
        return instance;
    } 

    /**
     * A first call through here connects with the default MQConfig from the field initializer.
     */
    public static CysConnector getInstance() throws MQException{
        if(instance == null) {
            instance = new CysConnector();
            instance.connectMQ();
        }
        return instance;
    } 

    public void setMQConfig(MQConfig cnf) throws MQException{
        mqconfig = cnf;
        connectMQ();
    }

    /**
     * Reads the testing flag through the static instance, so it must run after instance is
     * assigned, as both getInstance overloads ensure.
     */
    private void connectMQ() throws MQException{
        if(instance.mqconfig.isTestingMode()) {
            System.out.print("Testing mode: skipping connection...\n");
            return;
        }
        // These are static MQEnvironment fields shared by every connection in the process; the
        // MQQueueManager constructor below reads them.
        MQEnvironment.hostname = mqconfig.getHostName();
        MQEnvironment.port = mqconfig.getPort(); 
        MQEnvironment.channel = mqconfig.getChannelName();
        MQEnvironment.userID = mqconfig.getUser();
        MQEnvironment.password = mqconfig.getPass();
        MQEnvironment.properties.put("transport", "MQSeries Client");
        queueManager = new MQQueueManager(mqconfig.getQueueManagerName());
        System.out.println("Successful connection...\n");
    }
    
	/* in testing mode builds the request message and a default response; otherwise reports an infrastructure error */
	public HashMap<String, Object> sendAndReceive(String transaction, HashMap<String, Object> requestMsg, HashMap<Integer, MsgField> requestFields, HashMap<Integer, MsgField> responseFields)
	{

		HashMap<String, Object> response = new HashMap<>();

        // A null or empty code falls back to "DEV", which gives the queue names DEV.REQ and
        // DEV.RES.
        if (transaction == null || transaction.isEmpty()) transaction = "DEV"; 
		String requestQueueName   = transaction + ".REQ";
		String responseQueueName  = transaction + ".RES";

        CysMessage msgHandler = new CysMessage();

        if(instance.mqconfig.isTestingMode()) {
            System.out.print("Testing mode: building message....\n");
            String data = msgHandler.buildData(requestFields, requestMsg);

            String mData = msgHandler.getMessage(
                            new Date(),     //date
                            "User",         //user
                            "t1",           //terminal
                            60,             //timeout
                            "D",            //execution type
                            transaction,    //transaction code
                            "app1",         //application code
                            "source1",      //source code
                            "L1",           //logLevel
                            data,           //data
                            null);          //data size 
            System.out.print(mData);

            System.out.print("\n Testing mode: building default response....\n");
            // The result is a new map built from the response layout.
            response = msgHandler.buildResponse(responseFields, response);
        
            return response;
        }

        response.put("STATUS", "ERROR-INFRA");
        response.put("ERROR", "MQIRC_RNOINQNM");
        response.put("ERROR_DESC", "Invalid QNAME parameter");

		return response;
	}
}
