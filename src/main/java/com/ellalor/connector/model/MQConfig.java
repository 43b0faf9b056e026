/*
 * Holds connection settings as plain mutable fields, each with a getter and setter. No setter
 * checks its input, so unset strings stay null and the port stays 0.
 */
package com.ellalor.connector.model;

/**
 * Connection settings that CysConnector reads; in testing mode the queue manager is not contacted.
 */
public class MQConfig {

	private String hostName;
	private int port;
	private String channelName;
	private String user;
	private String pass;
	private String queueManagerName;
	/**
	 * Defaults to false, so a new MQConfig must call setTestingMode(true) to skip the queue
	 * manager, as the tests' testingConfig helper does.
	 */
	private boolean testingMode;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getQueueManagerName() {
		return queueManagerName;
	}

	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName = queueManagerName;
	}

	public boolean isTestingMode() {
		return testingMode;
	}

	public void setTestingMode(boolean testingMode) {
		this.testingMode = testingMode;
	}

}
